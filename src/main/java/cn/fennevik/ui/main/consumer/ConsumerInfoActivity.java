/*
 * Shows one consumer's summary, fetched by the id passed in the launching intent, and links to
 * screens for details, communication records, investments, evaluation, assets and attachments.
 * initPage reads the id and starts the outline request. Its result fills consumerName,
 * consumerPhone and investorId, which later taps pass on, and showConsumerInfo then writes every
 * field. The phone and delete icons each open a confirmation dialog. Confirming delete sends the
 * delete request, and on success the screen closes and an event is posted.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.ConsumerModel;
import cn.fennevik.ui.main.workroom.asset.ConsumerAssetsActivity;
import cn.fennevik.widget.SettingsItem;
import cn.retrofit.net.ResponseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.LegacyApiManager;
import unnamed.LongValueOnlyRequest;
import unnamed.StringUtils;
import unnamed.TaskIdRequest;
import unnamed.ToastUtils2;
import unnamed.TypedItem;
import unnamed.RxHelper;

public class ConsumerInfoActivity extends BaseFragmentActivity {

  /**
   * Milliseconds in one day, used to turn time differences into whole days.
   */
  private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

  @BindView(R.id.tv_name) TextView tv_name;
  @BindView(R.id.img_phone) ImageView img_phone;
  @BindView(R.id.tv_phone) TextView tv_phone;
  @BindView(R.id.img_auth_status) ImageView img_auth_status;
  @BindView(R.id.rl_communication_record) SettingsItem rl_communication_record;
  @BindView(R.id.img_add_conmunication) ImageView img_add_conmunication;
  @BindView(R.id.item_register_source) SettingsItem item_register_source;
  @BindView(R.id.item_register_time) SettingsItem item_register_time;
  @BindView(R.id.item_invest_size) SettingsItem item_invest_size;
  @BindView(R.id.item_invest_amount) SettingsItem item_invest_amount;
  @BindView(R.id.tv_birthday) TextView tv_birthday;
  @BindView(R.id.tv_birthday_remind) TextView tv_birthday_remind;
  @BindView(R.id.item_email) SettingsItem item_email;
  @BindView(R.id.img_delete) ImageView img_delete;
  @BindView(R.id.item_evaluation_result) SettingsItem item_evaluation_result;
  @BindView(R.id.item_asset_allocation_plan) SettingsItem item_asset_allocation_plan;
  @BindView(R.id.item_attachment) SettingsItem item_attachment;
  /**
   * Stays -1 when the outline carries no investor id, and that value is then what the evaluation
   * and asset screens receive.
   */
  private long investorId = -1;

  /**
   * Each dialog is rebuilt on every tap, and the field lets the button handlers dismiss it.
   */
  private ConfirmDialog deleteDialog, callDialog;
  private long consumerId;
  private String consumerName;
  private String consumerPhone;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_consumer_info;
  }

  @Override
  protected void initPage(Bundle savedInstanceState) {
    setTitle(R.string.consumer_infor);
    setRightTitleRes(R.string.consumer_detail);
    setTitleClickListener(new DefaultTitleClickListener() {
      @Override
      public void onRightClick(View v) {
        super.onRightClick(v);
        Intent intent = new Intent(ConsumerInfoActivity.this, ConsumerDetailActivity.class);
        intent.putExtra("extra_consumer_id", consumerId);
        startActivity(intent);
      }
    });
    // Disabled until the outline arrives, so the add-record screen cannot open before consumerName
    // is set.
    img_add_conmunication.setEnabled(false);
    // Falls back to -1 when the extra is absent, and that value is still sent in the outline
    // request.
    consumerId = getIntent().getLongExtra("extra_consumer_id", -1);
    initPush();
  }

  private void initPush() {
    LongValueOnlyRequest inactiveRequest = new LongValueOnlyRequest(consumerId);
    String bodyJson = inactiveRequest.buildRequestBody();
    Observable<ResponseModel<ConsumerModel>> observable = LegacyApiManager.getInstance().getApiService().getConsumerOutline(bodyJson);
    // unwrapResponse gives onNext the ConsumerModel itself, and bindToLifecycle drops the result
    // if the activity is destroyed first.
    observable.compose(RxHelper.unwrapResponse())
        .compose(this.bindToLifecycle())
        .subscribe(new BaseObserver(ConsumerInfoActivity.this) {
          @Override
          public void onNext(Object response) {
            onConsumerLoaded((ConsumerModel) response);
          }

          // The fields are stored before showConsumerInfo runs, so the click handlers already see
          // them once the add-record button is enabled.
          public void onConsumerLoaded(ConsumerModel consumerModel) {
            consumerName = consumerModel.getName();
            if (consumerModel.getInvestorId() != null) {
              investorId = consumerModel.getInvestorId();
            }
            consumerPhone = consumerModel.getMobile();
            showConsumerInfo(consumerModel);
          }
        });
  }

  private void showConsumerInfo(ConsumerModel model) {
    // Enabled even when the model is null; in that case every other view keeps its layout default.
    img_add_conmunication.setEnabled(true);
    if (model != null) {
      // A null or empty name shows a placeholder string instead.
      tv_name.setText(StringUtils.isEmpty(model.getName()) ? getResources().getString(R.string.consumer_not_identify) : model.getName());
      // Only an auth status of 2 shows the badge, and any other value hides it.
      if (2 == model.getAuthStatus()) {
        img_auth_status.setVisibility(View.VISIBLE);
      } else {
        img_auth_status.setVisibility(View.GONE);
      }
      tv_phone.setText(model.getMobile());
      // Without a last communication time the record row is disabled, so tapping it never opens
      // the record list.
      if (model.getLastCommunicationTime() == null) {
        rl_communication_record.setDescription(null);
        rl_communication_record.setEnabled(false);
      } else {
        rl_communication_record.setDescription(DateUtils.formatDateTime(model.getLastCommunicationTime()));
        rl_communication_record.setEnabled(true);
      }
      if (StringUtils.isEmpty(model.getRegisterSourceString())) {
        item_register_source.setDescription(getResources().getString(R.string.not_register));
      } else {
        item_register_source.setDescription(model.getRegisterSourceString());
      }
      if (model.getRegisterTime() == null) {
        item_register_time.setDescription(null);
      } else {
        item_register_time.setDescription(DateUtils.formatDate(model.getRegisterTime()));
      }
      // A null count shows zero, hides the arrow and disables the row, so the investment record
      // screen cannot be opened.
      if (model.getInvestCount() == null) {
        item_invest_size.setDescription("0笔");
        item_invest_size.setArrowVisible(false);
        item_invest_size.setEnabled(false);
      } else {
        item_invest_size.setDescription(getResources().getString(R.string.consumer_invest_count, "" + model.getInvestCount() + ""));
        item_invest_size.setEnabled(true);
      }
      if (model.getInvestAmount() == null) {
        item_invest_amount.setDescription(null);
      } else {
        // The amount is converted to double and formatted by DateUtils.formatAmount before being
        // inserted into the resource string.
        item_invest_amount.setDescription(getResources().getString(R.string.consumer_invest_amount, DateUtils.formatAmount(model.getInvestAmount().doubleValue())));
      }
      if (model.getBirthday() == null) {
        tv_birthday.setText(null);
        tv_birthday_remind.setText(null);
      } else {
        tv_birthday.setText(DateUtils.formatDate(model.getBirthday()));
        // The text is rendered as HTML, with the day count from getLoadingDialog filled into the
        // birthday_remind resource.
        tv_birthday_remind.setText(Html.fromHtml(getString(R.string.birthday_remind, getLoadingDialog(DateUtils.formatDate(model.getBirthday())))));
      }
      if (StringUtils.isEmpty(model.getEmail())) {//邮箱
        item_email.setDescription(null);
      } else {
        item_email.setDescription(model.getEmail());
      }
      // The delete icon appears only when canDelete is 1.
      if (model.getCanDelete() == 1) {
        img_delete.setVisibility(View.VISIBLE);
      } else {
        img_delete.setVisibility(View.GONE);
      }
      // riskName is compared with the not_evaluation resource text. On a match the row shows that
      // text with no arrow and is disabled.
      if (getResources().getString(R.string.not_evaluation).equals(model.getRiskName())) {
        item_evaluation_result.setDescription(getResources().getString(R.string.not_evaluation));
        item_evaluation_result.setArrowVisible(false);
        item_evaluation_result.setEnabled(false);
      } else {
        item_evaluation_result.setDescription(model.getRiskName());
        item_evaluation_result.setArrowVisible(true);
        item_evaluation_result.setEnabled(true);
      }
      // A null or zero plan count disables the row; otherwise the count itself is shown.
      if (model.getAssetsNum() == null || model.getAssetsNum() == 0) {
        item_asset_allocation_plan.setDescription(getResources().getString(R.string.none));
        item_asset_allocation_plan.setArrowVisible(false);
        item_asset_allocation_plan.setEnabled(false);
      } else {
        item_asset_allocation_plan.setDescription(model.getAssetsNum() + "");
        item_asset_allocation_plan.setArrowVisible(true);
        item_asset_allocation_plan.setEnabled(true);
      }
      // A count of zero leaves the row text empty.
      item_attachment.setDescription(model.getAttachmentsCount() == 0 ? "" : model.getAttachmentsCount() + "");
    }
  }

  /**
   * Returns the number of days until the next birthday, given a yyyy-MM-dd date. The birthday is
   * moved into the current year, and next year's date is used once at least one full day has
   * passed since it. A partial day counts as a whole one, a birthday that began less than a day
   * ago gives 0, and an unparsable date also gives 0.
   */
  private long getLoadingDialog(String dateStr) {
    //获取当前时间相隔天数
    long l = 0;
    try {
      SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
      Calendar cal = Calendar.getInstance();
      int nowYear = cal.get(Calendar.YEAR);
      // The parsed date has no time part, so the birthday falls at midnight and only its month and
      // day matter after the year is raised.
      cal.setTime(myFmt.parse(dateStr));
      int y = cal.get(Calendar.YEAR);
      // Raises the year one at a time until it matches the current year; a birth year later than
      // the current one is left unchanged.
      while (y < nowYear) {
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
        y = cal.get(Calendar.YEAR);
      }
      Date nowDate = new Date();
      Date birthdate = cal.getTime();
      long nowLong = nowDate.getTime();
      long birthLong = birthdate.getTime();
      long subLong = nowLong - birthLong;
      // Example: with this year's birthday 1.5 days past, the quotient is 1, so next year's date
      // is used. In a 365-day year it lies 363.5 days ahead, giving 363 + 1 = 364.
      if (subLong / ONE_DAY_MILLIS > 0) {
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
        long nextlong = cal.getTime().getTime();
        long hourCount = nextlong - nowDate.getTime();
        l = hourCount / ONE_DAY_MILLIS + 1;
      } else if (birthdate.getTime() - nowDate.getTime() >= 0) {
        if (birthdate.getTime() - nowDate.getTime() - ONE_DAY_MILLIS < 0) {
          l = 1;
        } else {
          l = (birthdate.getTime() - nowDate.getTime()) / ONE_DAY_MILLIS + 1;
        }
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return l;
  }

  @OnClick({R.id.img_phone, R.id.img_delete, R.id.rl_communication_record, R.id.img_add_conmunication, R.id.item_evaluation_result, R.id.item_asset_allocation_plan, R.id.item_invest_size, R.id.item_attachment})
  public void onClick(View view) {
    // Handles every id in the annotation. consumerName and consumerPhone are still null if the
    // outline request has not finished.
    switch (view.getId()) {
      case R.id.img_phone://电话
        showCallDialog(consumerPhone);
        break;
      case R.id.img_add_conmunication://新增沟通记录
        Intent intentNew = new Intent(ConsumerInfoActivity.this, AddComRecordActivity.class);
        intentNew.putExtra("extra_consumer_name", consumerName);
        intentNew.putExtra("extra_consumer_id", consumerId);
        startActivity(intentNew);
        break;
      case R.id.rl_communication_record://沟通记录
        Intent intent = new Intent(ConsumerInfoActivity.this, CheckoutComRecordActivity.class);
        intent.putExtra("extra_consumer_name", consumerName);
        intent.putExtra("extra_consumer_id", consumerId);
        startActivity(intent);
        break;
      case R.id.item_evaluation_result://评估结果
        Intent intent8 = new Intent(ConsumerInfoActivity.this, EvaluationResultActivity.class);
        // The evaluation and asset screens take the investor id, not the consumer id.
        intent8.putExtra("extra_investor_id", investorId);
        ConsumerInfoActivity.this.startActivity(intent8);
        break;
      case R.id.item_asset_allocation_plan://查看资产配置
        Intent intent9 = new Intent(ConsumerInfoActivity.this, ConsumerAssetsActivity.class);
        intent9.putExtra("extra_investor_id", investorId);
        ConsumerInfoActivity.this.startActivity(intent9);
        break;
      case R.id.item_invest_size://查看投资记录
        Intent itentRecord = new Intent(ConsumerInfoActivity.this, CheckoutInvestRecordActivity.class);
        itentRecord.putExtra("extra_consumer_name", consumerName);
        itentRecord.putExtra("extra_consumer_id", consumerId);
        startActivity(itentRecord);
        break;
      case R.id.img_delete:
        // Only opens the confirmation dialog; the request itself is sent from its positive button.
        onRightClick();
        break;
      case R.id.item_attachment:
        Intent i = new Intent(ConsumerInfoActivity.this, AttachmentActivity.class);
        i.putExtra("extra_consumer_id", consumerId);
        startActivity(i);
        break;
    }
  }

  /**
   * Sends the delete request for consumerId. Unlike the outline request, it goes through
   * ApiManager without unwrapResponse, so onNext receives the raw ResponseModel. Results are moved
   * to the main thread before the toast and navigation run.
   */
  private void registerNetworkReceiver() {
    TaskIdRequest deleteConsumerRequest = new TaskIdRequest(consumerId);
    String requestBody = deleteConsumerRequest.buildRequestBody();
    BaseObserver deleteObserver = new BaseObserver(this) {
      @Override
      public void onNext(Object response) {
        handleResponse((ResponseModel) response);
      }

      public void handleResponse(ResponseModel result) {
        ToastUtils2.show(ConsumerInfoActivity.this, R.string.delete_consumer_success);
        // The screen closes before event type 1 is posted for other listeners.
        onBackPressed();
        EventBusHelper.postEvent(new TypedItem(1));
      }
    };
    ApiManager.getInstance().getApiService().deleteConsumer(requestBody).compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(deleteObserver);
  }


  /**
   * 打电话提示框
   */
  private void showCallDialog(final String phone) {
    callDialog = new ConfirmDialog(this);
    callDialog.setCancelable(true);
    callDialog.setTitle(phone);
    callDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callDialog.dismiss();
      }
    });
    callDialog.setPositiveButton(getResources().getString(R.string.consumer_call), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ConsumerInfoActivity.this.startActivity(intent);
        callDialog.dismiss();
      }
    });
    // The dialog is shown only while the activity is not finishing and the dialog is not already
    // up, since showing a dialog on a finishing activity can fail.
    if (!isFinishing() && !callDialog.isShowing()) {
      callDialog.show();
    }
  }

  private void onRightClick() {
    deleteDialog = new ConfirmDialog(this);
    deleteDialog.setCancelable(true);
    deleteDialog.setTitle("确定删除该用户吗？");
    deleteDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteDialog.dismiss();
      }
    });
    deleteDialog.setPositiveButton(getResources().getString(R.string.consumer_confirm), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the request is sent, so it is gone while the delete runs.
        deleteDialog.dismiss();
        registerNetworkReceiver();
      }
    });
    if (!isFinishing() && !deleteDialog.isShowing()) {
      deleteDialog.show();
    }
  }
}
