/*
 * Connects BaseStatusFragment's list and refresh-layout fields to views under a source view and
 * clears them again. Both views are required; unbind nulls them and may be called only once.
 */
package cn.fennevik.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.refresh.FenneVikRefreshFrameLayout;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BaseStatusFragment_ViewBinding implements Unbinder {
  private BaseStatusFragment fragment;

  @UiThread
  public BaseStatusFragment_ViewBinding(BaseStatusFragment fragment, View source) {
    this.fragment = fragment;

    fragment.base_recycler_view = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'base_recycler_view'", RecyclerView.class);
    fragment.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", FenneVikRefreshFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStatusFragment fragment = this.fragment;
    // A second unbind throws because the fragment reference was already cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.base_recycler_view = null;
    fragment.ptr = null;
  }
}
