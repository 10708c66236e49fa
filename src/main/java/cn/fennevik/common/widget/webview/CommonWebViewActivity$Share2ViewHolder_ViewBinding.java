/*
 * Binds the single share button of CommonWebViewActivity.Share2ViewHolder by resource id from an
 * inflated footer layout, throwing if it is missing or not a Button. unbind clears the field and
 * the target, and a second unbind throws IllegalStateException.
 */
package cn.fennevik.common.widget.webview;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class CommonWebViewActivity$Share2ViewHolder_ViewBinding implements Unbinder {
  private CommonWebViewActivity.Share2ViewHolder target;

  @UiThread
  public CommonWebViewActivity$Share2ViewHolder_ViewBinding(CommonWebViewActivity.Share2ViewHolder target, View source) {
    this.target = target;

    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'mBtnShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity.Share2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnShare = null;
  }
}
