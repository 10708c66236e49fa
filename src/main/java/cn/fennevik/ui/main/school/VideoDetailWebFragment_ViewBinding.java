/*
 * Binds the pull-to-refresh frame, progress bar and WebView of VideoDetailWebFragment from its
 * layout into the fragment's fields, and sets those fields to null on unbind.
 */
package cn.fennevik.ui.main.school;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class VideoDetailWebFragment_ViewBinding implements Unbinder {
  private VideoDetailWebFragment target;

  @UiThread
  public VideoDetailWebFragment_ViewBinding(VideoDetailWebFragment target, View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrFrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webdisplay_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_page, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailWebFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws here; after unbind the
    // fragment's view fields are null, so its checks of webView and ptr against null matter from
    // then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr = null;
    target.progressBar = null;
    target.webView = null;
  }
}
