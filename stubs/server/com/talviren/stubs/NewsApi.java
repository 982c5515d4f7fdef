/*
 * Stand-in for the news JSON API at http://api.startvshow.com/v16/, which can't be had here. It answers
 * the URLs the app builds from stubs/data/news.json: a header as {"data": {...}}, a list as
 * {"data": {"page_data": [...]}} paged by current_count (and count, 10 by default), and video/{id} as the
 * other videos in data.video_list.page_data. An unknown path answers null (404).
 */
package com.talviren.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NewsApi {
    static final String HOST = "api.startvshow.com";
    private static final Pattern VIDEO_DETAIL = Pattern.compile("video/(\\d+)");
    private final JsonObject data;

    NewsApi(String dataFile) throws IOException {
        data = StubServers.json(dataFile);
    }

    String answer(URI uri) throws IOException {
        if (!uri.getPath().startsWith("/v16/")) return null;
        String path = uri.getPath().substring("/v16/".length());
        Map<String, String> query = StubServers.fields(uri.getRawQuery());
        JsonElement found = data.has(path + "?style=" + query.get("style"))
                ? data.get(path + "?style=" + query.get("style")) : data.get(path);
        if (found != null && found.isJsonArray()) {
            found = wrap("page_data", page(found.getAsJsonArray(), query));
        }
        Matcher video = VIDEO_DETAIL.matcher(path);
        if (found == null && video.matches()) {
            JsonArray others = new JsonArray();
            for (JsonElement v : data.getAsJsonArray("video")) {
                if (!v.getAsJsonObject().get("id").getAsString().equals(video.group(1))) others.add(v);
            }
            if (others.size() < data.getAsJsonArray("video").size()) {
                found = wrap("video_list", wrap("page_data", page(others, query)));
            }
        }
        return found == null ? null : wrap("data", found).toString();
    }

    private static JsonArray page(JsonArray all, Map<String, String> query) {
        int from = Integer.parseInt(query.getOrDefault("current_count", "0"));
        int count = Integer.parseInt(query.getOrDefault("count", "10"));
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + count); i++) page.add(all.get(i));
        return page;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }
}
