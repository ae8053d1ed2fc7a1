/*
 * Every service made by createApi shares one OkHttpClient whose only interceptor is this class. A
 * request leaves with the service type as its host, and intercept looks that type up in the
 * current ServerEnum. Switching server therefore takes effect on the next request without
 * rebuilding any service. Besides the address, each request gets the token when it has no
 * Authorization of its own, and always gets the locale header.
 */
package com.vallelia.life.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.vallelia.common.IdoApp;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.enums.ServerEnum;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends each request to the server in use when it is made: a service is built with its type
 * ("user", "device", "health", "app") as the host of its base URL, and this interceptor puts the
 * current server's URL for that type in its place, then adds the user's token and locale.
 */
public class BaseUrlInterceptor implements Interceptor {

    private static OkHttpClient sClient;

    /**
     * The base URL of a service type on the server in use, ending with a slash.
     */
    public static String formatBasUrl(String type) {
        return ServerEnum.getLocalServerEnum().getBaseUrl(type);
    }

    /**
     * The phone's language and country, for example ("en", "US").
     */
    public static Pair<String, String> getLocaleParams() {
        Locale locale = Locale.getDefault();
        return new Pair<>(locale.getLanguage(), locale.getCountry());
    }

    /**
     * Built once, on first use; synchronized so that two threads can't each build one.
     */
    public static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build();
        }
        return sClient;
    }

    /**
     * A Retrofit service of the given type ("user", "device", "health", "app").
     */
    public static <T> T createApi(Class<T> service, String type) {
        // A new Retrofit is made per call, but all of them share the one client and so the
        // interceptor.
        return new Retrofit.Builder()
                .baseUrl("http://" + type + "/")
                .client(getClient())
                // Answers come back on the main thread, as the callers' views expect.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // The request's host is the service type, for example user, so this is the current
        // server's base URL for that type.
        HttpUrl base = HttpUrl.get(formatBasUrl(url.host()));
        // Only scheme, host and port come from the base; the request's query stays as it was.
        HttpUrl.Builder urlBuilder = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port());
        // The service's own path goes after the server's base path.
        urlBuilder.encodedPath(base.encodedPath() + url.encodedPath().substring(1));
        Request.Builder builder = request.newBuilder().url(urlBuilder.build());
        String token = AccountRepository.getToken(IdoApp.getAppContext());
        // A request that set its own Authorization keeps it; with no token, none is added.
        if (request.header("Authorization") == null && !TextUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        Pair<String, String> locale = getLocaleParams();
        // Always set, replacing any locale header of the request: en and US give en_US, and a
        // locale with no country gives en_.
        builder.header("locale", locale.first + "_" + locale.second);
        return chain.proceed(builder.build());
    }
}
