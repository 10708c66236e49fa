/*
 * Binds ShareUserActivity's twelve view fields from its layout through ButterKnife, sends taps on
 * the call, share and save views to the activity's onViewClicked, and releases both in unbind.
 * Those three click views have no field on the activity, so this class keeps the only references
 * to them, and unbind needs those references to detach the listeners. The constructor must run
 * before unbind, and calling unbind a second time throws.
 */
package cn.fennevik.ui.main.workroom;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class ShareUserActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    /**
     * Null after unbind, which also marks the binding as already cleared.
     */
    private ShareUserActivity target;

    /**
     * The only references to the three click-only views, held so unbind can remove their
     * listeners.
     */
    private View callView;
    private View shareView;
    private View saveView;

    @UiThread
    public ShareUserActivity_ViewBinding(ShareUserActivity target) {
        // The decor view is the search root, so the lookups cover the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareUserActivity_ViewBinding(final ShareUserActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the layout lacks the id or
        // holds another view type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvCusNumKey = Utils.findRequiredViewAsType(source, R.id.tv_cus_num_key, "field 'tvCusNumKey'", TextView.class);
        target.tvCusNum = Utils.findRequiredViewAsType(source, R.id.tv_cus_num, "field 'tvCusNum'", TextView.class);
        target.tvSpecialtyKey = Utils.findRequiredViewAsType(source, R.id.tv_specialty_key, "field 'tvSpecialtyKey'", TextView.class);
        target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        View view;
        // Found as a plain View with no cast, since only the click handler needs it.
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
        callView = view;
        // All three listeners call the same onViewClicked and pass the clicked view, so the
        // activity receives whichever of call, share or save was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareUserActivity target = this.target;
        // A repeated unbind throws here, before it reaches the already-nulled click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvWx = null;
        target.tvCompany = null;
        target.tvCusNumKey = null;
        target.tvCusNum = null;
        target.tvSpecialtyKey = null;
        target.tvSpecialty = null;
        target.cardview = null;
        target.tvIntroduce = null;
        target.ivQrcode = null;

        // The listeners hold the activity, so they are removed before the references are dropped.
        callView.setOnClickListener(null);
        callView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        super.unbind();
    }
}
