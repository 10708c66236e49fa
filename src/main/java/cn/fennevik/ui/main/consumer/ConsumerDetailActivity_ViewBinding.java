/*
 * Binds the customer detail screen's 21 text views into fields of a ConsumerDetailActivity, and
 * clears them again. The one-argument constructor uses the activity window's decor view as the
 * root and passes it to the two-argument constructor. That constructor lets the base binding run
 * first, then looks up each view by id with ButterKnife's Utils. unbind may run only once after
 * binding; it nulls the same fields and then calls the base class.
 */
package cn.fennevik.ui.main.consumer;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

/**
 * 客户详情页面的视图绑定
 */

public class ConsumerDetailActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    /**
     * Activity whose fields are filled in; kept so unbind can reach them, and set to null there to
     * mark the binding as cleared.
     */
    private ConsumerDetailActivity target;

    @UiThread
    public ConsumerDetailActivity_ViewBinding(ConsumerDetailActivity target) {
        // Searches the whole window, so every id below must already be in the activity's content
        // view when this runs, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumerDetailActivity_ViewBinding(ConsumerDetailActivity target, View source) {
        // The base binding fills the fields declared in the parent activity before this class
        // fills its own.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not a TextView; the
        // quoted field name appears in that error message.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
        target.tv_can_contact_time = Utils.findRequiredViewAsType(source, R.id.tv_can_contact_time, "field 'tv_can_contact_time'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_birthday_remind = Utils.findRequiredViewAsType(source, R.id.tv_birthday_remind, "field 'tv_birthday_remind'", TextView.class);
        target.tv_can_invest_amount = Utils.findRequiredViewAsType(source, R.id.tv_can_invest_amount, "field 'tv_can_invest_amount'", TextView.class);
        target.tv_consumer_intent = Utils.findRequiredViewAsType(source, R.id.tv_consumer_intent, "field 'tv_consumer_intent'", TextView.class);
        target.tv_consumer_prefer = Utils.findRequiredViewAsType(source, R.id.tv_consumer_prefer, "field 'tv_consumer_prefer'", TextView.class);
        target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_id_number = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tv_id_number'", TextView.class);
        target.tv_document_type = Utils.findRequiredViewAsType(source, R.id.tv_document_type, "field 'tv_document_type'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
        target.tv_hobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
    }

    @Override
    public void unbind() {
        ConsumerDetailActivity target = this.target;
        // A second call throws instead of doing nothing, because the target was already released
        // by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call reaches the check above.
        this.target = null;

        // Dropping these references lets the views be collected even if the activity object is
        // still referenced.
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_from = null;
        target.tv_sex = null;
        target.tv_email = null;
        target.tv_can_contact_time = null;
        target.tv_birthday = null;
        target.tv_birthday_remind = null;
        target.tv_can_invest_amount = null;
        target.tv_consumer_intent = null;
        target.tv_consumer_prefer = null;
        target.tv_memo = null;
        target.tv_area = null;
        target.tv_id_number = null;
        target.tv_document_type = null;
        target.tv_address = null;
        target.tv_age = null;
        target.tv_profession = null;
        target.tv_bank_name = null;
        target.tv_bank_number = null;
        target.tv_hobby = null;

        // Parent fields are cleared last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
