// Stand-in for rxdownload3's zlc.season.rxdownload3.core.RealMission: a mission at work. It
// downloads the url with OkHttp into "<file>.tmp" (going on from a partial file when the server
// answers a range request), renames it to the file at the end, and reports each state and the
// progress to its subscribers and to the mission table.
package zlc.season.rxdownload3.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RealMission {

    /** Least time in ms between two progress reports. */
    private static final long PROGRESS_INTERVAL = 200;

    private final Mission actual;
    private final FlowableProcessor<Status> processor;
    private volatile Status status;

    private Future<?> future;
    private volatile Call call;
    private volatile boolean stopped;

    public RealMission(Mission actual) {
        this.actual = actual;
        Status kept = DownloadConfig.getDbActor().read(this);
        status = kept != null ? kept : new Normal(new Status(0, 0));
        processor = BehaviorProcessor.createDefault(status).toSerialized();
    }

    public Mission getActual() {
        return actual;
    }

    public Status getStatus() {
        return status;
    }

    /** The states from now on, starting with the current one. */
    public Flowable<Status> getFlowable() {
        return processor;
    }

    /** The file the mission saves to. */
    public File getFile() {
        String path = actual.getSavePath();
        if (path == null || path.isEmpty()) {
            path = DownloadConfig.getDefaultSavePath();
        }
        String name = actual.getSaveName();
        if (name == null || name.isEmpty()) {
            String url = actual.getUrl();
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        return new File(path, name);
    }

    private File getTmpFile() {
        return new File(getFile().getPath() + ".tmp");
    }

    private void emit(Status newStatus) {
        if (status instanceof Deleted && !(newStatus instanceof Waiting)) {
            // A worker stopped by delete reports nothing more.
            return;
        }
        status = newStatus;
        processor.onNext(newStatus);
        if (!(newStatus instanceof Downloading) && !(newStatus instanceof Deleted)) {
            DownloadConfig.getDbActor().updateStatus(this);
        }
    }

    /** Queues the download; nothing happens while it is queued or running, or when done. */
    public synchronized void start(ExecutorService executor) {
        if (status instanceof Waiting || status instanceof Downloading || status instanceof Succeed) {
            return;
        }
        if (!DownloadConfig.getDbActor().isExists(this)) {
            DownloadConfig.getDbActor().create(this);
        }
        stopped = false;
        emit(new Waiting(status));
        future = executor.submit(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    /** Stops a queued or running download; it can be started again later. */
    public synchronized void stop() {
        if (!(status instanceof Waiting) && !(status instanceof Downloading)) {
            return;
        }
        stopped = true;
        if (future != null && future.cancel(false)) {
            // It had not begun: no worker will report the stop.
            emit(new Suspend(status));
            return;
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    /** Stops the download, drops the row and, if asked, the files. */
    public synchronized void delete(boolean deleteFile) {
        stop();
        if (deleteFile) {
            getFile().delete();
            getTmpFile().delete();
        }
        DownloadConfig.getDbActor().delete(this);
        emit(new Deleted(new Status(0, 0)));
    }

    /** Ends the flow of states. */
    public void clear() {
        processor.onComplete();
    }

    private void download() {
        File file = getFile();
        File tmp = getTmpFile();
        long done = tmp.exists() ? tmp.length() : 0;
        long total = status.getTotalSize();
        try {
            emit(new Downloading(new Status(done, total)));
            Request.Builder request = new Request.Builder().url(actual.getUrl());
            if (done > 0) {
                request.header("Range", "bytes=" + done + "-");
            }
            call = Http.CLIENT.newCall(request.build());
            if (stopped) {
                call.cancel();
            }
            Response response = call.execute();
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + actual.getUrl());
                }
                boolean append = done > 0 && response.code() == 206;
                if (!append) {
                    done = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                total = length >= 0 ? done + length : 0;
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(tmp, append);
                try {
                    byte[] buffer = new byte[8192];
                    long lastReport = System.currentTimeMillis();
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL) {
                            lastReport = now;
                            emit(new Downloading(new Status(done, total)));
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                response.close();
            }
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("can't rename " + tmp + " to " + file);
            }
            emit(new Succeed(new Status(done, total > 0 ? total : done)));
        } catch (IOException e) {
            Status reached = new Status(tmp.exists() ? tmp.length() : done, total);
            if (stopped) {
                emit(new Suspend(reached));
            } else {
                emit(new Failed(reached, e));
            }
        } finally {
            call = null;
        }
    }

    private static class Http {
        static final OkHttpClient CLIENT = new OkHttpClient();
    }
}
