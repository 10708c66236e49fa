/*
 * Binds the consumer detail screen's views to the fields of a ConsumerInfoActivity, and routes
 * clicks on eight of them to the activity's single onClick method, which must tell them apart by
 * view id. The constructor looks up every required view, casts it into its field and attaches a
 * debouncing click listener where needed. It keeps each clickable view in its own field so that
 * unbind can later detach those listeners. unbind clears the activity's fields, removes the
 * listeners and then lets the base binding release its own views, so it may run only once per
 * binding.
 */
package cn.fennevik.ui.main.consumer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;
import cn.fennevik.widget.SettingsItem;

import android.support.annotation.UiThread;

public class ConsumerInfoActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ConsumerInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same pattern applies to each of the
   * View fields below.
   */
  private View phoneView;

  private View addCommunicationView;

  private View deleteView;

  private View communicationRecordView;

  private View investSizeView;

  private View evaluationResultView;

  private View assetAllocationPlanView;

  private View attachmentView;

  @UiThread
  public ConsumerInfoActivity_ViewBinding(ConsumerInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumerInfoActivity_ViewBinding(final ConsumerInfoActivity target, View source) {
    // The base binding fills the fields that BaseFragmentActivity declares before this class binds
    // the subclass's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // The view is looked up once as a plain View, then cast for the field and kept uncast for the
    // listener, so both share one lookup.
    view = Utils.findRequiredView(source, R.id.img_phone, "field 'img_phone' and method 'onClick'");
    target.img_phone = Utils.castView(view, R.id.img_phone, "field 'img_phone'", ImageView.class);
    phoneView = view;
    // All eight listeners call the same target.onClick, and the debouncing listener ignores rapid
    // repeat clicks.
    phoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_conmunication, "field 'img_add_conmunication' and method 'onClick'");
    target.img_add_conmunication = Utils.castView(view, R.id.img_add_conmunication, "field 'img_add_conmunication'", ImageView.class);
    addCommunicationView = view;
    addCommunicationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    deleteView = view;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These fields only display data, so they get no listener.
    target.item_register_source = Utils.findRequiredViewAsType(source, R.id.item_register_source, "field 'item_register_source'", SettingsItem.class);
    target.item_register_time = Utils.findRequiredViewAsType(source, R.id.item_register_time, "field 'item_register_time'", SettingsItem.class);
    target.item_invest_amount = Utils.findRequiredViewAsType(source, R.id.item_invest_amount, "field 'item_invest_amount'", SettingsItem.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_birthday_remind = Utils.findRequiredViewAsType(source, R.id.tv_birthday_remind, "field 'tv_birthday_remind'", TextView.class);
    target.item_email = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'item_email'", SettingsItem.class);
    view = Utils.findRequiredView(source, R.id.rl_communication_record, "field 'rl_communication_record' and method 'onClick'");
    // Despite the rl_ prefix, the field is cast to SettingsItem, so the layout must use that
    // widget here or the cast throws.
    target.rl_communication_record = Utils.castView(view, R.id.rl_communication_record, "field 'rl_communication_record'", SettingsItem.class);
    communicationRecordView = view;
    communicationRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_invest_size, "field 'item_invest_size' and method 'onClick'");
    target.item_invest_size = Utils.castView(view, R.id.item_invest_size, "field 'item_invest_size'", SettingsItem.class);
    investSizeView = view;
    investSizeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_evaluation_result, "field 'item_evaluation_result' and method 'onClick'");
    target.item_evaluation_result = Utils.castView(view, R.id.item_evaluation_result, "field 'item_evaluation_result'", SettingsItem.class);
    evaluationResultView = view;
    evaluationResultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_asset_allocation_plan, "field 'item_asset_allocation_plan' and method 'onClick'");
    target.item_asset_allocation_plan = Utils.castView(view, R.id.item_asset_allocation_plan, "field 'item_asset_allocation_plan'", SettingsItem.class);
    assetAllocationPlanView = view;
    assetAllocationPlanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_attachment, "field 'item_attachment' and method 'onClick'");
    target.item_attachment = Utils.castView(view, R.id.item_attachment, "field 'item_attachment'", SettingsItem.class);
    attachmentView = view;
    attachmentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This is the last required view, and it has no click handling.
    target.img_auth_status = Utils.findRequiredViewAsType(source, R.id.img_auth_status, "field 'img_auth_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsumerInfoActivity target = this.target;
    // A second unbind fails fast here instead of running into null fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from pointing at views of a layout it no longer uses.
    target.tv_name = null;
    target.tv_phone = null;
    target.img_phone = null;
    target.img_add_conmunication = null;
    target.img_delete = null;
    target.item_register_source = null;
    target.item_register_time = null;
    target.item_invest_amount = null;
    target.tv_birthday = null;
    target.tv_birthday_remind = null;
    target.item_email = null;
    target.rl_communication_record = null;
    target.item_invest_size = null;
    target.item_evaluation_result = null;
    target.item_asset_allocation_plan = null;
    target.item_attachment = null;
    target.img_auth_status = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    addCommunicationView.setOnClickListener(null);
    addCommunicationView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    communicationRecordView.setOnClickListener(null);
    communicationRecordView = null;
    investSizeView.setOnClickListener(null);
    investSizeView = null;
    evaluationResultView.setOnClickListener(null);
    evaluationResultView = null;
    assetAllocationPlanView.setOnClickListener(null);
    assetAllocationPlanView = null;
    attachmentView.setOnClickListener(null);
    attachmentView = null;

    // The base binding is cleared last, after this subclass's bindings are gone.
    super.unbind();
  }
}
