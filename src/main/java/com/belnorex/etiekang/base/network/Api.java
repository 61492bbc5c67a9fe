/*
 * Builds the Retrofit service on the first call and returns the same instance afterwards;
 * synchronized keeps two threads from building it twice. The OkHttp client adds the header through
 * an interceptor, and replies are parsed by Gson and returned as RxJava Observables.
 */
package com.belnorex.etiekang.base.network;

import com.belnorex.common.manager.SPManager;
import com.belnorex.etiekang.MyApplication;
import com.belnorex.etiekang.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the backend's service. Its address is the setting api_base_url; every request carries the
 * stored userToken in the "token" header.
 */
public class Api {

    private static ApiService service;

    public static synchronized ApiService getDefault() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read from SPManager on every request, not when the
                            // client is built, so a token saved after login applies to the next
                            // call. With no token stored the header is sent empty.
                            Request request = chain.request().newBuilder()
                                    .header("token", SPManager.getString(MyApplication.getContext(), "userToken", ""))
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // Retrofit requires the base URL to end with "/", so the relative "api/..." paths of
            // ApiService resolve under it.
            service = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
