package com.oblavia.fleetlet.helpers;

import android.content.Context;

import d.a0;
import d.c0;
import d.u;
import d.x;

import f.m;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * The interceptor reads this on every request, so a later assignment affects only requests
     * sent after it.
     */
    static String authToken;

    static {
        x.b_2 httpClient = new x.b_2();
        httpClient.d(60L, TimeUnit.SECONDS);
        httpClient.e(60L, TimeUnit.SECONDS);
        httpClient.f(60L, TimeUnit.SECONDS);
        // Adds the bearer token to every request.
        httpClient.a(new u() {
            @Override
            public c0 a(u.a_2 chain) throws IOException {
                a0.a_2 ongoing = chain.b().g();
                ongoing.a("Authorization", "Bearer " + authToken);
                return chain.a(ongoing.b());
            }
        });
        httpClient.b();
    }

    /**
     * Builds a fresh builder and service object on each call; callers wanting to reuse one should
     * keep the returned service.
     */
    public static <T> T createService(Class<T> serviceClass, Context context) {

        m.b_2 builder =
                new m.b_2();
        builder.b("https://api.rental-service.example/");
        builder.a(f.p.a.a_2.d());
        m retrofit = builder.d();
        return retrofit.d(serviceClass);

    }
}
