/*
 * Lists the departments from the session profile's EmpDeptVoList, inflating one item_dept row for
 * each into ll_content; nothing is added when the profile or the list is null.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;

import java.util.List;

import unnamed.UserSession;

public class DeptActivity extends BaseFragmentActivity{

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    private static final int REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.default_dept);
        UserProfile userProfile = UserSession.getInstance().getUserProfile();
        if (userProfile != null) {
            List<UserProfile.EmpDeptVo> deptList = userProfile.getEmpDeptVoList();
            renderDepts(deptList);
        }
    }

    /**
     * A department whose getDefaultDept() is 1 shows tv_default and a colorPrimary name; any other
     * value hides the label and uses c17. Rows fill the width at item_height_middle, truncated to
     * whole pixels.
     */
    private void renderDepts(List<UserProfile.EmpDeptVo> deptList) {
        if (deptList != null) {
            for (int i = 0; i < deptList.size(); i++) {
                // Inflated with a null parent, so the size comes from the addView call below.
                View view = View.inflate(this, R.layout.item_dept, null);
                TextView tvDeptName = (TextView) view.findViewById(R.id.tv_dept_name);
                TextView tvDept = (TextView) view.findViewById(R.id.tv_default);
                tvDeptName.setText(deptList.get(i).getDeptName());
                tvDept.setVisibility(deptList.get(i).getDefaultDept() == 1 ? View.VISIBLE : View.GONE);
                tvDeptName.setTextColor(deptList.get(i).getDefaultDept() == 1 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.c17));
                mLlContent.addView(view,
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.item_height_middle));
            }
        }
    }
}
