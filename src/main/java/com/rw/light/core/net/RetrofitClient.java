/*
 * Lazily builds the single Retrofit instance that all server calls share, with Gson reading and
 * writing JSON bodies.
 */
package com.rw.light.core.net;

import com.rw.bclight.R;
import com.rw.light.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端，服务器地址取自 R.string.server_url；请求在调用方 subscribeOn 指定的线程上执行
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * Synchronized, so two first callers on different threads cannot both see null and build
     * separate instances. The URL comes from App's stored context, so this needs App.onCreate to
     * have run.
     */
    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .build();
        }
        return retrofit;
    }
}
