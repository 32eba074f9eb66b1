// Stand-in for the maker's http library: asks the app-info service (the server stand-in,
// com.pelletro.caller.server.AppServer) for this app's record and answers on the main thread.
package com.youyi.yyhttplibrary.Core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youyi.yyhttplibrary.Bean.AppInfoBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YYHttpSDK {
    /** Base address of the app-info service; the start and the tests point it at the stand-in. */
    public static String BASE_URL = "http://127.0.0.1:18080/";

    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void getAPPInfo(String packageName, final OnAppInfoBeanListener listener) {
        Request request = new Request.Builder().url(BASE_URL + "yyhttp/api/app/info?pack_name=" + packageName).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, false, "网络连接失败！", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject res = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    String msg = res.has("errmsg") ? res.get("errmsg").getAsString() : "";
                    if (res.get("errcode").getAsInt() == 1) {
                        answer(listener, true, msg, new Gson().fromJson(res.get("data"), AppInfoBean.class));
                    } else {
                        answer(listener, false, msg, null);
                    }
                } catch (Exception e) {
                    answer(listener, false, "返回数据出错！", null);
                }
            }
        });
    }

    private void answer(final OnAppInfoBeanListener listener, final boolean success, final String msg, final AppInfoBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.result(success, msg, bean);
                }
            }
        });
    }

    public interface OnAppInfoBeanListener {
        void result(boolean success, String msg, AppInfoBean bean);
    }
}
