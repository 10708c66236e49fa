/*
 * Disposes an Rx subscription only while it is still live. It accepts null, so callers can pass
 * fields that were never assigned.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Rx 订阅工具
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 取消订阅；null 或已取消的订阅不做处理
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
