/*
 * Binds the tail fragment's list view by id and clears it on unbind; a missing or mistyped view
 * fails when the binding is made.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * PDTailFragment View
 */
public class PDTailFragment_ViewBinding implements Unbinder {

    private PDTailFragment target;

    @UiThread
    public PDTailFragment_ViewBinding(PDTailFragment target, View source) {
        this.target = target;

        target.rv_tail = Utils.findRequiredViewAsType(source, R.id.rv_tail, "field 'rv_tail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind sees a null target and throws, so the binding can be released only once.
        PDTailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rv_tail = null;
    }
}
