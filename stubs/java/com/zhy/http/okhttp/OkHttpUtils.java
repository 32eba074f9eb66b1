// Stand-in for the HTTP helper (com.zhy.http.okhttp): builds a POST of a text body and hands it
// on to okhttp3, delivering the answer on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private String mUrl;
        private String mContent = "";
        private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");

        public PostStringBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public PostStringBuilder content(String content) {
            mContent = content;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            mMediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            Request request = new Request.Builder()
                    .url(mUrl)
                    .post(RequestBody.create(mMediaType, mContent))
                    .build();
            return new RequestCall(CLIENT.newCall(request));
        }
    }

    public static class RequestCall {
        private final Call mCall;

        RequestCall(Call call) {
            mCall = call;
        }

        public void execute(final StringCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final String body = response.body().string();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body);
                            }
                        });
                    } catch (final IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
