/*
 * Binds the views of a ConsumerFragment layout to its fields with ButterKnife and routes taps on
 * the three header labels and the sort icon to the fragment's onClick. The constructor looks up
 * each view in the inflated source view, casts it and stores it on the target. unbind later clears
 * those fields and detaches the listeners, and it may run only once per binding.
 */
package cn.fennevik.ui.main.consumer;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ConsumerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private ConsumerFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached.
   */
  private View viewCreateTime;

  private View viewInvestAmount;

  private View viewInvestCount;

  private View viewSort;

  @UiThread
  public ConsumerFragment_ViewBinding(final ConsumerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time' and method 'onClick'");
    target.tv_create_time = Utils.castView(view, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    viewCreateTime = view;
    // The debouncing listener drops further taps that arrive before the current one has been
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invest_amount, "field 'tv_invest_amount' and method 'onClick'");
    target.tv_invest_amount = Utils.castView(view, R.id.tv_invest_amount, "field 'tv_invest_amount'", TextView.class);
    viewInvestAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invest_count, "field 'tv_invest_count' and method 'onClick'");
    target.tv_invest_count = Utils.castView(view, R.id.tv_invest_count, "field 'tv_invest_count'", TextView.class);
    viewInvestCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sort, "field 'img_sort' and method 'onClick'");
    target.img_sort = Utils.castView(view, R.id.img_sort, "field 'img_sort'", ImageView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This container is bound but gets no listener, so unbind only clears its field.
    target.ll_header_container = Utils.findRequiredViewAsType(source, R.id.ll_header_container, "field 'll_header_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumerFragment target = this.target;
    // A second call throws, because the first call has already set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;
    target.tv_create_time = null;
    target.tv_invest_amount = null;
    target.tv_invest_count = null;
    target.img_sort = null;
    target.ll_header_container = null;

    // Listeners are removed because each anonymous listener holds the fragment through the
    // captured target parameter.
    viewCreateTime.setOnClickListener(null);
    viewCreateTime = null;
    viewInvestAmount.setOnClickListener(null);
    viewInvestAmount = null;
    viewInvestCount.setOnClickListener(null);
    viewInvestCount = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
  }
}
