/*
 * Keeps one lazily created Retrofit setup for AdvisorApi. It uses an OkHttp client with timeouts,
 * retry and two interceptors, and Retrofit with GsonConverterFactory2 and an RxJava 2 adapter
 * bound to the IO scheduler. The AdvisorApi proxy is made from that Retrofit. setBaseUrl rebuilds
 * Retrofit and the proxy on the same OkHttp client.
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

@Deprecated
public class ApiManager {

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private AdvisorApi apiService;

    private static String baseUrl = "";


    private static String TAG = ApiManager.class.getSimpleName();

    /**
     * Runs once, when SingletonHolder is first touched. The header interceptor comes before the
     * logging one in the chain.
     */
    private ApiManager() {
        okHttpClient = (new OkHttpClient())
                .newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(1L, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor(FenneVikApplication.getInstance()))
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory2.createDefault())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();

        apiService = retrofit.create(AdvisorApi.class);
    }

    /**
     * 切换baseUrl
     */
    public void setBaseUrl(String url) {
        // Retrofit's builder rejects a URL whose path does not end in "/". Proxies obtained
        // earlier from getApiService keep the old base URL.
        baseUrl = url;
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
         * The JVM initializes this holder on first access, so the instance is built lazily and
         * only once, even with concurrent callers.
         */
        private static ApiManager INSTANCE = new ApiManager();

        private SingletonHolder() {
        }
    }

    public static ApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static {
        // Runs after the "" initializer in textual order, so the chosen URL is in place before
        // SingletonHolder builds the instance.
        baseUrl = URLChooser.getBaseUrl2();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        // Only the Retrofit field changes; apiService is not rebuilt from it.
        this.retrofit = retrofit;
    }

    public AdvisorApi getApiService() {
        return apiService;
    }

    public void setApiService(AdvisorApi apiService) {
        this.apiService = apiService;
    }
}
