package cn.fennevik.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;

import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApplicationComponent;
import unnamed.EventBusHelper;
import unnamed.TypedItem;

/**
 * 基础Fragment。P is the presenter type that Dagger injects into presenter; fragments without a
 * presenter use the raw type. onCreateView inflates the layout from getLayoutId into rootView and
 * binds it with ButterKnife; onViewCreated then runs onInitData and initData, also when a lazy
 * subclass hands back a rootView it kept.
 */
public abstract class BaseFragment<P> extends RxFragment {
    @Inject
    protected P presenter;
    /**
     * Wraps the layout from getLayoutId, so the reload view can be laid over it.
     */
    protected View rootView;
    private View reloadView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onGraphReady(FenneVikApplication.getInstance().getObjectGraph());
        if (isEventBusEnabled()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getContext());
        inflater.inflate(getLayoutId(), frame, true);
        rootView = frame;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitData();
        initData(savedInstanceState);
    }

    /**
     * Loading runs each time the fragment is shown: when it resumes while not hidden, and when
     * the host shows it again after hiding it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            loadIfPending();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadIfPending();
        }
    }

    /**
     * Bindings are released here rather than in onDestroyView, because lazy fragments reuse
     * rootView when the view is created again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onReleaseResources();
        if (isEventBusEnabled()) {
            EventBusHelper.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Dagger's object graph, handed over in onCreate before the view is made.
     */
    protected void onGraphReady(ApplicationComponent graph) {
        //empty implementation
    }

    /**
     * Runs in onViewCreated, just before initData.
     */
    public void onInitData() {
        //empty implementation
    }

    /**
     * Runs in onDestroy.
     */
    public void onReleaseResources() {
        //empty implementation
    }

    /**
     * Runs each time the fragment is shown to the user.
     */
    protected void loadIfPending() {
        //empty implementation
    }

    /**
     * Loads the page again; the reload view calls it when tapped.
     */
    protected void loadData() {
        //empty implementation
    }

    /**
     * 显示网络错误时的重新加载页面
     */
    protected void showReloadView() {
        if (reloadView == null || reloadView.getParent() != rootView) {
            reloadView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) rootView, false);
            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            ((ViewGroup) rootView).addView(reloadView);
        }
        reloadView.setVisibility(View.VISIBLE);
    }

    protected void hideReloadView() {
        if (reloadView != null) {
            reloadView.setVisibility(View.GONE);
        }
    }

    /**
     * Override to return true. The value must not change during the fragment's life, because
     * registration and unregistration both read it.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Only delivered when isEventBusEnabled is true; runs on the main thread, and null messages
     * are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonMessageEvent(TypedItem message) {
        if (message != null) {
            onCommonMessage(message);
        }
    }

    protected void onCommonMessage(TypedItem message) {
    }

    public View getRootView() {
        return rootView;
    }

    public BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    public BaseFragment findChildFragmentByTag(String tag) {
        return (BaseFragment) getChildFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewIn(View parentView, int id) {
        return (V) parentView.findViewById(id);
    }

    /**
     * Shows title in the host's navigation bar.
     */
    protected void setTitleOverride(String title) {
        getBaseActivity().setTitleText(title);
    }

    protected void showActivityLoading() {
        getBaseActivity().showLoading();
    }

    protected void startActivityOfClass(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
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
}
