package com.tortenex.adpack.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

public class HttpHelper {

    private static volatile HttpHelper instance;
    private QueryHolder queryHolder = new QueryHolder(this);
    private DownloadClient downloadClient = new DownloadClient(this);
    private ClientHolder clientHolder = new ClientHolder(this);
    private CallHolder callHolder = new CallHolder(this);
    private PostHolder postHolder = new PostHolder(this);
    private MediaTypeHolder mediaHolder = new MediaTypeHolder(this);

    private final ResultCallback<String> emptyCallback = new NoopResultCallback(this);
    OkHttpClient httpClient = new OkHttpClient();
    Handler mainHandler = new Handler(Looper.getMainLooper());

    Gson gson = new Gson();

    private HttpHelper() {
        httpClient.setHostnameVerifier(new SystemHostnameVerifier(this));
    }

    public static DownloadClient getDownloader() {
        return getInstance().downloadClient;
    }

    private static void enqueue(HttpHelper client, ResultCallback callback, Request
            request) {

        ResultCallback resultCallback = callback != null ? callback :
                client.emptyCallback;
        client.httpClient.newCall(request).enqueue(new JsonResponseCallback(client, resultCallback));
    }

    public static void fetch(String url, ResultCallback callback) {
        CallHolder callHolder = getInstance().callHolder;
        Request request = new Request.Builder().url(url).build();
        enqueue(callHolder.client, callback, request);
    }

    public static void postForm(String url, NameValuePair[] valuePairs) {

        HttpHelper client = getInstance().mediaHolder.client;
        if (valuePairs == null)
            valuePairs = new NameValuePair[0];

        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        for (NameValuePair pair : valuePairs) {
            formBuilder.add(pair.name, pair.value);
        }
        RequestBody body = formBuilder.build();

        Request request = new Request.Builder().url(url).post(body).build();
        enqueue(client, null, request);
    }

    private static HttpHelper getInstance() {
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null)
                    instance = new HttpHelper();
            }
        }
        return instance;
    }

    protected final void postProgress(String path, long length, ResultCallback callback, boolean flag) {
        mainHandler.post(new ProgressDispatchTask(this, callback, path, length, flag));
    }
}
