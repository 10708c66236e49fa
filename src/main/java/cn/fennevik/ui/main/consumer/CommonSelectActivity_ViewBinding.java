/*
 * Binds CommonSelectActivity's recycler view field to the view with that id inside the source view
 * and clears it again on unbind. The one-argument constructor uses the window's decor view as the
 * source. The lookup fails at bind time if the view is missing or has the wrong type. unbind
 * throws when called twice, and it nulls this class's field before the base class clears its own.
 */
package cn.fennevik.ui.main.consumer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class CommonSelectActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    /**
     * Null after unbind; that is how a second unbind is detected.
     */
    private CommonSelectActivity activity;

    @UiThread
    public CommonSelectActivity_ViewBinding(CommonSelectActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CommonSelectActivity_ViewBinding(CommonSelectActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.select_recycler_view = Utils.findRequiredViewAsType(source, R.id.select_recycler_view, "field 'select_recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommonSelectActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.select_recycler_view = null;

        super.unbind();
    }
}
