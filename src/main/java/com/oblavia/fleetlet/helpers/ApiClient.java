package com.oblavia.fleetlet.helpers;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.oblavia.fleetlet.api.model.UserInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * The interceptor reads this on every request, so a later assignment affects only requests
     * sent after it.
     */
    static String authToken;

    private static final OkHttpClient client;

    static {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(60L, TimeUnit.SECONDS);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);
        httpClient.writeTimeout(60L, TimeUnit.SECONDS);
        // Adds the bearer token to every request.
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder ongoing = chain.request().newBuilder();
                ongoing.addHeader("Authorization", "Bearer " + authToken);
                return chain.proceed(ongoing.build());
            }
        });
        client = httpClient.build();
    }

    /**
     * Builds a fresh builder and service object on each call; callers wanting to reuse one should
     * keep the returned service. The base URL is the "fleetlet.baseUrl" system property when set.
     */
    public static <T> T createService(Class<T> serviceClass, Context context) {
        UserInfo userInfo = AppPreferences.getUserInfo(context);
        authToken = userInfo != null ? userInfo.getAccess_token() : null;

        Retrofit.Builder builder =
                new Retrofit.Builder();
        builder.baseUrl(System.getProperty("fleetlet.baseUrl", "https://api.rental-service.example/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);

    }
}
