/*
 * Shows a month calendar with marked days above a list of the selected day's reminders, and lets
 * the user open, add or delete reminders. Each date change runs one of two loads: loadMarkedDays
 * fetches the days to mark for a month, and loadDaySchedule fetches one day's entries into
 * mAdapter. Both run together in refreshCurrentDate on resume and after a delete. Deleting passes
 * through showDeleteDialog to deleteCalendars, using ids from checked rows in edit mode or from a
 * single swiped row. Tapping an entry routes on its reminder type to a detail page, a web page or
 * a server check before opening.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.DateTipModel;
import cn.fennevik.ui.main.consumer.CheckInvalidActivity;
import cn.fennevik.ui.main.consumer.ConsumerInfoActivity;
import cn.fennevik.ui.main.workroom.bespeak.BeSpeakActivity;
import cn.fennevik.ui.main.workroom.calendar.AddCalendarActivity;
import cn.fennevik.ui.main.workroom.calendar.CalendarDetailActivity;
import cn.fennevik.ui.main.workroom.calendar.ComDetailActivity;
import cn.fennevik.widget.calendar.CalendarView;
import cn.fennevik.widget.calendar.Util.CalendarDay;
import cn.retrofit.net.ResponseModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import unnamed.ActionResponse;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.DividerItemDecoration2;
import unnamed.EmptyRequest;
import unnamed.JsonArrayRequest;
import unnamed.LegacyApiManager;
import unnamed.LongValueRequest;
import unnamed.OnDateChangedListener;
import unnamed.OnDateSelectedListener;
import unnamed.PopupMenu;
import unnamed.ContentOpener;
import unnamed.RxHelper;
import unnamed.SwipeSelectAdapter;
import unnamed.ToastUtils2;
import unnamed.ValueRequest;

/**
 * The page is both the row-child click handler and the checked-state listener for its own adapter,
 * so row taps and swipe-delete buttons come back to onItemChildClick.
 */
public class WorkCalendarActivity extends BaseFragmentActivity implements BaseQuickAdapter.OnItemChildClickListener, SwipeSelectAdapter.OnItemCheckedListener {

    @BindView(R.id.tv_left)
    ImageView mTvLeft;
    @BindView(R.id.tv_datetitle)
    TextView mTvDatetitle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Shared "yyyy-MM-dd" pattern used both for request date strings and for splitting mark
     * timestamps into year, month and day.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Days passed to the calendar as marks. Each loaded list replaces the contents here before the
     * whole list is handed to the calendar.
     */
    ArrayList<CalendarDay> mSelectedDays = new ArrayList<>();
    /**
     * Created in initPush. Every callback that touches it relies on initPush having run first.
     */
    private SwipeSelectAdapter mAdapter;
    /**
     * Only the first list the adapter is built with. loadDaySchedule replaces the adapter's data
     * through setNewData, so this list is not kept in sync afterwards.
     */
    List<DateTipModel.DateBean> mDateBeans = new ArrayList<>();
    @BindView(R.id.tv_dismiss)
    TextView mTvDismiss;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.rl_delete)
    RelativeLayout mRlDelete;
    /**
     * Rebuilt on every showDeleteDialog call. The button handlers dismiss whichever dialog this
     * field holds at click time.
     */
    private ConfirmDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workcalendar;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_calendar));
        initCalendarView();
        initPush();
        initRightAction();
        registerNetworkReceiver();
    }

    private void initPush() {
        // Adds list dividers, sets a vertical layout, and gives the adapter an empty view placed
        // in the list's parent so an empty day shows that layout.
        mRecycleView.addItemDecoration(new DividerItemDecoration2(getApplicationContext(), 0, R
                .drawable.item_divider));
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new SwipeSelectAdapter(R.layout.item_workcalendar, mDateBeans);
        mAdapter.setEmptyView(R.layout.image_empty_view, (ViewGroup) mRecycleView.getParent());
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemCheckedListener(this);
    }

    private void registerNetworkReceiver() {
        // Sends an empty-body markCalendarsRead request. The handler receives the ActionResponse
        // and does nothing with it, so nothing on screen depends on the reply.
        String json = new EmptyRequest().buildRequestBody();
        ApiManager.getInstance().getApiService().markCalendarsRead(json)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ActionResponse) o);
                    }

                    public void handleResult(ActionResponse result) {

                    }
                });
    }

    private void initRightAction() {
        // Places the add icon in the title's right slot. Its click goes through
        // onRightActionCallBack and opens the popup menu.
        setRightTitle(null, R.drawable.icon_add, 0, 0, 0);
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                onRightActionCallBack(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so pages opened from here (add, detail) are reflected when the
        // user comes back.
        refreshCurrentDate();
    }

    /**
     * 刷新当前时间数据 Code
     */
    private void refreshCurrentDate() {
        // Uses the calendar's current date for both calls, so the marks and the list stay on the
        // same date.
        Date date = mCalendarView.getCurrentDate();
        String dateText = mDateFormat.format(date);
        loadMarkedDays(dateText);
        loadDaySchedule(dateText);
    }

    /**
     * 拿到日历标记的天 Code
     */
    private void loadMarkedDays(String date) {
        // The server returns day timestamps in milliseconds. unwrapResponse takes the payload out
        // of the response wrapper before it reaches the observer.
        String json = new ValueRequest(date).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().listMyReminderDates(json)
                .compose(RxHelper.<List<Long>>unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleDayList((List) o);
                    }

                    public void handleDayList(List<Long> dayList) {
                        markCalendarDays(dayList);
                    }
                });
    }

    /**
     * 拿到标记的天 Code
     */
    private void markCalendarDays(List<Long> dayList) {
        // A null or empty list clears the calendar marks.
        mSelectedDays.clear();
        if (dayList != null && dayList.size() > 0) {
            for (int i = 0; i < dayList.size(); i++) {
                long currendTime = dayList.get(i);
                Date date = new Date(currendTime);
                // Formatting each timestamp with the shared "yyyy-MM-dd" pattern uses the device's
                // default time zone. Splitting on '-' gives three numeric parts: year, month
                // counted from 1, and day.
                String[] split = mDateFormat.format(date).split("-");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]);
                int day = Integer.parseInt(split[2]);
                // CalendarDay.from takes day first and year last, the reverse of the split order.
                CalendarDay calDay = CalendarDay.from(day, month, year);
                mSelectedDays.add(calDay);
            }
        }
        // Always called, even with an empty list, so marks from a previous month are replaced
        // rather than kept.
        mCalendarView.setMarkedDays(mSelectedDays);
    }

    private void initCalendarView() {
        // Month paging updates only the title and the marks. The reminder list changes only when a
        // day is selected or on a full refresh.
        mCalendarView.setIndicatorsVisibility(true);
        mCalendarView.setOnMonthChangedListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(Date date) {
                // "MMMM yyyy" gives the full month name followed by the four-digit year for the
                // header.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
                String dateDesg = dateFormat.format(date);
                mTvDatetitle.setText(dateDesg);
                // 更新marks
                String dateFor = mDateFormat.format(date);
                loadMarkedDays(dateFor);
            }
        });
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                String dateFor = mDateFormat.format(date);
                // Shows a loading indicator before fetching the chosen day. Month paging skips it
                // because it only reloads marks.
                showLoading();
                loadDaySchedule(dateFor);
            }
        });
        // Sets the header once at start-up, because the month listener fires only on later month
        // changes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
        String dateDesg = dateFormat.format(mCalendarView.getCurrentDate());
        mTvDatetitle.setText(dateDesg);
    }

    /**
     * 拿到某天日程 Code
     */
    private void loadDaySchedule(String date) {
        String json = new ValueRequest(date).buildRequestBody();
        // The result is cast straight to a list of DateBean, with no unwrap step as used for the
        // mark request.
        ApiManager.getInstance().getApiService().listMyReminders(json)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleDaySchedule((List) o);
                    }

                    public void handleDaySchedule(List<DateTipModel.DateBean> daySchedules) {
                        mAdapter.setNewData(daySchedules);
                        // Leaving edit mode after each reload means old checkbox or swipe state is
                        // never applied to new rows.
                        exitDeleteMode();
                    }
                });
    }

    private void exitDeleteMode() {
        // Turns off checkboxes, closes open swipe rows and redraws before hiding the delete bar.
        if (mAdapter != null) {
            mAdapter.setEditMode(false);
            mAdapter.closeAllSwipes();
            mAdapter.notifyDataSetChanged();
        }
        mRlDelete.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_left, R.id.iv_right, R.id.tv_dismiss, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // The arrow views page the calendar by one month in either direction.
                mCalendarView.goToPreviousMonth();
                break;
            case R.id.iv_right:
                mCalendarView.goToNextMonth();
                break;
            case R.id.tv_dismiss:
                // Cancels edit mode and hides the bar. Checked flags stay on the beans until the
                // next reload replaces them.
                mRlDelete.setVisibility(View.GONE);
                mAdapter.setEditMode(false);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // Collects ids of checked rows in list order. If none are checked, the dialog
                // still opens with an empty array.
                final List<DateTipModel.DateBean> listData = mAdapter.getData();
                final ArrayList<Long> listIds = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).isChecked()) {
                        listIds.add(listData.get(i).getId());
                    }
                }
                JSONArray array = new JSONArray();
                for (int i = 0; i < listIds.size(); i++) {
                    array.put(listIds.get(i));
                }
                showDeleteDialog(array);
                break;
        }
    }

    /**
     * 删除id Code
     */
    private void showDeleteDialog(final JSONArray array) {
        // Cancel only dismisses. Confirm dismisses and then sends the delete, so nothing is
        // removed without confirmation.
        mDialog = new ConfirmDialog(this);
        mDialog.setCancelable(true);
        mDialog.setTitle(getString(R.string.calendar_delete_dialog_title));
        mDialog.setNegativeButton(getResources().getString(R.string.bespeak_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setPositiveButton(getResources().getString(R.string.bespeak_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                deleteCalendars(array);
            }
        });
        // Skips showing when the activity is finishing or this dialog is already visible.
        if (!this.isFinishing()) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    private void deleteCalendars(JSONArray array) {
        // Wraps the id array in a request body. One call deletes a single id or many.
        String json = new JsonArrayRequest(array).buildRequestBody();
        BaseObserver observer = new BaseObserver(this) {
            @Override
            public void onNext(Object o) {
                handleDeleteResult((ResponseModel) o);
            }

            public void handleDeleteResult(ResponseModel response) {
                // The response content is not read. Success reloads the marks and the list for the
                // current date, so deleted days and rows disappear.
                refreshCurrentDate();
            }
        };
        ApiManager.getInstance().getApiService().deleteCalendar(json)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 打开提醒 Code
     */
    private void openTipDetail(final DateTipModel.DateBean tip) {
        // Asks the server for the product's release status before opening anything. The returned
        // string is not used: navigation runs on any successful reply.
        String json = new LongValueRequest(tip.getParams().getId()).buildRequestBody();

        LegacyApiManager.getInstance().getApiService().checkReleaseStatus(json)
                .compose(RxHelper.<String>unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleTipDetail((String) o);
                    }

                    public void handleTipDetail(String productDetail) {
                        DateTipModel.DateBean.ParamsBean pb = tip.getParams();
                        // Source 3 opens a web page built from product id, action type and
                        // reminder id. Any other source opens the native product page with the
                        // fields carried in params.
                        if (tip.getParams().getSource() == 3) {
                            String url = URLChooser.getPolicyProductUrl(String.valueOf(pb.getProductId()), pb.getActionType(), pb.getId());
                            CommonWebViewActivity.launch(WorkCalendarActivity.this, new CommonWebViewActivity.Builder().setLink(url).setShowFooter(false).build());

                        } else {
                            ContentOpener.openProduct(WorkCalendarActivity.this, pb.getNewTemplate(), pb.getId(), pb.getCategoryProperty(), pb.getStatus(), pb.getProductName(), pb.getProductReview(), pb.getSmallPic(), pb.getOutId(), pb.getRiskValue(), pb.getMinAmount(), pb.getCurrencyUnit());
                        }
                    }
                });
    }

    public void onRightActionCallBack(View view) {
        // Index 0 opens the add page. Index 1 enters bulk-delete mode. Other indexes do nothing.
        final PopupMenu popupMenu = new PopupMenu(this);
        popupMenu.addItems(getResources().getStringArray(R.array.calendar));
        popupMenu.show(view, -300, 0);
        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                switch (index) {
                    case 0:
                        popupMenu.dismiss();
                        startPage(AddCalendarActivity.class);
                        break;
                    case 1:
                        popupMenu.dismiss();
                        List<DateTipModel.DateBean> data = mAdapter.getData();
                        boolean showDelete = false;
                        for (int i = 0; i < data.size(); i++) {
                            // A null canDelete counts as not deletable. Edit mode opens only if at
                            // least one row on the current day is deletable.
                            if (data.get(i).getCanDelete() != null && data.get(i).getCanDelete()) {
                                showDelete = true;
                            }
                        }
                        if (showDelete) {
                            if (mAdapter != null) {
                                mAdapter.setEditMode(true);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.closeAllSwipes();
                            }
                            mRlDelete.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        });

    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {

    }

    /**
     * Two child views are handled: the row text, which navigates by reminder type, and the swipe
     * delete button, which deletes that one row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.textview:
                Intent i;
                DateTipModel.DateBean tip = (DateTipModel.DateBean) adapter.getData().get(position);
                // Types 1, 2 and 99 all open the same calendar detail page with the params id.
                // Types not listed here do nothing.
                switch (tip.getReminderType()) {
                    case 1:
                        i = new Intent(this.getApplicationContext(), CalendarDetailActivity.class);
                        i.putExtra("extra_calendar_id", Long.valueOf(tip.getParams().getId()));
                        startActivity(i);
                        break;
                    case 2:
                        i = new Intent(this.getApplicationContext(), CalendarDetailActivity.class);
                        i.putExtra("extra_calendar_id", Long.valueOf(tip.getParams().getId()));
                        startActivity(i);
                        break;
                    case 3:
                        String gotoDetailUrl = URLChooser.getNoticeDetailUrl(tip.getParams().getId());
                        String titleString = getString(R.string.webview_title_noticedetail);
                        CommonWebViewActivity.launch(this, new CommonWebViewActivity.Builder().setLink(gotoDetailUrl).setTitle(titleString).setShowFooter(false).build());
                        break;
                    case 5:
                        // A deleted flag of 1 shows a toast and returns before the release-status
                        // request, so no server call is made.
                        if (tip.getParams().getDeleted() == 1) {
                            ToastUtils2.show(this.getApplicationContext(), "该产品已删除");
                            return;
                        }
                        openTipDetail(tip);
                        break;
                    case 6:
                        i = new Intent(this.getApplicationContext(), BeSpeakActivity.class);
                        // Passes the params source as the status extra, so the booking page opens
                        // on the matching state.
                        i.putExtra("extra_status", tip.getParams().getSource());
                        startActivity(i);
                        break;
                    case 7:
                    case 12:
                        openConsumerInfo(Long.valueOf(tip.getParams().getId()));
                        break;
                    case 8:
                        startPage(InformationActivity.class);
                        break;
                    case 9:
                        i = new Intent(this.getApplicationContext(), CooperationActivity.class);
                        i.putExtra("extra_cooperation", true);
                        startActivity(i);
                        break;
                    case 10:
                        i = new Intent(this.getApplicationContext(), ComDetailActivity.class);
                        i.putExtra("extra_consumer_id", Long.valueOf(tip.getParams().getId()));
                        startActivity(i);
                        break;
                    case 99:
                        i = new Intent(this.getApplicationContext(), CalendarDetailActivity.class);
                        i.putExtra("extra_calendar_id", Long.valueOf(tip.getParams().getId()));
                        startActivity(i);
                        break;
                }
                break;
            case R.id.tv_item_bgaswipe_delete:
                // Reads the row from mAdapter rather than the adapter argument. Both refer to the
                // same list because only mAdapter is registered.
                DateTipModel.DateBean dateBean = (DateTipModel.DateBean) mAdapter.getData().get(position);
                long id = dateBean.getId();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(id);
                // Closes the swipe before the dialog, so the row is back in place whether the user
                // confirms or cancels.
                mAdapter.closeAllSwipes();
                showDeleteDialog(jsonArray);
                break;
        }
    }

    /**
     * 打开客户 Code
     */
    private void openConsumerInfo(final Long consumerId) {
        String json = new LongValueRequest(consumerId).buildRequestBody();
        ApiManager.getInstance().getApiService().checkOnceCustomer(json)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleCheckResult((Boolean) o);
                    }

                    public void handleCheckResult(Boolean isValid) {
                        // A true reply opens the invalid-customer page, false opens the customer's
                        // info page with the id, and null does nothing.
                        if (isValid != null) {
                            if (isValid) {
                                startPage(CheckInvalidActivity.class);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), ConsumerInfoActivity.class);
                                intent.putExtra("extra_consumer_id", consumerId);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }
}
