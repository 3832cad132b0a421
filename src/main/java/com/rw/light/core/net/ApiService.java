/*
 * Retrofit interface whose relative paths resolve against the base URL of the Retrofit instance
 * that creates it. Each call returns a cold Observable that sends nothing until subscribed.
 */
package com.rw.light.core.net;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * API地址
 */

public interface ApiService {

    @GET("mobile/rwlight/android/app_version.txt")
    Observable<HashMap<String, String>> loadAppVersion();

    @GET("action/apiv2/banner?catalog=1")
    Observable<ResponseBody> demoGet();

    @FormUrlEncoded
    @POST("action/apiv2/banner")
    Observable<ResponseBody> demoPost(@Field("catalog") String catalog);

    /**
     * FormUrlEncoded sends both fields as a form body.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<HashMap<String, String>> login(@Field("username") String username, @Field("password") String password);

}
