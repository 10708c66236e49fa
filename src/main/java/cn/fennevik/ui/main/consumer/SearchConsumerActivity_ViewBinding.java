/*
 * Connects SearchConsumerActivity's annotated fields and click handler to its layout. The
 * constructor finds the cancel text and filter box in the given root view, assigns them to the
 * activity's fields, and routes debounced cancel clicks to OnClick. unbind drops those references
 * and removes the listener again.
 */
package cn.fennevik.ui.main.consumer;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.ui.contacts.ClearEditText;

import android.support.annotation.UiThread;

public class SearchConsumerActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private SearchConsumerActivity target;
    /**
     * Keeps the cancel view so unbind can remove its click listener after the activity's field is
     * cleared.
     */
    private View view2131689843;

    @UiThread
    public SearchConsumerActivity_ViewBinding(SearchConsumerActivity target) {
        // Uses the window's decor view as the root, so both ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchConsumerActivity_ViewBinding(final SearchConsumerActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView fails if the id is absent; the text names the field and method for that
        // error.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        this.view2131689843 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.filter_edit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filter_edit'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        SearchConsumerActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tv_cancel = null;
            target.filter_edit = null;
            this.view2131689843.setOnClickListener(null);
            this.view2131689843 = null;
            super.unbind();
        }
    }
}
