/*
 * Binds IntroduceActivity's edit box, submit button and counter text to views under a root view,
 * and forwards submit taps to the activity's no-argument onClick. unbind clears those fields and
 * the listener, and fails if it is called twice.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class IntroduceActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private IntroduceActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewBtnLogin;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with the quoted field name if the id is absent or not an EditText.
    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on because the target handler takes no parameters.
        target.onClick();
      }
    });
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroduceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdittext = null;
    target.mBtnLogin = null;
    target.mTvNote = null;

    // Detaching the listener drops the reference from the button back to the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;

    super.unbind();
  }
}
