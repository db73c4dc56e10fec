/*
 * Keeps one shared Retrofit, built on demand from the stored base URL, interceptor and log flag.
 * Each setter drops the built instance so that the next getRetrofit rebuilds it. A service made
 * earlier keeps the instance it was made from.
 */
package com.telrolio.retrofit;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Describe：Retrofit 管理类。config() 设置 Baseurl、拦截器和日志；每次设置后 Retrofit 按新配置重建，
 * 所以 createApi 之后取得的接口都指向当前的 Baseurl。
 */
public class RetrofitManager {

    private String baseUrl;
    private Interceptor interceptor;
    private boolean log;
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only returns this, as the start of a setter chain.
     */
    public RetrofitManager config() {
        return this;
    }

    public synchronized RetrofitManager setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = null;
        return this;
    }

    public synchronized RetrofitManager setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
        retrofit = null;
        return this;
    }

    public synchronized RetrofitManager setLog(boolean log) {
        this.log = log;
        retrofit = null;
        return this;
    }


    /**
     * Synchronized with the setters, so a rebuild cannot run in the middle of a setter. setBaseUrl
     * must be called first, because Retrofit.Builder rejects a null base URL.
     */
    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);
            // The caller's interceptor is added before the logging one, so the log shows each
            // request after that interceptor has changed it.
            if (interceptor != null) {
                client.addInterceptor(interceptor);
            }
            if (log) {
                client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }

    public <T> T createApi(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * The holder class loads on the first getInstance call, which creates the instance lazily and
     * only once without locking.
     */
    private static class Holder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }
}
