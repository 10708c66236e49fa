/*
 * Links ProtocolActivity's mTextview to the textview id in the given root, or in the window's
 * decor view by default. It clears that link on unbind before the base binding unbinds.
 */
package cn.fennevik.ui.loginandregist;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ProtocolActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private ProtocolActivity target;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTextview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'mTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mTextview = null;

    super.unbind();
  }
}
