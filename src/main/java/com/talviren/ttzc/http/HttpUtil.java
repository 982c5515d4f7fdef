/*
 * Every request goes through one shared OkHttp client, and every outcome reaches the callback by a
 * post to mainHandler. doGet enqueues the call. A network failure and a non-2xx status both go
 * through fail. A 2xx body is read into a string on the network thread, and only that finished
 * string is posted. doGetno adds nothing of its own and only forwards to doGet.
 */
package com.talviren.ttzc.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs off the main thread and hands the body text, or the reason it failed, to the callback on the
 * main thread.
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so each onReqSuccess and onReqFail runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * context is not used by this method.
     */
    public static void doGet(Context context, String url, final ReqCallback<Object> callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may return null, and String.valueOf turns that into the text "null"
                // instead of passing null to onReqFail.
                fail(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    fail(callback, "HTTP " + response.code());
                    // The body of a failed response is never read, so the response is closed here.
                    response.close();
                    return;
                }
                // string() reads the whole body and closes it before anything is posted.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onReqSuccess(body);
                        } catch (JSONException e) {
                            // A JSONException thrown by the success handler becomes onReqFail with
                            // its message, so parse errors take the same failure path.
                            callback.onReqFail(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    /** The header requests: the same GET as doGet. */
    public static void doGetno(Context context, String url, ReqCallback<Object> callback) {
        doGet(context, url, callback);
    }

    private static void fail(final ReqCallback<Object> callback, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReqFail(message);
            }
        });
    }
}
