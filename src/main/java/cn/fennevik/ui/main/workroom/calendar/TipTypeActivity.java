/*
 * Lets the user pick one of three options and hands the choice back to the calling screen as an
 * activity result. A click on any option writes a numeric code and its localized label into a
 * result Intent, sets RESULT_OK and closes the screen. The view fields and click wiring are filled
 * in by TipTypeActivity_ViewBinding.
 */
package cn.fennevik.ui.main.workroom.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

public class TipTypeActivity extends BaseFragmentActivity {


    /**
     * Result keys: EXTRA_TIP_TYPE carries an int code (1, 2 or 99) and EXTRA_TIP_NAME the matching
     * label string, and the caller reads both from the returned Intent.
     */
    public static final String EXTRA_TIP_TYPE = "extra_tip_type";
    public static final String EXTRA_TIP_NAME = "extra_tip_name";
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_other)
    TextView mTvOther;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiptype;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_calendar_tiptype));
    }


    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_other})
    public void onClick(View view) {
        Intent intent = new Intent();
        // The result must be set before onBackPressed finishes the activity, or the caller
        // receives no data. Example: tapping tv_other returns type 99 with the "others" label.
        switch (view.getId()) {
            case R.id.tv_1:
                intent.putExtra(EXTRA_TIP_TYPE, 1);
                intent.putExtra(EXTRA_TIP_NAME, getString(R.string.workroom_item_calendar_daycomm));
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
            case R.id.tv_2:
                intent.putExtra(EXTRA_TIP_TYPE, 2);
                intent.putExtra(EXTRA_TIP_NAME, getString(R.string.workroom_item_calendar_invest));
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
            case R.id.tv_other:
                intent.putExtra(EXTRA_TIP_TYPE, 99);
                intent.putExtra(EXTRA_TIP_NAME, getString(R.string.workroom_item_calendar_others));
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }
}
