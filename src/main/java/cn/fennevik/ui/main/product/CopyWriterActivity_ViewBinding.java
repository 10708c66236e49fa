/*
 * Binds the content EditText, the four share/copy buttons and the footer container of
 * CopyWriterActivity under the given root view. Each button's click is routed through a debouncing
 * listener to the activity's single onClick, which dispatches on view id. unbind nulls the
 * activity fields, detaches the four listeners from the retained views, then lets the base binding
 * clean up. A second unbind throws.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class CopyWriterActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private CopyWriterActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View weixinView;
  private View friendView;
  private View messageView;
  private View copyView;

  @UiThread
  public CopyWriterActivity_ViewBinding(CopyWriterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyWriterActivity_ViewBinding(final CopyWriterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_tv_content, "field 'editText'", EditText.class);
    View view;
    // Looks up the view first and casts it separately, because the same view both fills a field
    // and receives a click listener. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    weixinView = view;
    // The debouncing listener drops repeated clicks that arrive before the next main-thread frame,
    // which prevents starting two shares from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onClick'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onClick'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'onClick'");
    target.llCopy = Utils.castView(view, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The footer container only gets a field and no listener. The activity toggles its enabled
    // state to gate clicks.
    target.llFooterContainer = Utils.findRequiredViewAsType(source, R.id.ll_footer_container, "field 'llFooterContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CopyWriterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.llWeixin = null;
    target.llFriend = null;
    target.llMessage = null;
    target.llCopy = null;
    target.llFooterContainer = null;

    // Removing the listeners breaks the reference from the views back to the target activity
    // through the anonymous classes.
    weixinView.setOnClickListener(null);
    weixinView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    copyView.setOnClickListener(null);
    copyView = null;

    super.unbind();
  }
}
