/*
 * Shows one communication record, fetched by the id read from the "extra_consumer_id" extra. It
 * uses the item_com_record layout and hides that layout's delete button. initPage fetches the
 * record once through getCommunicationDetail. showRecord then writes the name, the content and two
 * formatted times into the bound views.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.ComRecordModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DateUtils;
import unnamed.LongValueRequest;

public class ComDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_com_time)
    TextView mTvComTime;
    @BindView(R.id.tv_com_remind)
    TextView mTvComRemind;
    @BindView(R.id.tv_com_content)
    TextView mTvComContent;
    @BindView(R.id.btn_delete_com_record)
    Button btnDeleteComRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.item_com_record;
    }
    @Override
    protected void initPage(Bundle savedInstanceState) {

        setTitleText(getString(R.string.workroom_item_calendar_commdetail));

        //获取传过来的id 然后显示就可以
        long commId = getIntent().getLongExtra("extra_consumer_id", -1);
        btnDeleteComRecord.setVisibility(View.GONE);//隐藏
        loadRecord(commId);
    }

    /**
     * Called only from initPage, so unlike CalendarDetailActivity the record is not reloaded on
     * resume.
     */
    private void loadRecord(long commId){
        String bodyjson = new LongValueRequest(commId).buildRequestBody();
        ApiManager.getInstance()
                .getApiService()
                .getCommunicationDetail(bodyjson)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComRecordModel.ComRecordBean>(this) {
                    @Override public void onNext(ComRecordModel.ComRecordBean data) {
                        onRecordLoaded(data);
                    }

                    public void onRecordLoaded(ComRecordModel.ComRecordBean data) {
                        showRecord(data);
                    }
                });
    }

    /**
     * Either time may be null, and a null time shows as an empty string instead of a formatted
     * date. For example, a record with no reminder gets a blank remind field.
     */
    private void showRecord(ComRecordModel.ComRecordBean detail) {
        String customerName = detail.getCustomerName();
        Long communicationTime = detail.getCommunicationTime();
        Long remindTime = detail.getRemindTime();
        String communicationContent = detail.getCommunicationContent();

        mTvName.setText(customerName);
        mTvComContent.setText(communicationContent);
        mTvComRemind.setText(remindTime !=null ? DateUtils.formatDateTime(remindTime) : "");
        mTvComTime.setText(communicationTime !=null ? DateUtils.formatDateTime(communicationTime) : "");
    }

}
