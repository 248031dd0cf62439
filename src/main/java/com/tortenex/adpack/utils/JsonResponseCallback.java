package com.tortenex.adpack.utils;

import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class JsonResponseCallback implements Callback {
    private final ResultCallback callback;
    final HttpHelper client;

    JsonResponseCallback(HttpHelper client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public final void onFailure(Request request, IOException e) {
        client.mainHandler.post(new FailureDispatchTask(client, callback, request, e));
    }

    public final void onResponse(Response response) {
        try {
            String content = response.body().string();
            if (!response.isSuccessful())
                throw new IOException("HTTP " + response.code());
            if (callback.valueType == String.class) {
                client.mainHandler.post(new ResultDispatchTask(client, callback, content));
            } else {
                Object result = client.gson.fromJson(content, callback.valueType);
                client.mainHandler.post(new ResultDispatchTask(client, callback, result));
            }
            return;
        } catch (IOException e) {
            client.mainHandler.post(new FailureDispatchTask(client, callback, response.request(), e));
            return;
        } catch (JsonParseException e) {
            client.mainHandler.post(new FailureDispatchTask(client, callback, response.request(), e));
            return;
        }
    }
}
