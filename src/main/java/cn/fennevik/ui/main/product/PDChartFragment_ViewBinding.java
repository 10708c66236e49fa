/*
 * Looks up the segment control, the history item and the history recycler under the fragment's
 * root view, and sends history-item clicks to the fragment's OnClick. unbind nulls all three
 * fields and the stored click view, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package cn.fennevik.ui.main.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.widget.SettingsItem;

import com.sevenheaven.segmentcontrol.SegmentControl;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class PDChartFragment_ViewBinding implements Unbinder {
    private PDChartFragment target;
    private View itemHistoryNetValueView;

    @UiThread
    public PDChartFragment_ViewBinding(final PDChartFragment target, View source) {
        this.target = target;
        target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
        View view;
        // The description names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.item_history_net_value, "field 'item_history_net_value' and method 'OnClick'");
        target.item_history_net_value = Utils.castView(view, R.id.item_history_net_value, "field 'item_history_net_value'", SettingsItem.class);
        // The view is kept so that unbind can detach its click listener.
        itemHistoryNetValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.rv_history_net_value = Utils.findRequiredViewAsType(source, R.id.rv_history_net_value, "field 'rv_history_net_value'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PDChartFragment target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.segmentControl = null;
        target.item_history_net_value = null;
        target.rv_history_net_value = null;

        itemHistoryNetValueView.setOnClickListener(null);
        itemHistoryNetValueView = null;
    }
}
