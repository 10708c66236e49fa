/*
 * Binds CalendarDetailActivity's four read-only text fields by id in the constructor and sets them
 * back to null in unbind; no click listeners are attached.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class CalendarDetailActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private CalendarDetailActivity target;

  @UiThread
  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target) {
    // The window's decor view is the source in which each id is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if its id is missing or has another view type, rather than
    // later when showDetail writes to the field.
    target.mTvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    target.mTvSelectCustorm = Utils.findRequiredViewAsType(source, R.id.tv_select_custorm, "field 'mTvSelectCustorm'", TextView.class);
    target.mTvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);
  }

  @Override public void unbind() {
    CalendarDetailActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectType = null;
    target.mTvSelectCustorm = null;
    target.mTvSelectTime = null;
    target.mTvMemo = null;

    super.unbind();
  }
}
