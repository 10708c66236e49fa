/*
 * Binds SupportServiceActivity's support-list container and its question row through ButterKnife,
 * and sends taps on the row to the activity's no-argument onClick, which opens the common-problems
 * screen. unbind nulls both fields, detaches the listener through the kept reference and then runs
 * the base cleanup. It may be called only once.
 */
package cn.fennevik.ui.main.workroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class SupportServiceActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private SupportServiceActivity target;

    /**
     * Kept so unbind can remove the click listener, which captures the activity.
     */
    private View rlQuestionView;

    @UiThread
    public SupportServiceActivity_ViewBinding(SupportServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupportServiceActivity_ViewBinding(final SupportServiceActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLlRemoteSupport = Utils.findRequiredViewAsType(source, R.id.ll_remote_support, "field 'mLlRemoteSupport'", LinearLayout.class);
        View view;
        // The row is found once and used both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.rl_question, "field 'mRlQuestion' and method 'onClick'");
        target.mRlQuestion = Utils.castView(view, R.id.rl_question, "field 'mRlQuestion'", RelativeLayout.class);
        rlQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SupportServiceActivity target = this.target;
        // A second unbind throws here instead of dereferencing the already-cleared rlQuestionView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlRemoteSupport = null;
        target.mRlQuestion = null;

        rlQuestionView.setOnClickListener(null);
        rlQuestionView = null;

        super.unbind();
    }
}
