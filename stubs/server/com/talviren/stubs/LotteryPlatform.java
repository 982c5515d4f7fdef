/*
 * Plain stand-in for the lottery platform's server (a game's server, not rebuilt here), at the root URL
 * that the app's HttpHelper settings name. It keeps the accounts of stubs/data/lottery.json in memory:
 * login gives a token, the calls after it act for that token's account, and transfers move coin between
 * the main balance and a game. Answers are {"code": 0, "msg", "data"}, or another code and the reason.
 * The ssczlib module asks for the balance of the account its "user" header names, and the toggle service
 * under /toggle/{key} answers code 1111 with that key's entry (the update info) as JSON text.
 */
package com.talviren.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class LotteryPlatform {
    static final String HOST = "lottery.invalid";
    private final JsonArray accounts;
    private final JsonObject toggles;
    private final Map<String, JsonObject> sessions = new HashMap<>();

    LotteryPlatform(String dataFile) throws IOException {
        JsonObject data = StubServers.json(dataFile);
        accounts = data.getAsJsonArray("accounts");
        toggles = data.getAsJsonObject("toggles");
    }

    synchronized String answer(String path, Map<String, String> form, String token, String userName) {
        if (path.startsWith("/toggle/")) {
            JsonElement entry = toggles.get(path.substring("/toggle/".length()));
            if (entry == null) return null;
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 1111);
            answer.addProperty("data", entry.toString());
            return answer.toString();
        }
        if (path.equals("/sscz/balance")) {
            for (JsonElement a : accounts) {
                if (a.getAsJsonObject().get("account").getAsString().equals(userName)) {
                    JsonObject result = new JsonObject();
                    result.add("balance", a.getAsJsonObject().get("balance"));
                    JsonObject answer = new JsonObject();
                    answer.add("balanceResult", result);
                    return answer.toString();
                }
            }
            return null;
        }
        if (path.equals("/user/login")) {
            for (JsonElement a : accounts) {
                JsonObject account = a.getAsJsonObject();
                if (account.get("account").getAsString().equals(form.get("account"))
                        && account.get("password").getAsString().equals(form.get("password"))) {
                    String newToken = UUID.randomUUID().toString();
                    sessions.put(newToken, account);
                    return ok(new JsonPrimitive(newToken));
                }
            }
            return fail("账号或密码错误");
        }
        JsonObject user = sessions.get(token);
        if (user == null) return fail("请先登录");
        switch (path) {
            case "/user/balance":
                return ok(user.get("balance"));
            case "/game/balances":
                return ok(user.get("games"));
            case "/game/up":
                return transfer(user, form, true);
            case "/game/down":
                return transfer(user, form, false);
            case "/qipai/login":
                return ok(new JsonPrimitive("http://" + HOST + "/qipai/play?id=" + form.get("id")));
            case "/qipai/logout":
                return ok(new JsonPrimitive("已退出游戏"));
            default:
                return null;
        }
    }

    /** In: from the main balance into the game; out: back. */
    private static String transfer(JsonObject user, Map<String, String> form, boolean in) {
        JsonObject game = null;
        for (JsonElement g : user.getAsJsonArray("games")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(form.get("id"))) game = g.getAsJsonObject();
        }
        if (game == null) return fail("没有这个游戏");
        double coin;
        try {
            coin = Double.parseDouble(form.get("coin"));
        } catch (NumberFormatException | NullPointerException e) {
            return fail("金额不正确");
        }
        double main = user.get("balance").getAsDouble();
        double inGame = game.get("coin").getAsDouble();
        if (coin <= 0) return fail("金额不正确");
        if (coin > (in ? main : inGame)) return fail("余额不足");
        user.addProperty("balance", in ? main - coin : main + coin);
        game.addProperty("coin", in ? inGame + coin : inGame - coin);
        return ok(new JsonPrimitive(in ? "转入成功" : "转出成功"));
    }

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "成功");
        answer.add("data", data);
        return answer.toString();
    }

    private static String fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("msg", msg);
        return answer.toString();
    }
}
