/*
 * Butter Knife view binding for `MyAdvisorActivity`. The constructor looks up each required view
 * by id in `source` and assigns it to the matching activity field. The call icon gets extra
 * handling: its view is kept and given a debouncing click listener that forwards to the activity's
 * `onClick`. `unbind` nulls every bound field, removes that listener, and then calls the base
 * class unbind. Calling `unbind` a second time throws, because `target` is already null.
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

public class MyAdvisorActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private MyAdvisorActivity target;

    /**
     * Holds the call icon view so `unbind` can detach its listener after the activity field has
     * been nulled.
     */
    private View callView;

    @UiThread
    public MyAdvisorActivity_ViewBinding(MyAdvisorActivity target) {
        // With no root given, lookups start from the window's decor view, so they cover the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAdvisorActivity_ViewBinding(final MyAdvisorActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        // Fetched as a plain view first, then cast, so the same instance serves both as the
        // `ivCall` field and as the click source kept in `callView`.
        View view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
        target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
        callView = view;
        // The debouncing listener ignores taps that follow too closely on a previous one, so a
        // quick double tap opens only one confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvCusNumKey = Utils.findRequiredViewAsType(source, R.id.tv_cus_num_key, "field 'tvCusNumKey'", TextView.class);
        target.tvCusNum = Utils.findRequiredViewAsType(source, R.id.tv_cus_num, "field 'tvCusNum'", TextView.class);
        target.tvSpecialtyKey = Utils.findRequiredViewAsType(source, R.id.tv_specialty_key, "field 'tvSpecialtyKey'", TextView.class);
        target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAdvisorActivity target = this.target;
        // `target` is cleared on the first unbind, so a repeated call is rejected here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvWx = null;
        target.ivCall = null;
        target.tvCompany = null;
        target.tvCusNumKey = null;
        target.tvCusNum = null;
        target.tvSpecialtyKey = null;
        target.tvSpecialty = null;
        target.cardview = null;
        target.tvIntroduce = null;

        // Detaching the listener releases the anonymous listener's reference to the activity.
        callView.setOnClickListener(null);
        callView = null;

        // The base class unbind runs after this class has released the fields it owns.
        super.unbind();
    }
}
