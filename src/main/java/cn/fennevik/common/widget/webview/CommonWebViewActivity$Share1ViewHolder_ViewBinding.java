/*
 * Binds the three footer text views of CommonWebViewActivity.Share1ViewHolder to views found by
 * resource id in an inflated layout, throwing if any is missing or of the wrong type. unbind
 * clears those fields and the target reference.
 */
package cn.fennevik.common.widget.webview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class CommonWebViewActivity$Share1ViewHolder_ViewBinding implements Unbinder {
  private CommonWebViewActivity.Share1ViewHolder target;

  @UiThread
  public CommonWebViewActivity$Share1ViewHolder_ViewBinding(CommonWebViewActivity.Share1ViewHolder target, View source) {
    this.target = target;

    target.tvCopyWriter = Utils.findRequiredViewAsType(source, R.id.tv_copy_writer, "field 'tvCopyWriter'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity.Share1ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopyWriter = null;
    target.tvShare = null;
    target.tvAppointment = null;
  }
}
