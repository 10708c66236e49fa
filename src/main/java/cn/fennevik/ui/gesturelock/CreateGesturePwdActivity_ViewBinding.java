/*
 * Butter Knife binding that finds the two views of CreateGesturePwdActivity, writes them into its
 * fields, and clears them again on unbind.
 */
package cn.fennevik.ui.gesturelock;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.lockPatternView.LockPatternView;

import android.support.annotation.UiThread;

/**
 * 设置手势密码
 */
public class CreateGesturePwdActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {

    private CreateGesturePwdActivity target;

    @UiThread
    public CreateGesturePwdActivity_ViewBinding(CreateGesturePwdActivity target) {
        // Uses the whole window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGesturePwdActivity_ViewBinding(CreateGesturePwdActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type.
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.gesturepwd_create_text, "field 'mHeaderText'", TextView.class);
        target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.gesturepwd_create_lockview, "field 'mLockPatternView'", LockPatternView.class);
    }

    @Override
    public void unbind() {
        CreateGesturePwdActivity target = this.target;
        // unbind works only once; after the first call target is null, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderText = null;
        target.mLockPatternView = null;

        super.unbind();
    }
}
