/*
 * Base RxJava 2 observer for network calls that ties a loading view and error toasts to a weakly
 * held Context. onSubscribe shows a toast when no network is reported, and otherwise shows the
 * loading view. onError and onComplete hide the view. onError also maps the throwable to a
 * CommonException, toasts its message and logs out on code 1001. Subclasses must supply onNext,
 * which this class leaves unimplemented.
 */
package unnamed;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.retrofit.exception.CommonException;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    public static final String TAG = BaseObserver.class.getSimpleName();
    /**
     * Held weakly so the observer does not keep an Activity alive; every use checks for a cleared
     * reference.
     */
    private WeakReference<Context> contextRef;
    private boolean showLoading = true;

    public BaseObserver(Context context) {
        this(context, true);
    }

    /**
     * @param showLoading 是否显示等待的相应的loadingView
     */
    public BaseObserver(Context context, final boolean showLoading) {
        this.contextRef = new WeakReference<>(context);
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Context context = contextRef.get();

        if (context != null) {
            // Without network only the toast shows and no loading view appears; the subscription
            // itself is not disposed here.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils2.show(context, R.string.noInternetConnectivity);
            } else {
                showLoadingDialog();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Comes first so the loading view is closed whatever the mapping below does.
        hideLoadingDialog();
        if (throwable == null) {
            AppLogger2.error(TAG, "throw exception , but throwable is null -_-,is it possible?");
        } else {
            AppLogger2.error(TAG, throwable.toString());
            CommonException commonException;
            // Maps the throwable type to an error code. HttpException gives 1, with its message
            // when non-empty. Parse errors give 2, UnknownHostException 5, SocketTimeoutException
            // 6 and ConnectException 7; anything else gives 4. A CommonException passes through
            // unchanged.
            if (throwable instanceof HttpException) {
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    commonException = new CommonException(1,throwable.getMessage());
                } else {
                    commonException = new CommonException(1);
                }

            } else if (throwable instanceof CommonException) {
                commonException = (CommonException) throwable;
            } else if ((throwable instanceof JsonParseException) || (throwable instanceof JSONException) ||
                    (throwable instanceof ParseException)) {
                commonException = new CommonException(2);
            } else if (throwable instanceof UnknownHostException) {
                commonException = new CommonException(5);
            } else if (throwable instanceof SocketTimeoutException) {
                commonException = new CommonException(6);
            } else if (throwable instanceof ConnectException) {
                commonException = new CommonException(7);
            } else {
                commonException = new CommonException(4);
            }
            // Subclasses override shouldHideErrorToast to suppress this toast; the error log above
            // is still written.
            if (contextRef.get() != null && !shouldHideErrorToast()) {
                ToastUtils2.show(contextRef.get(), commonException.getMessage());
            }
            // Code 1001 logs the user out. Only a BaseFragmentActivity context can do so.
            if (commonException.getErrCode() == 1001) {
                Context context = contextRef.get();
                if (context instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) context).logout();
                }
            }
        }

    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }

    private void showLoadingDialog() {
        // Only a BaseFragmentActivity context can show the view; other contexts get nothing.
        if (isShowLoading() && contextRef.get() != null) {
            if(contextRef.get() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) contextRef.get()).showLoading();
            }
        }
    }

    private void hideLoadingDialog() {
        // Reads showLoading at call time, so changing it after onSubscribe also changes whether
        // the dismiss happens.
        if (isShowLoading() && contextRef.get() != null) {
            if(contextRef.get() instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) contextRef.get()).dismissLoading(true);
            }
        }
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Returns false here, so errors are toasted unless a subclass overrides this.
     */
    public boolean shouldHideErrorToast() {
        return false;
    }
}
