/*
 * Binds ComDetailActivity's four text fields and its delete button by id, and clears all five in
 * unbind; none of them gets a click listener.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ComDetailActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private ComDetailActivity target;

  @UiThread
  public ComDetailActivity_ViewBinding(ComDetailActivity target) {
    // With no source view, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComDetailActivity_ViewBinding(ComDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvComTime = Utils.findRequiredViewAsType(source, R.id.tv_com_time, "field 'mTvComTime'", TextView.class);
    target.mTvComRemind = Utils.findRequiredViewAsType(source, R.id.tv_com_remind, "field 'mTvComRemind'", TextView.class);
    target.mTvComContent = Utils.findRequiredViewAsType(source, R.id.tv_com_content, "field 'mTvComContent'", TextView.class);
    // The button must still exist in the layout: a missing id makes this required lookup throw,
    // even though the activity hides the button.
    target.btnDeleteComRecord = Utils.findRequiredViewAsType(source, R.id.btn_delete_com_record, "field 'btnDeleteComRecord'", Button.class);
  }

  @Override public void unbind() {
    ComDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvComTime = null;
    target.mTvComRemind = null;
    target.mTvComContent = null;
    target.btnDeleteComRecord = null;

    super.unbind();
  }
}
