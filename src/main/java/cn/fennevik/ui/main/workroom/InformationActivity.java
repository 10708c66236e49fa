/*
 * Only supplies the layout id and a title read from the workroom item string; no data is fetched
 * here.
 */
package cn.fennevik.ui.main.workroom;

import android.os.Bundle;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

/**
 * 信息披露页面:只设置标题,列表来自布局中的 InformationFragment
 */
public class InformationActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_information));
    }
}
