/*
 * Binds InviteFragment's view fields to views found by id under the given root and wires the call
 * icon's taps to onViewClicked. Every lookup is required, so a layout missing any of these ids
 * fails at bind time with a message naming the field. Only the call icon gets a listener. Its view
 * is kept so unbind can remove that listener after clearing the fields and the target reference.
 */
package cn.fennevik.ui.main.workroom.cooperate;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  private View ivCallView;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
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
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind throws rather than nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listener drops the anonymous class's reference to the fragment.
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}
