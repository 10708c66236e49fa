/*
 * Finds the body recycler and the base-info item under the fragment's root view and sends
 * base-info clicks to the fragment's onClick. unbind nulls those fields, removes the click
 * listener and throws if it is called a second time.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.SettingsItem;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class PDBodyFragment_ViewBinding implements Unbinder {
    private PDBodyFragment target;
    private View itemBaseInfoView;


    @UiThread public PDBodyFragment_ViewBinding(final PDBodyFragment target, View source) {
        this.target = target;
        // Fails if the id is missing from the view or the view has a different type.
        target.rv_body = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'rv_body'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.item_base_info, "field 'item_base_info' and method 'onClick'");
        target.item_base_info = Utils.castView(view, R.id.item_base_info, "field 'item_base_info'", SettingsItem.class);
        itemBaseInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PDBodyFragment target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_body = null;
        target.item_base_info = null;

        itemBaseInfoView.setOnClickListener(null);
        itemBaseInfoView = null;
    }
}
