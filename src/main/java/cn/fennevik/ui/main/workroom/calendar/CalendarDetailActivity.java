/*
 * Shows one calendar reminder, fetched by the id in EXTRA_CALENDAR_ID, and offers an edit action
 * in the title bar. loadDetail runs on every onResume; it stores the result in detail and fills
 * the four text views through showDetail. The edit action passes that stored detail to
 * AddCalendarActivity, so it does nothing until a load has succeeded, and coming back from the
 * editor fetches the reminder again.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.CalendarDetailModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DateUtils;
import unnamed.LongValueRequest;

public class CalendarDetailActivity extends BaseFragmentActivity {
  public static final String EXTRA_CALENDAR_ID = "extra_calendar_id";
  @BindView(R.id.tv_select_type) TextView mTvSelectType;
  @BindView(R.id.tv_select_custorm) TextView mTvSelectCustorm;
  @BindView(R.id.tv_select_time) TextView mTvSelectTime;
  @BindView(R.id.tv_memo) TextView mTvMemo;//详情内容
  private long calendarId;
  private CalendarDetailModel detail;

  @Override protected int getLayoutId() {
    return R.layout.activity_calendardetail;
  }

  @Override protected void initPage(Bundle savedInstanceState) {
    setTitleText(getString(R.string.workroom_item_calendar_detail));
    setRightTitle(getString(R.string.consumer_edit), 0, 0, 0, 0);
    // A missing extra leaves -1, which is still sent with the detail request.
    calendarId = getIntent().getLongExtra(EXTRA_CALENDAR_ID, -1);

    setTitleClickListener(new DefaultTitleClickListener() {
      @Override public void onRightClick(View view) {
        super.onRightClick(view);
        onRightActionCallBack(view);
      }
    });
  }

  private void loadDetail(long calendarId) {
    // hideLoading is called from onDetailLoaded once data arrives.
    showLoading();
    String bodyjson = new LongValueRequest(calendarId).buildRequestBody();
    ApiManager.getInstance()
        .getApiService()
        .getCalendarDetail(bodyjson)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<CalendarDetailModel>(this) {
          @Override public void onNext(CalendarDetailModel data) {
            onDetailLoaded(data);
          }

          public void onDetailLoaded(CalendarDetailModel data) {
            hideLoading();
            // Kept so the edit action can hand the model to AddCalendarActivity.
            detail = data;
            showDetail(detail);
          }
        });
  }

  private void showDetail(CalendarDetailModel detail) {
    // A null model leaves the views as they were.
    if (detail != null) {
      String reminderTypeStr = detail.getReminderTypeStr();
      String customerName = detail.getCustomerName();
      String calendarTimeStr = DateUtils.formatDateTime(detail.getReminderDate().longValue());
      String calendarDeatilContent = detail.getMemo();
      mTvSelectType.setText(reminderTypeStr);
      mTvMemo.setText(calendarDeatilContent);
      mTvSelectCustorm.setText(customerName);
      mTvSelectTime.setText(calendarTimeStr);
    }
  }

  public void onRightActionCallBack(View view) {
    if (detail != null) {
      Intent intent = new Intent(CalendarDetailActivity.this, AddCalendarActivity.class);
      intent.putExtra(AddCalendarActivity.EXTRA_REMINDER, detail);
      startActivity(intent);
    }
  }

  /**
   * Loading here rather than in initPage fetches the data on first show and again each time the
   * user returns, for example after saving an edit.
   */
  @Override public void onResume() {
    super.onResume();
    loadDetail(calendarId);
  }
}
