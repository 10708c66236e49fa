/*
 * Ties RefuseBespeakActivity's three view fields to views in its layout and routes the refuse
 * button's clicks to onViewClicked; unbind undoes both.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.DisableEmojiEditText;

import android.support.annotation.UiThread;

public class RefuseBespeakActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private RefuseBespeakActivity target;

  private View viewRefuse;

  @UiThread
  public RefuseBespeakActivity_ViewBinding(RefuseBespeakActivity target) {
    // With no source view given, the ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseBespeakActivity_ViewBinding(final RefuseBespeakActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", DisableEmojiEditText.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    viewRefuse = view;
    // A DebouncingOnClickListener drops a second tap that follows the first too closely, before
    // onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind() {
    RefuseBespeakActivity target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.tvNote = null;
    target.btnRefuse = null;

    // viewRefuse is kept apart from btnRefuse because the target's field is already nulled above;
    // clearing the listener drops its reference to the activity.
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;

    super.unbind();
  }
}
