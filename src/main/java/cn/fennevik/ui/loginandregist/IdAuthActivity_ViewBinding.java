/*
 * Binds the name, ID-number and confirm views into IdAuthActivity and makes confirm taps call its
 * no-argument onClick; unbind clears the fields and the listener.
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

//输入姓名和身份证号进行身份验证
public class IdAuthActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private IdAuthActivity target;
    private View confirmView;

    @UiThread
    public IdAuthActivity_ViewBinding(IdAuthActivity target) {
        // The decor view is the lookup root, so the activity's content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdAuthActivity_ViewBinding(final IdAuthActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditText.class);
        target.mEtIdnumber = Utils.findRequiredViewAsType(source, R.id.et_idnumber, "field 'mEtIdnumber'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        confirmView = view;
        // Rapid repeat taps are filtered by the debouncing listener, and the tapped view is
        // dropped because the target's onClick takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        IdAuthActivity target = this.target;
        if (target == null) {
            // A second unbind throws, since the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtName = null;
        target.mEtIdnumber = null;
        target.mBtnConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
