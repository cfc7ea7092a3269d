/*
 * Builds Retrofit services the way APIService.createService does, but with three differences. The
 * X-APP-ID header carries the app's package name, only one logging interceptor is added, and the
 * last Retrofit built is kept in a static field that getRetrofit returns.
 */
package com.norridex.ecat.network.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxRetrofitApiService {
    /**
     * Overwritten by every createService call and null until the first one.
     */
    public static Retrofit retrofit;

    /**
     * token must be non-null, and context must be non-null whenever token is not empty, since the
     * interceptor calls isEmpty and getPackageName at request time.
     */
    public static <S> S createService(Class<S> serviceClass, int timeout, boolean isServer, String endpoint, final String token
            , final Context context) {
        Gson gson = new GsonBuilder()
                .setLenient().create();

        OkHttpClient.Builder httpb = new OkHttpClient.Builder();
        httpb.addInterceptor(new HttpLoggingInterceptor());

        httpb.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request request;

                // Request customization: add request headers

                if (token.isEmpty()) {
                    request = original.newBuilder()
                            .header("Connection", "close")
                            .method(original.method(), original.body())
                            .build();
                } else {
                    // The package name is read on each request, so the header always names the
                    // running app.
                    String packageName = context.getPackageName();
                    request = original.newBuilder()
                            .header("Connection", "close")
                            .header("X-APP-ID", packageName)
                            .header("X-APP-TOKEN", token)
                            .method(original.method(), original.body())
                            .build();
                }

                return chain.proceed(request);
            }
        });
        // All three timeouts use the same number of seconds; isServer only controls retry on
        // connection failure.
        httpb.connectionPool(new ConnectionPool())
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(isServer);

        OkHttpClient client = httpb.build();

        // The base address goes through APIService.serverUrl, so the catalog and ERP settings
        // redirect these services too.
        retrofit = new Retrofit.Builder()
                .baseUrl(APIService.serverUrl(context, endpoint))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)  //Initialized OkHttp Client For retry on failure
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Returns the Retrofit from the latest createService call, or null if none has run.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }


}
