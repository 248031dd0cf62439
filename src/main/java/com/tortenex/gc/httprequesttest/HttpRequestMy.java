package com.tortenex.gc.httprequesttest;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.apache.http.NameValuePair;

import java.io.IOException;

/** Posts form requests off the main thread and hands the answer back on the main thread. */
public class HttpRequestMy {

    private static HttpRequestMy instance;

    private final OkHttpClient httpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HttpRequestParames parames;

    private HttpRequestMy() {
    }

    /**
     * Created on first use; after that, every caller gets the same client and main-thread handler.
     */
    public static HttpRequestMy getSingleInstance() {
        if (instance == null) {
            synchronized (HttpRequestMy.class) {
                if (instance == null)
                    instance = new HttpRequestMy();
            }
        }
        return instance;
    }

    public void setParames(HttpRequestParames parames) {
        this.parames = parames;
    }

    /**
     * The value of what is handed back unchanged, so one RequestInte can tell its requests apart.
     * Every call ends in exactly one textLoaded or textfail on the main thread, and build errors
     * are delivered there rather than thrown.
     */
    public void post(HttpRequestParames parames, final RequestInte requestInte, final int what) {
        Request request;
        try {
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            // A null list sends an empty form.
            if (parames.getNameValuePairs() != null) {
                for (NameValuePair pair : parames.getNameValuePairs()) {
                    formBuilder.add(pair.getName(), pair.getValue());
                }
            }
            request = new Request.Builder().url(parames.getUrl()).post(formBuilder.build()).build();
        } catch (Exception e) {
            deliverFailure(requestInte, what, e);
            return;
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliverFailure(requestInte, what, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // A non-2xx answer has its body closed before it is reported as an IOException
                    // that names the code and url.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code() + " for " + response.request().urlString());
                    }
                    // string() reads the whole body and closes it.
                    deliverText(requestInte, what, response.body().string());
                } catch (IOException e) {
                    deliverFailure(requestInte, what, e);
                }
            }
        });
    }

    private void deliverText(final RequestInte requestInte, final int what, final String text) {
        // Posting to the main looper lets the callbacks touch views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestInte.textLoaded(text, what);
            }
        });
    }

    private void deliverFailure(final RequestInte requestInte, final int what, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestInte.textfail(what, e);
            }
        });
    }
}
