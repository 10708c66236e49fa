/*
 * Connects the header fragment's view fields to the views under a given root and releases them on
 * unbind. The constructor looks up each field's view by id with ButterKnife's Utils, which throws
 * with the quoted field description when a view is absent or of another type. Unbind may be called
 * at most once and sets every bound field back to null.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * PDHeaderFragment View
 */
public class PDHeaderFragment_ViewBinding implements Unbinder {

    private PDHeaderFragment target;

    /**
     * The caller supplies the root view here, whereas the activity binding derives its root from
     * the window.
     */
    @UiThread
    public PDHeaderFragment_ViewBinding(PDHeaderFragment target, View source) {
        this.target = target;

        target.tv_insure_name = Utils.findRequiredViewAsType(source, R.id.tv_insure_name, "field 'tv_insure_name'",
				TextView.class);
        target.tv_product_annual_return = Utils.findRequiredViewAsType(source, R.id.tv_product_annual_return,
				"field 'tv_product_annual_return'", TextView.class);
        target.tv_common = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tv_common'", TextView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        target.tv_left_des = Utils.findRequiredViewAsType(source, R.id.tv_left_des, "field 'tv_left_des'", TextView.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.tv_middle_des = Utils.findRequiredViewAsType(source, R.id.tv_middle_des, "field 'tv_middle_des'",
				TextView.class);
        target.ll_right_container = Utils.findRequiredViewAsType(source, R.id.ll_right_container,
				"field 'll_right_container'", LinearLayout.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tv_right_des = Utils.findRequiredViewAsType(source, R.id.tv_right_des, "field 'tv_right_des'",
				TextView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets the field be cleared before the views are released; a
        // repeated call sees null and throws.
        PDHeaderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields drops the fragment's references to its views, so the views do not
        // stay reachable through the fragment.
        target.tv_insure_name = null;
        target.tv_product_annual_return = null;
        target.tv_common = null;
        target.tv_left = null;
        target.tv_left_des = null;
        target.tv_middle = null;
        target.tv_middle_des = null;
        target.ll_right_container = null;
        target.tv_right = null;
        target.tv_right_des = null;
        target.ll_comment = null;
        target.tv_comment = null;
    }
}
