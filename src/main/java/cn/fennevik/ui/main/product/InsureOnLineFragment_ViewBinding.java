/*
 * Binds the web fragment's refresh frame, progress bar and WebView to views under the given root,
 * and clears those fields in unbind.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.refresh.FenneVikRefreshFrameLayout;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class InsureOnLineFragment_ViewBinding implements Unbinder {
  private InsureOnLineFragment target;

  @UiThread
  public InsureOnLineFragment_ViewBinding(InsureOnLineFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here at bind time, not later at first use.
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", FenneVikRefreshFrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webdisplay_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_page, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureOnLineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.ptr = null;
    target.progressBar = null;
    // After this, webView is null, which is the case enableRate and disableRate test for before
    // calling into the page.
    target.webView = null;
  }
}
