/*
 * Butter Knife view binding for `MonthCommsionActivity`. The constructor looks up seven required
 * views by id in `source` and assigns them to the activity's fields. `findRequiredViewAsType`
 * checks that each view exists and has the expected type. `unbind` nulls the same seven fields,
 * then calls the base class unbind. A second call throws.
 */
package cn.fennevik.ui.main.workroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class MonthCommsionActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private MonthCommsionActivity target;

    @UiThread
    public MonthCommsionActivity_ViewBinding(MonthCommsionActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view, which
        // covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthCommsionActivity_ViewBinding(MonthCommsionActivity target, View source) {
        // The base class binds its own views first, before this class assigns the fields it owns.
        super(target, source);

        this.target = target;

        // Each description string names the field; it only appears in the error message when a
        // view with that id is missing or has the wrong type.
        target.mTvTotalCommsion = Utils.findRequiredViewAsType(source, R.id.tv_total_commsion, "field 'mTvTotalCommsion'", TextView.class);
        target.mTvTotalPerformce = Utils.findRequiredViewAsType(source, R.id.tv_total_performce, "field 'mTvTotalPerformce'", TextView.class);
        target.mTvSalesamount = Utils.findRequiredViewAsType(source, R.id.tv_salesamount, "field 'mTvSalesamount'", TextView.class);
        target.mLL = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLL'", LinearLayout.class);
        target.mLLyj = Utils.findRequiredViewAsType(source, R.id.ll_yj, "field 'mLLyj'", LinearLayout.class);
        target.mLLQy = Utils.findRequiredViewAsType(source, R.id.ll_qy, "field 'mLLQy'", LinearLayout.class);
        target.mTvTotalQy = Utils.findRequiredViewAsType(source, R.id.tv_total_qy, "field 'mTvTotalQy'", TextView.class);
    }

    @Override
    public void unbind() {
        MonthCommsionActivity target = this.target;
        // `target` is cleared on the first unbind, so this guard rejects any repeated call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields drops the activity's references to the views; nothing reads them
        // after this.
        target.mTvTotalCommsion = null;
        target.mTvTotalPerformce = null;
        target.mTvSalesamount = null;
        target.mLL = null;
        target.mLLyj = null;
        target.mLLQy = null;
        target.mTvTotalQy = null;

        // The base class unbind runs after this class has released the fields it owns.
        super.unbind();
    }
}
