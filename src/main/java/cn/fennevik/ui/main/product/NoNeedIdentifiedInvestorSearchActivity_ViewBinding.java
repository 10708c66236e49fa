/*
 * Connects the activity's cancel text view and search field to views found under the given source
 * view, and sends cancel clicks to OnClick. The superclass binding is set up first and released
 * last. unbind clears the fields and the listener, and a second call throws.
 */
package cn.fennevik.ui.main.product;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.ui.contacts.ClearEditText;

import android.support.annotation.UiThread;

public class NoNeedIdentifiedInvestorSearchActivity_ViewBinding
    extends BaseFragmentActivity_ViewBinding {
    private NoNeedIdentifiedInvestorSearchActivity target;
    private View tvCancelView;

    @UiThread
    public NoNeedIdentifiedInvestorSearchActivity_ViewBinding(
        NoNeedIdentifiedInvestorSearchActivity target) {
        // The decor view of the activity's window is the root searched for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public NoNeedIdentifiedInvestorSearchActivity_ViewBinding(
        final NoNeedIdentifiedInvestorSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        // Butter Knife's debouncing wrapper drops rapid repeat clicks before they reach OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", ClearEditText.class);
    }

    @Override public void unbind() {
        NoNeedIdentifiedInvestorSearchActivity target = this.target;
        // target also works as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel = null;
        target.filter_edit = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        super.unbind();
    }
}
