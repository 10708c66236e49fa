/*
 * Connects AddAllocationSelectListActivity's recyclerView field to its layout view when
 * constructed, and clears it again on unbind, which throws if called a second time.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AddAllocationSelectListActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  /**
   * Bound activity; set to null by unbind so a repeated call can be detected.
   */
  private AddAllocationSelectListActivity activity;

  @UiThread
  public AddAllocationSelectListActivity_ViewBinding(AddAllocationSelectListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddAllocationSelectListActivity_ViewBinding(AddAllocationSelectListActivity activity,
      View source) {
    super(activity, source);

    this.activity = activity;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddAllocationSelectListActivity activity = this.activity;
    // A second unbind fails here instead of clearing fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    activity.recyclerView = null;

    super.unbind();
  }
}
