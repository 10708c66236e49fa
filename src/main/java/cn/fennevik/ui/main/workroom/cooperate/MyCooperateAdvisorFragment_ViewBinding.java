/*
 * Binds MyCooperateAdvisorFragment's pull-to-refresh container and RecyclerView to views under the
 * given root. It fails with a message naming the field if either id is missing. unbind nulls both
 * fields and throws if called twice.
 */
package cn.fennevik.ui.main.workroom.cooperate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyCooperateAdvisorFragment_ViewBinding implements Unbinder {
  private MyCooperateAdvisorFragment target;

  @UiThread
  public MyCooperateAdvisorFragment_ViewBinding(MyCooperateAdvisorFragment target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCooperateAdvisorFragment target = this.target;
    // target is cleared first, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mRecycleView = null;
  }
}
