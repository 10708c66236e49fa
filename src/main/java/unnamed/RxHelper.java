/*
 * Helpers that shape RxJava 2 streams for network calls. unwrapResponse turns each response
 * envelope into its data or a CommonException, runs the work on IO and delivers on the Android
 * main thread. getCachedObservable reads a JSON string from DiskCache and parses it on IO.
 * cacheResponse passes items through while writing each one to DiskCache in the background. The
 * envelope type used here comes from the net2 package.
 */
package unnamed;

import cn.retrofit.exception.CommonException;
import cn.retrofit.net2.ResponseModel;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

/**
 * Rx Java 助手类
 */
public class RxHelper {

    private static final String TAG = "RxHelper";

    /**
     * 生成网络请求的ObservableTransformer
     * <p>
     * 主要处理一系列的IO线程处理，将Data中的对象映射到主界面上
     *
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<ResponseModel<T>, T> unwrapResponse() {
        return new ObservableTransformer<ResponseModel<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<ResponseModel<T>> upstream) {

                // flatMap lets each envelope yield either data or an error; the thread switch is
                // composed after it.
                return upstream.flatMap(new Function<ResponseModel<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(ResponseModel<T> tResponseModel) throws Exception {
                        // A failed envelope becomes an error signal, so downstream onError
                        // receives a CommonException built from the model.
                        if (tResponseModel.isSuccess()) {
                            return emitOrEmpty(tResponseModel.getData());
                        } else {
                            return Observable.error(new CommonException(tResponseModel));
                        }
                    }
                }).compose(new IoMainTransformer<T>());
            }
        };
    }

    /**
     * 发送数据或空字符串
     */
    private static <T> Observable<T> emitOrEmpty(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {

            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                // RxJava 2 forbids null items, so missing data becomes "" instead. The cast is
                // unchecked, so subscribers then receive a String whatever T is.
                e.onNext(data == null ? (T) "" : data);
                e.onComplete();
            }
        });
    }

    /**
     * 获取带有本地缓存的Observable
     * <p>
     * 首先从本地磁盘读取缓存的json，然后在IO线程中解析成指定类型的对象
     */
    public static <T> Observable getCachedObservable(final String key, final Type type) {
        // The final subscribeOn(io) moves the disk read and the parse to IO. No observeOn is
        // applied, so callers switch threads themselves.
        return Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {

                AppLogger2.debug(TAG, "get data from disk: key==" + key);

                String json = (String) DiskCache.get(key);
                AppLogger2.debug(TAG, "get data from disk finish , json ==" + json);
                // A cache miss (null) emits nothing and just completes, so subscribers see an
                // empty stream, not an error.
                if (json != null) {
                    emitter.onNext(json);
                }
                emitter.onComplete();
            }
        }).map(new Function<String, T>() {

            @Override
            public T apply(String json) throws Exception {
                // A fresh Gson parses into the caller's Type. The result is typed only by that
                // Type, since the method returns a raw Observable.
                T t = new Gson().fromJson(json, type);
                return t;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 缓存响应的Transformer
     *
     * @return 原始的响应数据
     */
    public static <T> ObservableTransformer<T, T> cacheResponse(final String key) {
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Consumer<T>() {

                            @Override
                            public void accept(final T data) throws Exception {

                                // Writing on a separate IO task lets the item continue downstream
                                // without waiting for serialization and the disk write.
                                Schedulers.io().scheduleDirect(new Runnable() {

                                    @Override
                                    public void run() {
                                        AppLogger2.debug(TAG, "get data from network finish ,start cache...");
                                        // Serializes by the item's runtime class, so subclass
                                        // fields are included; each emission overwrites the same
                                        // key.
                                        String json = new Gson().toJson(data, data.getClass());
                                        AppLogger2.debug(TAG, "put  key = " + key + " json = " + json);
                                        DiskCache.put(key, json);
                                        AppLogger2.debug(TAG, "cache end");
                                    }

                                });
                            }
                        });
            }
        };
    }

    static class IoMainTransformer<T> implements ObservableTransformer<T, T> {

        private IoMainTransformer() {

        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn puts the upstream work on IO, and observeOn delivers results on the main
            // thread.
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }
}
