/*
 * Binds SetPwdActivity's two password fields and its confirm button from a view tree, and sends
 * debounced confirm clicks to the activity's no-argument onClick(). The base binding runs first in
 * the constructor. unbind() clears this class's fields and listener before it hands off to the
 * base unbind().
 */
package cn.fennevik.ui.loginandregist;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.ClearEditText;

import android.support.annotation.UiThread;

public class SetPwdActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private SetPwdActivity target;

    private View confirmView;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // An activity binds against its window's decor view, so every id looked up below must be
        // found in that tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", ClearEditText.class);
        target.mEtRepwd = Utils.findRequiredViewAsType(source, R.id.et_repwd, "field 'mEtRepwd'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SetPwdActivity target = this.target;
        // A second unbind() fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPwd = null;
        target.mEtRepwd = null;
        target.mBtnConfirm = null;

        // The anonymous listener captured the activity, so removing it lets the button stop
        // referring to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
