/*
 * Base fragment that delays loading data until its view exists and the user can see it.
 * onCreateView keeps the first root view and reuses it on later calls. setUserVisibleHint records
 * visibility and triggers lazyLoad when lazy mode is on, while subclasses decide through the
 * viewCreated, userVisible and dataLoaded flags whether loading really runs.
 */
package cn.fennevik.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends BaseFragment {
    //每个页面的加载
    protected boolean lazyEnabled = false;
    //切换只UI绘制，不重复加载数据
    // true表示被用户可见
    protected boolean userVisible, viewCreated, dataLoaded;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited; reusing it keeps the view and its state when the fragment's view
        // is created again.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            // viewCreated is set only in lazy mode, so it stays false when lazy loading is off.
            if (isLazyEnabled()) {
                viewCreated = true;
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            userVisible = true;
            dispatchVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    protected void dispatchVisible() {
        //界面创建后，和对用户可见的时候，就加载指定接口显示数据
        if (isLazyEnabled()) {
            lazyLoad();
        }
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();

    public boolean isLazyEnabled() {
        return lazyEnabled;
    }
}
