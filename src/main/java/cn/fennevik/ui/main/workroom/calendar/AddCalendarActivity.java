/*
 * Creates a calendar reminder, or edits one when a CalendarDetailModel is passed in
 * EXTRA_REMINDER. fillForm sets isEdit from that extra and prefills the form. The type and
 * customer are picked in other activities and come back through onActivityResult, and the time
 * comes from a TimePickerView built in registerNetworkReceiver. The title bar's save action runs
 * onRightClick, which checks time, customer and type in that order and builds an update or an add
 * request. submit sends the request and goes back after a success toast.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.CalendarDetailModel;
import cn.fennevik.ui.main.consumer.NoNeedIdentifiedInvestorActivity;

import com.bigkoo.pickerview.TimePickerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;

import unnamed.ActionResponse;
import unnamed.AdvisorApi;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.CalendarUpdateRequest;
import unnamed.DateUtils;
import unnamed.ReminderRequest;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

public class AddCalendarActivity extends BaseFragmentActivity {

  public static final int REQUEST_SELECT_CUSTOMER = 1001;
  public static final int REQUEST_TIP_TYPE = 1002;
  public static final String EXTRA_REMINDER = "extra_reminder";
  @BindView(R.id.tv_select_type) TextView mTvSelectType;
  @BindView(R.id.tv_select_custorm) TextView mTvSelectCustorm;
  @BindView(R.id.tv_select_time) TextView mTvSelectTime;
  @BindView(R.id.edit_tv_memo) EditText mEditTvMemo;
  @BindView(R.id.tv_tiptype) TextView mTvTiptype;
  @BindView(R.id.tv_custom_name) TextView mTvCustomName;
  @BindView(R.id.tv_tiptime) TextView mTvTiptime;
  /**
   * onRightClick treats both -1 and 0 as "no type chosen".
   */
  private int reminderType = -1;
  /**
   * Defaults to 0 and becomes -1 if the customer picker returns no id; onRightClick rejects both
   * values.
   */
  private long customerId;
  /**
   * Built in registerNetworkReceiver during initPage; onClick calls show() on it, so that setup
   * must happen before any tap on the time field.
   */
  private TimePickerView timePicker;
  /**
   * Set only from an existing reminder in edit mode; a type picked later updates the view text,
   * not this field.
   */
  private String reminderTypeStr;
  /**
   * The chosen time as shown in the time field; onRightClick checks that it is non-empty.
   */
  private String reminderTimeStr;
  private CalendarDetailModel reminder;
  /**
   * Sent only with the update request; stays null when adding.
   */
  private Integer reminderId;//编辑的时候使用

  /**
   * Set by fillForm: true exactly when EXTRA_REMINDER held a non-null reminder. onRightClick uses
   * it to choose update over add.
   */
  public boolean isEdit = false;

  @Override protected int getLayoutId() {
    return R.layout.activity_addcalendar;
  }

  @Override protected void initPage(Bundle savedInstanceState) {
    reminder = (CalendarDetailModel) getIntent().getSerializableExtra(EXTRA_REMINDER);
    // In edit mode this prefills customerId, reminderType and reminderTimeStr, so an unchanged
    // form still passes onRightClick's checks.
    fillForm(reminder);

    setTitleText(getString(R.string.workroom_item_calendar_add));
    setRightTitle(getString(R.string.workroom_item_calendar_save), 0, 0, 0, 0);
    setTitleClickListener(new DefaultTitleClickListener() {
      @Override public void onRightClick(View view) {
        AddCalendarActivity.this.onRightClick();
      }
    });

    initPush();

    registerNetworkReceiver();
  }

  private void initPush() {
    mTvTiptype.setText(StringUtils.markRequired(getString(R.string.calendar_tiptype)));
    mTvCustomName.setText(StringUtils.markRequired(getString(R.string.calendar_custormname)));
    mTvTiptime.setText(StringUtils.markRequired(getString(R.string.calendar_tiptime)));
  }

  private void fillForm(final CalendarDetailModel reminder) {
    if (reminder == null) {
      isEdit = false;
    } else {
      //是编辑模式。
      isEdit = true;
      customerId = reminder.getCustomerId();
      String customerName = reminder.getCustomerName();
      mTvSelectCustorm.setText(customerName);

      String memo = reminder.getMemo();
      mEditTvMemo.setText(memo);

      // The same formatted string goes to the view and to reminderTimeStr, keeping the two in
      // step, as onTimeSelect does.
      String salesDate = DateUtils.formatDateTime(reminder.getReminderDate().longValue());
      mTvSelectTime.setText(salesDate);
      reminderTimeStr = salesDate;
      reminderType = reminder.getReminderType();
      reminderTypeStr = reminder.getReminderTypeStr();
      mTvSelectType.setText(reminderTypeStr);
      reminderId = reminder.getId();
    }
  }

  @OnClick({ R.id.tv_select_time, R.id.tv_select_type, R.id.tv_select_custorm })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_select_type:
        Intent it = new Intent(AddCalendarActivity.this, TipTypeActivity.class);
        startActivityForResult(it, REQUEST_TIP_TYPE);
        break;
      case R.id.tv_select_custorm:
        Intent it1 = new Intent(AddCalendarActivity.this, NoNeedIdentifiedInvestorActivity.class);
        startActivityForResult(it1, REQUEST_SELECT_CUSTOMER);
        break;
      case R.id.tv_select_time:
        timePicker.show();
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK, such as a cancelled picker, leave the form unchanged.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_SELECT_CUSTOMER) {
        // A missing id extra yields -1, which onRightClick then refuses as no customer chosen.
        customerId = data.getLongExtra("extra_investor_id", -1L);
        String customerName =
            data.getStringExtra("extra_investor_name");
        data.getStringExtra("extra_investor_mobile");
        mTvSelectCustorm.setText(customerName);
      } else if (requestCode == REQUEST_TIP_TYPE) {
        // The type id is stored even when the name is empty; in that case the view keeps its
        // previous text.
        reminderType = data.getIntExtra("extra_tip_type", -1);
        String reminderTypeName = data.getStringExtra("extra_tip_name");
        if (!StringUtils.isEmpty(reminderTypeName)) {
          mTvSelectType.setText(reminderTypeName);
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void registerNetworkReceiver() {
    timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {
        reminderTimeStr = DateUtils.formatDateTime(date.getTime());
        mTvSelectTime.setText(reminderTimeStr);
      }
    }).build();
  }

  private void onRightClick() {
    // Checks stop at the first gap. For example, a new form with a customer and a type but no time
    // shows only the time tip and sends nothing.
    if (StringUtils.isEmpty(reminderTimeStr)) {
      ToastUtils2.show(getApplicationContext(), getString(R.string.calendar_select_time_tip));
    } else if (customerId == -1 || customerId == 0) {
      ToastUtils2.show(getApplicationContext(), getString(R.string.calendar_select_consumer_tip));
    } else if (reminderType == -1 || reminderType == 0) {
      ToastUtils2.show(getApplicationContext(), getString(R.string.calendar_select_type_tip));
    } else {
      AdvisorApi advisorApi = ApiManager.getInstance().getApiService();
      if (isEdit) {
        // The time sent is the text shown in mTvSelectTime, which matches reminderTimeStr because
        // both are always set together. The memo is trimmed before sending.
        String bodyjson = new CalendarUpdateRequest(reminderId.intValue(), reminderType, customerId, mTvSelectTime.getText().toString().trim(), mEditTvMemo.getText().toString().trim()).buildRequestBody();
        submit(advisorApi.updateCalendar(bodyjson));
      } else {
        String bodyjson = new ReminderRequest(reminderType, customerId, mTvSelectTime.getText().toString().trim(), mEditTvMemo.getText().toString().trim()).buildRequestBody();
        submit(advisorApi.addCalendar(bodyjson));
      }
    }
  }

  /**
   * Used by both add and update. The result is observed on the main thread because the success
   * path shows a toast and leaves the screen.
   */
  private void submit(Observable<ActionResponse> observable) {
    observable.compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<ActionResponse>(this) {
          @Override public void onNext(ActionResponse data) {
            onActionSuccess(data);
          }

          public void onActionSuccess(ActionResponse data) {
            onSaveSuccess();
          }
        });
  }

  private void onSaveSuccess() {
    ToastUtils2.show(getApplicationContext(),getString(R.string.calendar_save_success));
    // Going back returns to the previous screen; CalendarDetailActivity reloads in onResume, so an
    // edit started from there shows at once.
    onBackPressed();
  }
}
