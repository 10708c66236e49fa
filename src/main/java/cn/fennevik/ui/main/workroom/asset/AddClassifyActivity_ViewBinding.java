/*
 * Binds AddClassifyActivity's annotated fields to views in its layout and wires both picker rows
 * to onViewClicked, then undoes all of it on unbind. Lookups go through Butterknife's
 * required-view helpers, which throw when an id is absent from the layout, so a layout missing any
 * of these views fails at bind time rather than later.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

public class AddClassifyActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private AddClassifyActivity target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View viewSelectProduct;
    private View viewSelectClassify;

    @UiThread
    public AddClassifyActivity_ViewBinding(AddClassifyActivity target) {
        // Binds against the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddClassifyActivity_ViewBinding(final AddClassifyActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description strings only name the field or method in the error raised when a view is
        // missing.
        target.tvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_classify_title, "field 'tvClassifyTitle'", TextView.class);
        target.tvSelectClassify = Utils.findRequiredViewAsType(source, R.id.tv_select_classify, "field 'tvSelectClassify'", TextView.class);
        target.etClassifyName = Utils.findRequiredViewAsType(source, R.id.et_classify_name, "field 'etClassifyName'", EditText.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.etPercent = Utils.findRequiredViewAsType(source, R.id.et_percent, "field 'etPercent'", EditText.class);
        target.tvSelectProduct = Utils.findRequiredViewAsType(source, R.id.tv_select_product, "field 'tvSelectProduct'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_select_classify, "method 'onViewClicked'");
        viewSelectClassify = view;
        // The debouncing listener filters clicks arriving in quick succession before calling
        // onViewClicked, the handler both rows share and which switches on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_select_product, "method 'onViewClicked'");
        viewSelectProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddClassifyActivity target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the bound fields so the activity keeps no references to views after unbinding.
        target.tvClassifyTitle = null;
        target.tvSelectClassify = null;
        target.etClassifyName = null;
        target.tvPercent = null;
        target.etPercent = null;
        target.tvSelectProduct = null;
        target.mRecycleView = null;

        // Listeners are removed before the references are dropped.
        viewSelectClassify.setOnClickListener(null);
        viewSelectClassify = null;
        viewSelectProduct.setOnClickListener(null);
        viewSelectProduct = null;

        super.unbind();
    }
}
