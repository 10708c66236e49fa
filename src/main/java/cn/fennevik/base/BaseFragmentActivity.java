/*
 * Base activity that wraps each page's layout in a shared frame with a navigation bar, and gives
 * pages common helpers for dialogs, loading indicators, title-bar buttons and logout. onCreate
 * inflates the frame, inserts the layout from getLayoutId(), binds the bar views, and then calls
 * initPage. After that it registers the activity with AppManager, push, a network receiver and
 * optionally the event bus, and onDestroy undoes those steps. Loading dialogs are
 * reference-counted through loadingCount, so nested show and hide calls close the dialog only when
 * the last caller hides it. Lifecycle hooks call GestureLockHelper to lock on stop and open the
 * unlock page on restart, and a static field tracks the activity that is in the foreground.
 */
package cn.fennevik.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dianrong.android.common.base.RxActivity;
import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.receiver.NetworkChangeListener;
import cn.fennevik.service.IntentService;
import cn.fennevik.service.PushService;
import cn.fennevik.ui.gesturelock.UnlockGesturePwdActivity;
import cn.fennevik.ui.loginandregist.LoginActivity;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppManager;
import unnamed.ApplicationComponent;
import android.support.annotation.ColorRes;
import unnamed.CommonDialog;
import unnamed.DensityUtil2;
import unnamed.EventBusHelper;
import unnamed.GestureLockHelper;
import unnamed.PageNavigator;
import unnamed.LoadingDialog;
import unnamed.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TypedItem;
import unnamed.UserSession;

/**
 * 基础页面Activity，提供即可以全屏也可以显示Titlebar的页面View封装
 */
public abstract class BaseFragmentActivity extends RxActivity {
    /**
     * Returned by ButterKnife.bind in onCreate, and released in onDestroy, which nulls every bar
     * view field.
     */
    private Unbinder unbinder;
    /**
     * Intent extra key read in onCreate to learn which page launched this one.
     */
    public static final String fromPageKey = "fromPage";
    /**
     * fromPage is null when the launching intent has no "fromPage" extra; simpleName is the
     * runtime subclass name, not this base class's name.
     */
    protected String fromPage, simpleName;
    @BindView(R.id.tv_navbar_title) public TextView txtTitle;
    @BindView(R.id.tv_navbar_left) public TextView txtTitleLeft;
    @BindView(R.id.tv_navbar_middle) public TextView tvNavBarMiddle;
    @BindView(R.id.tv_navbar_right) public TextView txtTitleRight;
    @BindView(R.id.tv_navbar_left_middle) public TextView tvNavbarLeftMiddle;
    @BindView(R.id.navbar_title) public ViewGroup navBarView;
    @BindView(R.id.navbar_left) public ViewGroup navBarLeft;
    @BindView(R.id.navbar_right) public ViewGroup navBarRight;
    private TitleClickListener titleClickListener;
    /**
     * Only one loading dialog exists at a time; getLoadingDialog replaces it only when it is not
     * showing.
     */
    private Dialog loadingDialog;
    /**
     * Number of outstanding showLoadingDialog calls not yet matched by dismissLoading; the dialog
     * is closed only when this drops to 0.
     */
    private int loadingCount;
    private NetworkChangeListener networkReceiver;
    /**
     * Static reference to the resumed activity: set in onResume and cleared in onPause, so it is
     * null between pages.
     */
    private static BaseFragmentActivity currentActivity = null;

    /**
     * Receives clicks from the four title-bar text views once one of the setXxxTitle methods has
     * installed its click handler.
     */
    public interface TitleClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);

        void onMiddleClick(View v);

        void onLeftMiddleClick(View v);
    }

    /**
     * No-op implementation, so a page can override only the callbacks it needs.
     */
    public static class DefaultTitleClickListener implements TitleClickListener {

        @Override
        public void onLeftClick(View v) {
            //empty implementation
        }

        @Override
        public void onRightClick(View v) {
            //empty implementation

        }

        @Override
        public void onMiddleClick(View v) {
            //empty implementation

        }

        @Override
        public void onLeftMiddleClick(View v) {
            //empty implementation
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The sequence below matters: the subclass layout must sit inside the frame and be set as
        // content before ButterKnife.bind, because binding looks up the bar views in the window's
        // views.
        super.onCreate(savedInstanceState);
        fromPage = getIntent().getStringExtra(fromPageKey);
        simpleName = getClass().getSimpleName();
        loadingCount = 0;
        // The frame layout is inflated without a parent; setContentView then gives it the window
        // as parent.
        ViewGroup rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.container);
        View childView = getLayoutInflater().inflate(getLayoutId(), null);
        container.addView(childView);
        setContentView(rootView);
        unbinder = ButterKnife.bind(this);
        // A failure in the subclass's initPage does not crash the activity: any loading dialog is
        // force-closed and a generic crash alert is shown instead.
        try {
            initPage(savedInstanceState);
        } catch (Exception e) {
            dismissLoading(true);
            showAlert(getString(R.string.crashDialog));
        }

        // Default left-button behaviour is back navigation; setLeftTitle later replaces this
        // listener with one that calls the TitleClickListener.
        txtTitleLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        AppManager.getInstance().register(this);
        initPush();
        registerNetworkReceiver();
        registerEventBus();
        // Subclasses get the application object graph after all registrations are done.
        onCustomEvent(FenneVikApplication.getInstance().getObjectGraph());
    }


    private void initPush() {
        //注册推送
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
    }

    /**
     * Only a change to ready triggers onReady; a change to not ready is ignored.
     */
    protected void onReadyChanged(boolean isReady) {
        if (isReady) {
            onReady();
        }
    }

    protected void onReady() {

    }

    protected abstract void initPage(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * 隐藏页面标题栏
     */
    public void hideNavBar() {
        navBarView.setVisibility(View.GONE);
    }

    /**
     * 显示页面标题栏
     */
    public void showNavBar() {
        navBarView.setVisibility(View.VISIBLE);
    }

    /**
     * The wait dialog shows the standard waiting text; cancelable controls whether back or an
     * outside tap can close it.
     */
    public void showWaiting(boolean cancelable) {
        showLoadingDialog(getString(R.string.waiting), cancelable);
    }

    /**
     * 显示加载提示框
     */
    public void showLoading() {
        showWaiting(true);
    }

    /**
     * 关闭加载提示框
     */
    public void hideLoading() {
        dismissLoading(false);
    }


    /**
     * 关闭等待提示框
     */
    public void dismissLoading(boolean isForce) {
        loadingCount--;
        if (isForce || loadingCount < 0) {
            loadingCount = 0;
        }

        if (loadingCount == 0) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }


    /**
     * 获取加载提示框
     *
     * @param msg 提示框显示文字
     * @return Dialog
     */
    private Dialog getLoadingDialog(String msg) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, msg);
        }

        return loadingDialog;
    }

    /**
     * 自定义消息通知
     */
    protected void onCustomEvent(ApplicationComponent graph) {
        //empty implementation
    }

    @Override
    public void onDestroy() {
        // Bound views are released first; from this point the bar view fields are null.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Forced so the dialog is closed even when show calls were never balanced by hides.
        dismissLoading(true);
        unregisterNetworkReceiver();
        unregisterEventBus();
        AppManager.getInstance().unregister(this);
    }

    /**
     * Calls GestureLockHelper.lock and then finishes the activity directly, skipping the default
     * back handling of the parent class.
     */
    @Override
    public void onBackPressed() {
        GestureLockHelper.lock(this);
        //前端显式调用finish()
        super.finish();
    }

    /**
     * Together with onRestart, this lock runs each time the page leaves the screen, so coming back
     * to it can require the gesture password.
     */
    @Override
    protected void onStop() {
        GestureLockHelper.lock((Context) this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The unlock page opens only if gestures are enabled and the helper reports this context
        // as locked.
        if (GestureLockHelper.isGestureEnabled() && GestureLockHelper.isLocked(this)) {
            //verify gesture password
            PageNavigator.startPage(this, UnlockGesturePwdActivity.class);
        }
    }

    @Override
    public void onPause() {
        currentActivity = null;
        super.onPause();
        // Umeng analytics pause and resume calls are paired through the lifecycle to record page
        // time.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        currentActivity = this;
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Null whenever no instance of this class is between onResume and onPause.
     */
    public static BaseFragmentActivity getCurrent() {
        return currentActivity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示普通提示框
     *
     * @param message : 提示框显示文字
     */
    public void showAlert(CharSequence message) {
        showTipDialog(message, getString(R.string.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认提示框封装
     *
     * @param title   : 提示框标题
     * @param message : 提示框显示内容
     */
    public void showConfirmDialog(CharSequence title, CharSequence message) {
        showLayoutDialog(title, message, R.layout.common_dialog2, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }

        });
    }

    /**
     * [showLayoutDialog 对话框创建：标题、内容和布局由调用者指定]
     */
    public void showLayoutDialog(CharSequence title, CharSequence message, int layout,
                                 DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(this, layout);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE});
        dialog.setButtonListener(listener);
        dialog.show();
    }

    /**
     * 提示框1按钮实现
     *
     * @param message        : 提示显示内容
     * @param positionButton : 按钮显示内容
     * @param listener       : 按钮监听器
     */
    public void showTipDialog(CharSequence message, CharSequence positionButton, DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(R.string.tipString));
        dialog.setMessage(message);
        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE});
        dialog.setButtonText(DialogInterface.BUTTON_POSITIVE, positionButton);
        dialog.setButtonListener(listener);
        dialog.show();
    }

    /**
     * [showTwoButtonDialog 公共的弹出框详细说明：注意参数顺序]
     */
    public void showTwoButtonDialog(CharSequence contentMsg, CharSequence rightBtnStr, CharSequence leftBtnStr, DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(R.string.tipString));
        dialog.setMessage(contentMsg);
        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE});
        dialog.setButtonText(DialogInterface.BUTTON_POSITIVE, leftBtnStr);
        dialog.setButtonText(DialogInterface.BUTTON_NEGATIVE, rightBtnStr);
        dialog.setButtonListener(listener);
        dialog.show();
    }

    /**
     * Shows the dialog right away and returns it so the caller can close it later; a null button
     * text leaves the dialog's default text.
     */
    public Dialog createButtonDialog(CharSequence title, CharSequence message, CharSequence postiveButton, CharSequence negativeButton, DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE});
        if (postiveButton != null) {
            dialog.setButtonText(DialogInterface.BUTTON_POSITIVE, postiveButton);
        }
        if (negativeButton != null) {
            dialog.setButtonText(DialogInterface.BUTTON_NEGATIVE, negativeButton);
        }
        dialog.setButtonListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * [createCustomDialog 自定义弹出框详细说明：注意参数顺序]
     */
    public Dialog createCustomDialog(CharSequence title, CharSequence message, int iconRes, CharSequence positiveButton, CharSequence negativeButton, DialogInterface.OnClickListener listener) {
        CommonDialog dialog = new CommonDialog(this, R.layout.common_dialog2);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtons(new int[]{DialogInterface.BUTTON_POSITIVE});
        dialog.setIconRes(iconRes);
        if (positiveButton != null) {
            dialog.setButtonText(DialogInterface.BUTTON_POSITIVE, positiveButton);
        }
        if (negativeButton != null) {
            dialog.setButtonText(DialogInterface.BUTTON_NEGATIVE, negativeButton);
        }
        dialog.setButtonListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * 隐藏多个view
     */
    protected void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示多个view
     */
    protected void showViews(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void startPage(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * The unchecked cast means a fragment of another type fails with ClassCastException at the
     * caller's assignment, not here; a missing id returns null.
     */
    @SuppressWarnings("unchecked")
    public <F extends BaseFragment> F getFragmentById(int id) {
        return (F) getSupportFragmentManager().findFragmentById(id);
    }

    @SuppressWarnings("unchecked")
    public <F extends BaseFragment> F getFragmentByTag(String tag) {
        return (F) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewIn(View parentView, int id) {
        return (V) parentView.findViewById(id);
    }

    /**
     * Overrides Activity.setTitle without calling super, so only the bar text changes and the
     * window title does not.
     */
    @Override
    public void setTitle(int resId) {
        if (txtTitle != null) {
            txtTitle.setText(getText(resId));
        }
    }

    public void setTitleText(String text) {
        if (txtTitle != null) {
            txtTitle.setText(text);
        }
    }

    /**
     * From API level 19 on, fullscreen adds top padding equal to the status bar height so the bar
     * is drawn below the status bar; turning fullscreen off removes that padding. Older versions
     * are left untouched.
     */
    public void setStatusBarPadding(boolean fullscreen) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (fullscreen) {
                navBarView.setPadding(0, DensityUtil2.getStatusBarHeight(getApplicationContext()), 0, 0);
            } else {
                navBarView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Resource id 0 for every drawable means no icons are shown.
     */
    public void setLeftTitleRes(int resId) {
        setLeftTitle(getText(resId), 0, 0, 0, 0);
    }

    /**
     * The parameters are listed left, right, top, bottom but passed to the TextView in its own
     * left, top, right, bottom order. This replaces the default back-click handler, so with no
     * TitleClickListener set the left button does nothing.
     */
    public void setLeftTitle(CharSequence title, int drawableLeft, int drawableRight, int drawableTop, int drawableBottom) {
        setNavBarLeftVisibility(View.VISIBLE);
        if (txtTitleLeft != null) {
            txtTitleLeft.setText(title);
            txtTitleLeft.setVisibility(View.VISIBLE);
            txtTitleLeft.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop,
                    drawableRight, drawableBottom);
            txtTitleLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onLeftClick(v);
                    }
                }
            });
        }
    }


    public void setRightTitleRes(int resId) {
        setRightTitle(getText(resId), 0, 0, 0, 0);
    }

    /**
     * Also makes the right container visible; clicks go to TitleClickListener.onRightClick if a
     * listener is set.
     */
    public void setRightTitle(CharSequence title, int drawableLeft, int drawableRight, int drawableTop, int drawableBottom) {
        setNavBarRightVisibility(View.VISIBLE);
        if (txtTitleRight != null) {
            txtTitleRight.setText(title);
            txtTitleRight.setVisibility(View.VISIBLE);
            txtTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop,
                    drawableRight, drawableBottom);
            txtTitleRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onRightClick(v);
                    }
                }
            });
        }
    }

    /**
     * Takes a color resource id, which is resolved with ContextCompat; passing a raw color value
     * would fail the lookup.
     */
    public void setRightTitleColor(@ColorRes int colorRes) {
        if (txtTitleRight != null) {
            txtTitleRight.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setMiddleTitleRes(int resId) {
        setMiddleTitle(getText(resId), 0, 0, 0, 0);
    }

    /**
     * Unlike the left and right versions, this does not change the visibility of any containing
     * group.
     */
    public void setMiddleTitle(CharSequence title, int drawableLeft, int drawableRight, int drawableTop, int drawableBottom) {
        if (tvNavBarMiddle != null) {
            tvNavBarMiddle.setText(title);
            tvNavBarMiddle.setVisibility(View.VISIBLE);
            tvNavBarMiddle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop,
                    drawableRight, drawableBottom);
            tvNavBarMiddle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onMiddleClick(v);
                    }
                }
            });
        }
    }

    public void setLeftMiddleTitleRes(int resId) {
        setLeftMiddleTitle(getText(resId), 0, 0, 0, 0);
    }

    /**
     * Like setMiddleTitle, this shows only the text view itself and sends clicks to
     * onLeftMiddleClick.
     */
    public void setLeftMiddleTitle(CharSequence title, int drawableLeft, int drawableRight, int drawableTop, int drawableBottom) {
        if (tvNavbarLeftMiddle != null) {
            tvNavbarLeftMiddle.setText(title);
            tvNavbarLeftMiddle.setVisibility(View.VISIBLE);
            tvNavbarLeftMiddle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop,
                    drawableRight, drawableBottom);
            tvNavbarLeftMiddle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onLeftMiddleClick(v);
                    }
                }
            });
        }
    }

    public TextView getLeftTitleView() {
        return txtTitleLeft;
    }

    public TextView getRightTitleView() {
        return txtTitleRight;
    }

    public ViewGroup getNavBarLeft() {
        return navBarLeft;
    }

    public void setNavBarLeftVisibility(int visibility) {
        navBarLeft.setVisibility(visibility);
    }

    public ViewGroup getNavBarRight() {
        return navBarRight;
    }

    public void setNavBarRightVisibility(int visibility) {
        navBarRight.setVisibility(visibility);
    }

    public void setMiddleVisibility(int visibility) {
        tvNavBarMiddle.setVisibility(visibility);
    }

    public void setLeftMiddleVisibility(int visibility) {
        tvNavbarLeftMiddle.setVisibility(visibility);
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /**
     * The size is read as scaled pixels (sp).
     */
    public void setTitleSize(float titleSize) {
        if (txtTitle != null) {
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
    }

    public void hideLeftTitle() {
        getLeftTitleView().setVisibility(View.GONE);
    }

    /**
     * 显示可取消的带提示信息的提示框
     */
    public void showLoadingWithText(String msg) {
        showLoadingDialog(msg, true);
    }

    /**
     * The counter goes up even when the activity is finishing and the dialog is not shown, so each
     * call still needs a matching dismissLoading.
     */
    public void showLoadingDialog(String msg, boolean cancelable) {
        Dialog loadingDialog = getLoadingDialog(msg);
        loadingDialog.setCancelable(cancelable);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingCount++;
    }

    /**
     * Saves the flag and then logs out, so the flow continues from the login page.
     */
    protected void gotoGestureSettings(boolean gestureEnabled) {
        SpUtils.put("show_gesture_setting_page", gestureEnabled);
        logout();
    }

    /**
     * 用户登出
     */
    public void logout() {
        UserSession.getInstance().setUserProfile(null);
        UserSession.getInstance().setToken(null);

        AppManager.getInstance().finishAll();
        GestureLockHelper.reset();
        SpUtils.put("gesture_times_error", 0);
        startPage(LoginActivity.class);
    }

    /**
     * Subclasses return true to subscribe. The value must be the same in onCreate and onDestroy,
     * or registration and unregistration will not match.
     */
    protected boolean useEventBus() {
        return false;
    }

    protected void registerEventBus() {
        if (useEventBus()) {
            EventBusHelper.register(this);
        }
    }

    protected void unregisterEventBus() {
        if (useEventBus()) {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Delivered on the main thread; null events are dropped before reaching onCommonMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonMessageEvent(TypedItem message) {
        if (message != null) {
            onCommonMessage(message);
        }
    }

    protected void onCommonMessage(TypedItem message) {
    }

    /**
     * Sticky subscription, so a TypedItem posted as sticky before this page registered is
     * delivered as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyMessageEvent(TypedItem message) {
        if (message != null) {
            onStickyMessage(message);
        }
    }

    protected void onStickyMessage(TypedItem message) {
    }

    /**
     * Listens for connectivity, Wi-Fi state and Wi-Fi network changes for the whole life of the
     * activity, from onCreate to onDestroy.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkReceiver = new NetworkChangeListener();
        this.registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            this.unregisterReceiver(networkReceiver);
        }
    }
}
