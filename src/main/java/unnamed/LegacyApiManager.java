/*
 * Keeps one lazily created Retrofit setup for AdvisorApi on an OkHttp client with timeouts, retry
 * and two interceptors. The constructor uses the stock GsonConverterFactory and an RxJava 2
 * adapter with no default scheduler. setBaseUrl rebuilds with GsonConverterFactory2 and the
 * IO-scheduled adapter, so parsing and threading change after the first URL switch.
 */
package unnamed;

import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.net.URLChooser;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LegacyApiManager {

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private AdvisorApi apiService;

    private static String baseUrl = "";


    private static String TAG = LegacyApiManager.class.getSimpleName();

    /**
     * Runs once, when SingletonHolder is first touched. The header interceptor precedes the
     * logging one.
     */
    private LegacyApiManager() {
        okHttpClient = (new OkHttpClient())
                .newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(1L, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor(FenneVikApplication.getInstance()))
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        // With create(), the adapter adds no subscribeOn, so calls run wherever the caller
        // subscribes.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        apiService = retrofit.create(AdvisorApi.class);
    }

    /**
     * 切换baseUrl
     * @param url new baseUrl
     */
    public void setBaseUrl(String url) {
        baseUrl = url;
        // Retrofit's builder rejects a URL whose path lacks a trailing "/". Proxies taken earlier
        // keep the old URL.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        apiService = retrofit.create(AdvisorApi.class);
    }

    static final class SingletonHolder {
        /**
         * Holder class initialization makes the instance lazy and created only once.
         */
        private static LegacyApiManager INSTANCE = new LegacyApiManager();

        private SingletonHolder() {
        }
    }

    public static LegacyApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static {
        // Overrides the "" initializer, which runs first in textual order, before any instance
        // exists.
        baseUrl = URLChooser.getBaseUrl2();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public AdvisorApi getApiService() {
        return apiService;
    }

    public void setApiService(AdvisorApi apiService) {
        this.apiService = apiService;
    }
}
