/*
 * Runs one HTTP download per DownInfo on an io thread and delivers progress and the final result
 * to the DownInfo's listener on the main thread. start subscribes an Observable whose body is
 * download, and keeps the Disposable in running, keyed by the DownInfo, until completion, error or
 * pause removes it. download streams into a .tmp file next to the save path, emitting {read,
 * total} after each chunk, and renames it to the save path only after the whole body has arrived.
 * pause disposes the subscription, which makes the copy loop stop and the temporary file be
 * deleted.
 */
package unnamed;

import cn.fennevik.net.URLChooser;
import cn.fennevik.rxretrofit.download.DownState;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a DownInfo's url (relative to the server's base url when it has no scheme) to its
 * save path on an io thread and reports to its listener on the main thread. The file is written
 * under a temporary name and renamed when complete, so an unfinished download never stands at the
 * save path. State and lengths are kept in DownloadInfoManager.
 */
public class Downloader {

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile Downloader instance;

    private final OkHttpClient client = new OkHttpClient();
    /** 正在进行的下载 */
    private final Map<DownInfo, Disposable> running = new HashMap<>();

    private Downloader() {
    }

    public static Downloader getInstance() {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    /**
     * 开始下载，已在下载中的任务不再重复开始
     */
    public void start(final DownInfo info) {
        // Keyed by the DownInfo object itself, so calling start again for the same object while it
        // runs does nothing.
        if (running.containsKey(info)) {
            return;
        }
        final DownloadListener<DownInfo> listener = info.getListener();
        // download throws IOException on failure, and Observable.create passes it to onError
        // below.
        Observable.create(new ObservableOnSubscribe<long[]>() {
            @Override
            public void subscribe(ObservableEmitter<long[]> emitter) throws Exception {
                download(info, emitter);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<long[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously on the thread that called start, before
                        // the io work begins, so the entry exists before any progress arrives.
                        running.put(info, d);
                        info.setState(DownState.DOWN);
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onNext(long[] progress) {
                        // progress[0] is the bytes read so far; progress[1] is the total, or 0
                        // when unknown.
                        info.setReadLength(progress[0]);
                        info.setCountLength(progress[1]);
                        if (listener != null) {
                            listener.onProgress(progress[0], progress[1]);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removing the entry first lets a later start retry the same DownInfo.
                        running.remove(info);
                        info.setState(DownState.ERROR);
                        DownloadInfoManager.getInstance().update(info);
                        if (listener != null) {
                            listener.onError(e);
                            listener.onFinish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        running.remove(info);
                        info.setState(DownState.FINISH);
                        DownloadInfoManager.getInstance().update(info);
                        if (listener != null) {
                            listener.onSuccess(info);
                            listener.onFinish();
                        }
                    }
                });
    }

    /**
     * 暂停下载：停止传输，已下载的部分丢弃
     */
    public void pause(DownInfo info) {
        // Disposing makes the copy loop stop at its next isDisposed check. No onError or
        // onComplete reaches the observer afterward, so the state is set here instead.
        Disposable disposable = running.remove(info);
        if (disposable != null) {
            disposable.dispose();
        }
        info.setState(DownState.PAUSE);
        DownloadInfoManager.getInstance().update(info);
        if (info.getListener() != null) {
            info.getListener().onPause();
        }
    }

    /**
     * Runs on the io thread. Emits {read, total} after each chunk; total is 0 when the server
     * gives no length.
     */
    private void download(DownInfo info, ObservableEmitter<long[]> emitter) throws IOException {
        File target = new File(info.getSavePath());
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Writing to a sibling .tmp file keeps a partial file from ever appearing at the save
        // path.
        File temp = new File(target.getPath() + ".tmp");
        // A url without a scheme is relative to the server's base url.
        Request request = new Request.Builder().url(URLChooser.resolveUrl(info.getUrl())).build();
        Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + info.getUrl());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when unknown and is clamped to 0, so listeners see 0 as no
            // length.
            long total = body.contentLength() < 0 ? 0 : body.contentLength();
            long read = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each write, so after pause only the chunk already read is
                    // dropped, and the method returns without renaming.
                    if (emitter.isDisposed()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    emitter.onNext(new long[]{read, total});
                }
            } finally {
                // The output is closed before the rename, so renameTo moves a complete file.
                out.close();
            }
        } finally {
            response.close();
            // Reached both on a normal end and on the early return. The temporary file is removed
            // only when the download was disposed.
            if (emitter.isDisposed()) {
                temp.delete();
            }
        }
        // Only reached when the loop ran to the end of the stream. A failed rename is reported
        // through onError, not as success.
        if (!temp.renameTo(target)) {
            throw new IOException("cannot move " + temp + " to " + target);
        }
        emitter.onComplete();
    }
}
