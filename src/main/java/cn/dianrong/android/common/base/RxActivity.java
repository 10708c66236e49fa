package cn.dianrong.android.common.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base activity of the common library: an AppCompat activity whose Rx streams end with its
 * lifecycle through {@code bindToLifecycle()}.
 */
public abstract class RxActivity extends RxAppCompatActivity {
}
