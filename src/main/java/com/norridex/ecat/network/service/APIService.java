/*
 * Builds Retrofit service proxies whose base address can be redirected at runtime. serverUrl
 * decides from the host and path whether an address belongs to the catalog server or the ERP
 * server. It then reads the matching setting and swaps in that server's scheme, host and port.
 * createService runs its endpoint through serverUrl before handing it to Retrofit. Each call also
 * builds its own OkHttp client with a header-adding interceptor, the given timeouts and lenient
 * Gson.
 */
package com.norridex.ecat.network.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.norridex.ecat.util.Config;
import com.norridex.ecat.util.Utils;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIService {

    /**
     * The address in the code, with its scheme, host and port replaced by those of the server the
     * settings name, when set: Config.CMS_BASE_URL_KEY for the catalog, its media, the login and
     * the APK; Config.ERP_BASE_API_URL_KEY for the ERP calls. The path stays.
     */
    public static String serverUrl(Context context, String url) {
        HttpUrl address = HttpUrl.parse(url);
        if (context == null || address == null) {
            return url;
        }
        String path = address.encodedPath();
        boolean cms = address.host().contains("catalog") || address.host().equals("ecat.example")
                || path.startsWith("/api/") || path.startsWith("/apk/");
        HttpUrl server = HttpUrl.parse(new Utils(context).getStringSetting(context,
                cms ? Config.CMS_BASE_URL_KEY : Config.ERP_BASE_API_URL_KEY, ""));
        // If the stored value does not parse as an HTTP or HTTPS URL, the address is used as
        // written.
        if (server == null) {
            return url;
        }
        return address.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    /**
     * timeout is in seconds and applies separately to connect, read and write; isServer only
     * switches OkHttp's retry on connection failure. token must be non-null, since the interceptor
     * calls isEmpty on it for every request.
     */
    public static <S> S createService(Class<S> serviceClass, int timeout, boolean isServer, String endpoint, final String token, final Context mContext) {
        // Lenient parsing lets Gson accept replies that are not strict JSON, such as unquoted
        // names or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();

                // Without a token only Connection: close is set, so the server is asked to drop
                // the connection after each reply; the method and body are carried over unchanged.
                if (token.isEmpty()) {
                    requestBuilder
                            .header("Connection", "close")
                            .method(original.method(), original.body());

                } else {
                    // With a token the request also carries an app id header and the token itself;
                    // header() replaces any value already set under the same name.
                    requestBuilder
                            .header("Connection", "close")
                            .header("X-APP-ID", "YOUR_APP_ID.apps.example")
                            .header("X-APP-TOKEN", token)
                            .method(original.method(), original.body());
                }

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
        httpClient.connectionPool(new ConnectionPool())
                .readTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(isServer);


        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(mContext, endpoint))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)  //Initialized OkHttp Client For retry on failure
                .build();
        // Retrofit returns a dynamic proxy, and each interface method call builds its request from
        // that method's annotations.
        return retrofit.create(serviceClass);
    }
}
