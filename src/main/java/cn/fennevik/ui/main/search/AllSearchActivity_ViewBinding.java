/*
 * Binds AllSearchActivity's views by id from a source view and routes cancel clicks to
 * onViewClicked. unbind reverses each assignment so the activity holds no view references.
 */
package cn.fennevik.ui.main.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.ui.contacts.ClearEditText;

import android.support.annotation.UiThread;

public class AllSearchActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private AllSearchActivity target;

  private View cancelView;

  @UiThread
  public AllSearchActivity_ViewBinding(AllSearchActivity target) {
    // When no source view is given, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSearchActivity_ViewBinding(final AllSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AllSearchActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.filterEdit = null;
    target.fl_content = null;

    // The listener is removed explicitly because it captures the activity as target.
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
