/*
 * Binds MyUserInfoActivity's view fields to views in its layout through ButterKnife, routes clicks
 * on six of those views to the activity's onClick handlers, and undoes both in unbind. The
 * constructor looks up each id under a root view and assigns the typed view to the activity's
 * field. For each clickable view it also keeps the view in a private field and attaches a
 * debounced listener. unbind nulls the activity's fields, detaches the six listeners through the
 * kept references and then lets the base binding clean up its own part; it may run only once.
 */
package cn.fennevik.ui.main.workroom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class MyUserInfoActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MyUserInfoActivity target;

    /**
     * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
     * them to remove their listeners after those fields are nulled.
     */
    private View phoneView;
    private View changeLoginpwdView;
    private View versionInfoView;
    private View changeGestureView;
    private View exitView;
    private View headView;

    @UiThread
    public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
        // The base binding runs first, so the fields declared in the base activity are bound
        // before this class binds its own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException quoting the description string if
        // the id is missing from the layout or the view has another type, so a layout mismatch
        // fails here rather than as a later null.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once as a plain View and then
        // cast, so the same instance gets the field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onClick'");
        target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
        phoneView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap does not
        // fire onClick twice; the clicked view is passed on to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_loginpwd, "field 'mLlChangeLoginpwd' and method 'onClick'");
        target.mLlChangeLoginpwd = Utils.castView(view, R.id.ll_change_loginpwd, "field 'mLlChangeLoginpwd'", LinearLayout.class);
        changeLoginpwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_versioninfo, "field 'mLlVersioninfo' and method 'onClick'");
        target.mLlVersioninfo = Utils.castView(view, R.id.ll_versioninfo, "field 'mLlVersioninfo'", LinearLayout.class);
        versionInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_gesture, "field 'mLlChangeGesture' and method 'onClick'");
        target.mLlChangeGesture = Utils.castView(view, R.id.ll_set_gesture, "field 'mLlChangeGesture'", LinearLayout.class);
        changeGestureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onClick'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_default_head, "field 'mIvHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onClick'");
        target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The head row calls the no-argument onClick overload, so unlike the other rows no
                // view is passed for this click.
                target.onClick();
            }
        });
        target.mTvGestureIndicator = Utils.findRequiredViewAsType(source, R.id.tv_gesture_indicator, "field 'mTvGestureIndicator'", TextView.class);
        target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'mTvDeptName'", TextView.class);
        target.mLlDeptName = Utils.findRequiredViewAsType(source, R.id.ll_dept_name, "field 'mLlDeptName'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyUserInfoActivity target = this.target;
        // A second unbind finds target already null and stops here, before it touches kept views
        // that would also be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references lets the views be collected with the layout once
        // unbinding is done.
        target.mTvPhone = null;
        target.mLlPhone = null;
        target.mLlChangeLoginpwd = null;
        target.mLlVersioninfo = null;
        target.mLlChangeGesture = null;
        target.mBtnExit = null;
        target.mTvName = null;
        target.mIvHead = null;
        target.mRlHead = null;
        target.mTvGestureIndicator = null;
        target.mTvDeptName = null;
        target.mLlDeptName = null;

        // Each listener captures the activity, so detaching it keeps the activity from staying
        // reachable through a view that outlives it.
        phoneView.setOnClickListener(null);
        phoneView = null;
        changeLoginpwdView.setOnClickListener(null);
        changeLoginpwdView = null;
        versionInfoView.setOnClickListener(null);
        versionInfoView = null;
        changeGestureView.setOnClickListener(null);
        changeGestureView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        headView.setOnClickListener(null);
        headView = null;

        // The base cleanup runs last, after this class has released everything it added.
        super.unbind();
    }
}
