/*
 * Butter Knife view binding for `CooperationActivity`. The constructor looks up each required view
 * by id and assigns it to the activity's field. It also wires the share button's click to
 * `onViewClicked` through a debouncing listener. `unbind` clears those fields and the listener,
 * then runs the base class unbind; a second call throws.
 */
package cn.fennevik.ui.main.workroom;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.annotation.UiThread;

public class CooperationActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private CooperationActivity target;

    private View tvShareView;

    @UiThread
    public CooperationActivity_ViewBinding(CooperationActivity target) {
        // With no root given, lookups start from the window's decor view, so they cover the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooperationActivity_ViewBinding(final CooperationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The view is fetched once and kept in `tvShareView`, so `unbind` can remove the click
        // listener even after the activity field has been cleared.
        View view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        // The debouncing listener drops clicks that follow too closely on a previous one, so a
        // fast double tap opens one share dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CooperationActivity target = this.target;
        // `target` is nulled on the first unbind, so a second call is rejected here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.appBarLayout = null;
        target.tvShare = null;

        tvShareView.setOnClickListener(null);
        tvShareView = null;

        // The base class unbind runs last, after this class has released the fields it owns.
        super.unbind();
    }
}
