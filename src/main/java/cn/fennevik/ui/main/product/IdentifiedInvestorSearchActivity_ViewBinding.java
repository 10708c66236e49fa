/*
 * Connects the search activity's cancel text and filter field to views in its layout and routes
 * taps on cancel to OnClick. unbind detaches them again, and the base class binding handles the
 * views that the base class declares.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.ui.contacts.ClearEditText;

import android.support.annotation.UiThread;

public class IdentifiedInvestorSearchActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private IdentifiedInvestorSearchActivity activity;

  private View cancelView;

  @UiThread
  public IdentifiedInvestorSearchActivity_ViewBinding(IdentifiedInvestorSearchActivity activity) {
    // With only the activity given, the window's decor view is the search root, so the whole
    // layout is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public IdentifiedInvestorSearchActivity_ViewBinding(final IdentifiedInvestorSearchActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    // findRequiredView fails if the layout lacks this id; the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    activity.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a repeated tap that arrives in quick succession, so one double
    // tap cannot run onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.OnClick(clicked);
      }
    });
    activity.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    IdentifiedInvestorSearchActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the activity reference first makes a second unbind throw instead of touching
    // released views.
    this.activity = null;

    activity.tv_cancel = null;
    activity.filter_edit = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
