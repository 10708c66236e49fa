/*
 * Binds the fragment's pull-to-zoom scroll view by id from the source view and clears it again on
 * unbind. Because unbind nulls the target first, a second unbind call throws
 * IllegalStateException.
 */
package cn.fennevik.ui.main.workroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.pulltozoomview.PullToZoomScrollViewEx;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class WorkRoomFragment_ViewBinding implements Unbinder {
  private WorkRoomFragment target;

  @UiThread
  public WorkRoomFragment_ViewBinding(WorkRoomFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws when the id is missing or the view has another
    // type.
    target.mPulltozoomScrollview = Utils.findRequiredViewAsType(source, R.id.pulltozoom_scrollview, "field 'mPulltozoomScrollview'", PullToZoomScrollViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPulltozoomScrollview = null;
  }
}
