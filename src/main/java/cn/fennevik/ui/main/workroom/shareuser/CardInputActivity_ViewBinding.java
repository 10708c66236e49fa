/*
 * Binds CardInputActivity's two inputs, save button and counter text under a root view, and
 * forwards save taps to onViewClicked. unbind clears the fields and the listener and throws if
 * called twice.
 */
package cn.fennevik.ui.main.workroom.shareuser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.DisableEmojiEditText;

import android.support.annotation.UiThread;

public class CardInputActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private CardInputActivity target;

  /**
   * Kept so unbind can detach the save listener.
   */
  private View viewBtnSave;

  @UiThread
  public CardInputActivity_ViewBinding(CardInputActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardInputActivity_ViewBinding(final CardInputActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Cast to DisableEmojiEditText, not a plain EditText, so the activity can call its
    // setMaxLength.
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", DisableEmojiEditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the tap to the activity's save handler without passing the view.
        target.onViewClicked();
      }
    });
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    CardInputActivity target = this.target;
    // A null target means bindings were already cleared, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIntroduce = null;
    target.etWx = null;
    target.btnSave = null;
    target.mTvNote = null;

    // Removing the listener drops the button's reference back to the activity.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    super.unbind();
  }
}
