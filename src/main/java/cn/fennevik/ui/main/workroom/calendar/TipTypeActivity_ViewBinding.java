/*
 * Connects TipTypeActivity's three TextView fields to their views and routes taps on each to the
 * activity's onClick. The one-argument constructor searches the window's decor view, and the
 * two-argument one does the lookups. It also keeps each view so unbind can later detach its
 * listener. The parent binding handles the base activity's views. unbind clears the fields and
 * listeners, then calls the parent's unbind.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class TipTypeActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private TipTypeActivity target;

  private View tvOneView;
  private View tvTwoView;
  private View tvOtherView;

  @UiThread
  public TipTypeActivity_ViewBinding(TipTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipTypeActivity_ViewBinding(final TipTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain tv_1, tv_2 and
    // tv_other.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'mTv1' and method 'onClick'");
    target.mTv1 = Utils.castView(view, R.id.tv_1, "field 'mTv1'", TextView.class);
    tvOneView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not set and
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'mTv2' and method 'onClick'");
    target.mTv2 = Utils.castView(view, R.id.tv_2, "field 'mTv2'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'mTvOther' and method 'onClick'");
    target.mTvOther = Utils.castView(view, R.id.tv_other, "field 'mTvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TipTypeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mTv2 = null;
    target.mTvOther = null;

    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;

    super.unbind();
  }
}
