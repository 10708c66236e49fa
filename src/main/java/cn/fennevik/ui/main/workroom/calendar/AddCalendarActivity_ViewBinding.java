/*
 * Binds AddCalendarActivity's seven view fields by id. Clicks on the type, customer and time
 * fields go to its single onClick, which tells them apart by view id. unbind clears the fields and
 * the three click listeners, and may run only once.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AddCalendarActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private AddCalendarActivity target;

  private View viewSelectType;
  private View viewSelectCustorm;
  private View viewSelectTime;

  @UiThread
  public AddCalendarActivity_ViewBinding(AddCalendarActivity target) {
    // The decor view covers the whole window, so every id is searched from the top of the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCalendarActivity_ViewBinding(final AddCalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The same View is cast into the field and also kept in viewSelectType, so unbind can still
    // remove its listener after the target's field is nulled.
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onClick'");
    target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", TextView.class);
    viewSelectType = view;
    // Debouncing drops a quick second tap, so one tap starts one picker activity or shows the time
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_custorm, "field 'mTvSelectCustorm' and method 'onClick'");
    target.mTvSelectCustorm = Utils.castView(view, R.id.tv_select_custorm, "field 'mTvSelectCustorm'", TextView.class);
    viewSelectCustorm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onClick'");
    target.mTvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views have no click handler, so they are only looked up and cast.
    target.mEditTvMemo = Utils.findRequiredViewAsType(source, R.id.edit_tv_memo, "field 'mEditTvMemo'", EditText.class);
    target.mTvTiptype = Utils.findRequiredViewAsType(source, R.id.tv_tiptype, "field 'mTvTiptype'", TextView.class);
    target.mTvCustomName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'mTvCustomName'", TextView.class);
    target.mTvTiptime = Utils.findRequiredViewAsType(source, R.id.tv_tiptime, "field 'mTvTiptime'", TextView.class);
  }

  @Override public void unbind() {
    AddCalendarActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectType = null;
    target.mTvSelectCustorm = null;
    target.mTvSelectTime = null;
    target.mEditTvMemo = null;
    target.mTvTiptype = null;
    target.mTvCustomName = null;
    target.mTvTiptime = null;

    // Removing each listener drops the reference to the activity that it holds through target.
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewSelectCustorm.setOnClickListener(null);
    viewSelectCustorm = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
