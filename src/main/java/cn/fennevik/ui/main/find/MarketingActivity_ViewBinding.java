/*
 * Connects MarketingActivity's annotated fields and click handler to its layout and removes those
 * links again. The constructor finds each required view, stores it in the matching activity field
 * and routes clicks on the three sort labels and the other view to onViewClicked through debounced
 * listeners. The clickable views are also kept here so unbind can remove their listeners after
 * clearing the activity fields, before the parent binding clears its own.
 */
package cn.fennevik.ui.main.find;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.annotation.UiThread;

public class MarketingActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private MarketingActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View newConsumerView;
    private View oldConsumerView;
    private View allConsumerView;
    private View otherView;

    @UiThread
    public MarketingActivity_ViewBinding(MarketingActivity target) {
        // With no root view given, the search starts from the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketingActivity_ViewBinding(final MarketingActivity target, View source) {
        // The parent binding runs first and binds the base activity's views.
        super(target, source);
        this.target = target;

        View view;
        // A view missing from the layout or of the wrong class fails here with an error that names
        // the field, instead of leaving a null field.
        target.mMagicIndicator = Utils
                .findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'",
                        MagicIndicator.class);
        target.mViewPager = Utils
                .findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLlScreen = Utils
                .findRequiredViewAsType(source, R.id.ll_screen, "field 'mLlScreen'", LinearLayout.class);
        // This label is both a field and a click source, so it is found once, then cast and
        // stored, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_new_consumer, "field 'mTvNewConsumer' and method 'onViewClicked'");
        target.mTvNewConsumer = Utils.castView(view, R.id.tv_new_consumer, "field 'mTvNewConsumer'", TextView.class);
        newConsumerView = view;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so one tap cannot trigger two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_old_consumer, "field 'mTvOldConsumer' and method 'onViewClicked'");
        target.mTvOldConsumer = Utils.castView(view, R.id.tv_old_consumer, "field 'mTvOldConsumer'", TextView.class);
        oldConsumerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_consumer, "field 'mTvAllConsumer' and method 'onViewClicked'");
        target.mTvAllConsumer = Utils.castView(view, R.id.tv_all_consumer, "field 'mTvAllConsumer'", TextView.class);
        allConsumerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        // The other view is looked up only for clicks and has no matching field in the activity.
        otherView = Utils.findRequiredView(source, R.id.other, "method 'onViewClicked'");
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MarketingActivity target = this.target;
        // A second unbind fails at once instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor so the activity no longer holds these views.
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.mLlScreen = null;
        target.mTvNewConsumer = null;
        target.mTvOldConsumer = null;
        target.mTvAllConsumer = null;
        target.mFlContent = null;

        newConsumerView.setOnClickListener(null);
        newConsumerView = null;
        oldConsumerView.setOnClickListener(null);
        oldConsumerView = null;
        allConsumerView.setOnClickListener(null);
        allConsumerView = null;
        otherView.setOnClickListener(null);
        otherView = null;

        // The parent unbinds last, matching the constructor, where it bound first.
        super.unbind();
    }
}
