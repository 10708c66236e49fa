/*
 * Looks up the pull-to-refresh layout and the list by id for AllProductListActivity and clears
 * both on unbind. A layout lacking either id fails when binding.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllProductListActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private AllProductListActivity target;

    @UiThread
    public AllProductListActivity_ViewBinding(AllProductListActivity target) {
        // Binds against the decor view so lookups cover the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllProductListActivity_ViewBinding(AllProductListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        AllProductListActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mPtr = null;

        super.unbind();
    }
}
