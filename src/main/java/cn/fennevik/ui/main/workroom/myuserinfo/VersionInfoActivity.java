/*
 * Shows the app's version name, read through AppUtils with the application context, in one text
 * view under a fixed title.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import unnamed.AppUtils;

public class VersionInfoActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_versioncode)
    TextView mTvVersioncode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_versioninfo;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("版本信息");
        String versionName = AppUtils.getVersionName(getApplicationContext());
        mTvVersioncode.setText(versionName);
    }

}
