/*
 * Screen that shows one department's summary list: it reads the department code from its launch
 * intent and passes it to the fragment declared in its layout, which fetches and shows the rows.
 */
package cn.fennevik.ui.main.workroom.myteam;

import android.os.Bundle;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

public class MyDeptSummaryActivity extends BaseFragmentActivity {

    public static final String EXTRA_DEPT_CODE_KEY = "EXTRA_DEPT_CODE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydeptsummary;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myteam_dept));

        MyDeptSummaryFragment fragment = (MyDeptSummaryFragment) getFragmentById(R.id.fragment_dept);
        String deptCode = getIntent().getStringExtra(EXTRA_DEPT_CODE_KEY);
        fragment.setDeptCode(deptCode);
    }


}
