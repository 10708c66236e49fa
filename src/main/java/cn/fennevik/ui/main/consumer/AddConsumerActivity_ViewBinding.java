/*
 * Connects an AddConsumerActivity to its layout. The constructor looks up each input and label
 * view by resource id and stores it in the activity's fields. It then attaches debounced click
 * listeners to the selectable rows, and every one of them forwards to the activity's single
 * onClick. unbind reverses this by clearing the fields and detaching the listeners, and it may be
 * called only once per binding. The superclass binds and clears the base activity's views, so its
 * constructor runs first and its unbind runs last.
 */
package cn.fennevik.ui.main.consumer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class AddConsumerActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets this to null, which marks the binding as cleared and makes a
   * second unbind fail.
   */
  private AddConsumerActivity target;

  /**
   * Row views bound only for clicks. They are kept here so that unbind can detach their listeners;
   * the activity receives no field for them.
   */
  private View sourceView;
  private View genderView;
  private View contactTimeView;
  private View birthdayView;
  private View birthdayPromptView;
  private View intentView;
  private View investPreferView;
  private View areaView;

  @UiThread
  public AddConsumerActivity_ViewBinding(AddConsumerActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddConsumerActivity_ViewBinding(final AddConsumerActivity target, View source) {
    // Base class fields are bound before this class's own, which mirrors the reverse order in
    // unbind.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the searched views or if the view is not of the
    // given class. The quoted text names the field in that error message.
    target.edit_tv_name = Utils.findRequiredViewAsType(source, R.id.edit_tv_name, "field 'edit_tv_name'", EditText.class);
    target.edit_tv_phone = Utils.findRequiredViewAsType(source, R.id.edit_tv_phone, "field 'edit_tv_phone'", EditText.class);
    target.tv_select_consumer_from = Utils.findRequiredViewAsType(source, R.id.tv_select_consumer_from, "field 'tv_select_consumer_from'",
      TextView.class);
    target.tv_select_area = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tv_select_area'", TextView.class);
    target.tv_select_sex = Utils.findRequiredViewAsType(source, R.id.tv_select_sex, "field 'tv_select_sex'", TextView.class);
    target.edit_id_number = Utils.findRequiredViewAsType(source, R.id.edit_id_number, "field 'edit_id_number'", EditText.class);
    target.edit_tv_email = Utils.findRequiredViewAsType(source, R.id.edit_tv_email, "field 'edit_tv_email'", EditText.class);
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_select_birthday = Utils.findRequiredViewAsType(source, R.id.tv_select_birthday, "field 'tv_select_birthday'", TextView.class);
    target.tv_select_birthday_prompt =
      Utils.findRequiredViewAsType(source, R.id.tv_select_birthday_prompt, "field 'tv_select_birthday_prompt'", TextView.class);
    target.edit_tv_invest_amount = Utils.findRequiredViewAsType(source, R.id.edit_tv_invest_amount, "field 'edit_tv_invest_amount'", EditText.class);
    target.tv_consumer_intent = Utils.findRequiredViewAsType(source, R.id.tv_consumer_intent, "field 'tv_consumer_intent'", TextView.class);
    target.tv_invest_prefer = Utils.findRequiredViewAsType(source, R.id.tv_invest_prefer, "field 'tv_invest_prefer'", TextView.class);
    target.edit_tv_beizhu = Utils.findRequiredViewAsType(source, R.id.edit_tv_beizhu, "field 'edit_tv_beizhu'", EditText.class);
    target.tv_mobile_pre = Utils.findRequiredViewAsType(source, R.id.tv_mobile_pre, "field 'tv_mobile_pre'", TextView.class);
    target.tv_source_pre = Utils.findRequiredViewAsType(source, R.id.tv_source_pre, "field 'tv_source_pre'", TextView.class);
    target.ll_document_container =
      Utils.findRequiredViewAsType(source, R.id.ll_document_container, "field 'll_document_container'", LinearLayout.class);
    target.tv_document_type = Utils.findRequiredViewAsType(source, R.id.tv_document_type, "field 'tv_document_type'", TextView.class);
    target.tv_document_number = Utils.findRequiredViewAsType(source, R.id.tv_document_number, "field 'tv_document_number'", TextView.class);
    target.edit_tv_address = Utils.findRequiredViewAsType(source, R.id.edit_tv_address, "field 'edit_tv_address'", EditText.class);
    target.edit_tv_age = Utils.findRequiredViewAsType(source, R.id.edit_tv_age, "field 'edit_tv_age'", EditText.class);
    target.edit_tv_profession = Utils.findRequiredViewAsType(source, R.id.edit_tv_profession, "field 'edit_tv_profession'", EditText.class);
    target.edit_tv_bank = Utils.findRequiredViewAsType(source, R.id.edit_tv_bank, "field 'edit_tv_bank'", EditText.class);
    target.edit_tv_bank_account = Utils.findRequiredViewAsType(source, R.id.edit_tv_bank_account, "field 'edit_tv_bank_account'", EditText.class);
    target.edit_tv_hobby = Utils.findRequiredViewAsType(source, R.id.edit_tv_hobby, "field 'edit_tv_hobby'", EditText.class);
    // From here on, rows are looked up as plain Views and all of their clicks reach target.onClick
    // with the clicked view. That method must therefore tell ll_source, ll_gender and the other
    // rows apart by view id.
    sourceView = Utils.findRequiredView(source, R.id.ll_source, "method 'onClick'");
    // The debouncing listener ignores further clicks on bound views until the current click has
    // been handled, so a quick double tap does not run onClick twice.
    sourceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    genderView = Utils.findRequiredView(source, R.id.ll_gender, "method 'onClick'");
    genderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    contactTimeView = Utils.findRequiredView(source, R.id.ll_contact_time, "method 'onClick'");
    contactTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    birthdayView = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    birthdayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    birthdayPromptView = Utils.findRequiredView(source, R.id.ll_birthday_prompt, "method 'onClick'");
    birthdayPromptView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    intentView = Utils.findRequiredView(source, R.id.ll_intent, "method 'onClick'");
    intentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    investPreferView = Utils.findRequiredView(source, R.id.ll_invest_prefer, "method 'onClick'");
    investPreferView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    areaView = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    areaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first, before the views are released through
    // the local.
    AddConsumerActivity target = this.target;
    // A second call finds the field null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases the views. Activity code that reads these
    // fields after unbind gets null.
    target.edit_tv_name = null;
    target.edit_tv_phone = null;
    target.tv_select_consumer_from = null;
    target.tv_select_area = null;
    target.tv_select_sex = null;
    target.edit_id_number = null;
    target.edit_tv_email = null;
    target.tv_select_time = null;
    target.tv_select_birthday = null;
    target.tv_select_birthday_prompt = null;
    target.edit_tv_invest_amount = null;
    target.tv_consumer_intent = null;
    target.tv_invest_prefer = null;
    target.edit_tv_beizhu = null;
    target.tv_mobile_pre = null;
    target.tv_source_pre = null;
    target.ll_document_container = null;
    target.tv_document_type = null;
    target.tv_document_number = null;
    target.edit_tv_address = null;
    target.edit_tv_age = null;
    target.edit_tv_profession = null;
    target.edit_tv_bank = null;
    target.edit_tv_bank_account = null;
    target.edit_tv_hobby = null;

    // Listeners are removed before the references are dropped, because each listener holds a
    // reference to the activity through the captured target.
    sourceView.setOnClickListener(null);
    sourceView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    contactTimeView.setOnClickListener(null);
    contactTimeView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    birthdayPromptView.setOnClickListener(null);
    birthdayPromptView = null;
    intentView.setOnClickListener(null);
    intentView = null;
    investPreferView.setOnClickListener(null);
    investPreferView = null;
    areaView.setOnClickListener(null);
    areaView = null;

    // The base binding clears its own fields last, mirroring the constructor order.
    super.unbind();
  }
}
