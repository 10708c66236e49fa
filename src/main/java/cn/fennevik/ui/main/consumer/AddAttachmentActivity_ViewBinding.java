/*
 * Connects AddAttachmentActivity's annotated fields to views found by ID in the window's decor
 * view, and routes confirm-button taps to the activity's onClick through a debouncing listener.
 * unbind reverses this: it clears the fields and the listener and can run only once.
 */
package cn.fennevik.ui.main.consumer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AddAttachmentActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private AddAttachmentActivity target;

  private View clickView;

  @UiThread
  public AddAttachmentActivity_ViewBinding(AddAttachmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAttachmentActivity_ViewBinding(final AddAttachmentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEdittext'", EditText.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    // The view is kept so unbind can remove its listener later.
    clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddAttachmentActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittext = null;
    target.mTvNote = null;
    target.mBtnConfirm = null;
    target.mRvImage = null;

    clickView.setOnClickListener(null);
    clickView = null;

    // Subclass bindings are cleared before the base class clears its own.
    super.unbind();
  }
}
