/*
 * Finds LookCustomActivity's list, empty image and pull layout by id under a root view, and nulls
 * them on unbind. The one-argument constructor binds against the window's decor view.
 */
package cn.fennevik.ui.main.workroom.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import android.support.annotation.UiThread;

public class LookCustomActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private LookCustomActivity target;

    @UiThread
    public LookCustomActivity_ViewBinding(LookCustomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookCustomActivity_ViewBinding(LookCustomActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has the
        // wrong type, so layout mismatches fail at bind time.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        LookCustomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeated unbind call throw at the check above.
        this.target = null;

        target.mRecycleView = null;
        target.mIvEmpty = null;
        target.ptr = null;

        // The superclass bindings are released last, after this class's fields.
        super.unbind();
    }
}
