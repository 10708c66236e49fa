package unnamed;

/**
 * Callbacks of one download, all on the main thread. onStart, onProgress, onSuccess and onFinish
 * must be given; error, pause and stop do nothing unless overridden.
 */
public abstract class DownloadListener<T> {

    public abstract void onStart();

    /**
     * The whole file has been saved.
     */
    public abstract void onSuccess(T t);

    /**
     * The download ended, after success or after an error.
     */
    public abstract void onFinish();

    public abstract void onProgress(long readLength, long totalLength);

    public void onError(Throwable e) {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
