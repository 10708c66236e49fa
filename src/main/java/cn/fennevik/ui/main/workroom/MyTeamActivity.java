/*
 * Shows team statistics for one department that the signed-in user manages. On start it keeps only
 * the user's departments whose manager flag is 1 and fills a popup from them. That popup opens
 * from the title bar, and the first such department loads by default. Each load sends the
 * department code to getMyTeam and, on the main thread, fills the member count and its monthly
 * change, the reservation amounts, the investor counts and a ranked list of completes. The
 * selectedDept field links the popup, the loaded data and the department row, which opens
 * MyTeamDeptActivity. The product-sale row forwards the last loaded reservations to
 * ProductSaleActivity.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.MyTeamModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.main.workroom.myteam.MyTeamDeptActivity;
import cn.fennevik.ui.main.workroom.myteam.ProductSaleActivity;
import cn.fennevik.widget.PercentLemon;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseObserver;
import unnamed.DensityUtil2;
import unnamed.DateUtils;
import unnamed.ListPopup;
import unnamed.ApiManager;
import unnamed.StringValueRequest;
import unnamed.UserSession;

public class MyTeamActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.tv_achievement_info)
    TextView mTvAchievementInfo;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.tv_current_member)
    TextView mTvCurrentMember;
    @BindView(R.id.ll_yj_content)
    LinearLayout mLlYjContent;
    @BindView(R.id.tv_target)
    TextView mTvTarget;
    @BindView(R.id.tv_totalsignamount)
    TextView mTvTotalsignamount;
    @BindView(R.id.tv_totalreservate_amount)
    TextView mTvTotalreservateAmount;
    @BindView(R.id.tv_investor_num)
    TextView mTvInvestorNum;
    @BindView(R.id.tv_reserved_investor_num)
    TextView mTvReservedInvestorNum;
    @BindView(R.id.tv_newInvestor_num)
    TextView mTvNewInvestorNum;
    @BindView(R.id.tv_thismonth_investor_num)
    TextView mTvThismonthInvestorNum;
    @BindView(R.id.tv_new_reserved_investor_num)
    TextView mTvNewReservedInvestorNum;
    @BindView(R.id.tv_myteam)
    TextView mTvMyteam;
    @BindView(R.id.ll_department)
    LinearLayout mLlDepartment;
    @BindView(R.id.ll_product_sale)
    LinearLayout mLlProductSale;

    /**
     * Read once from UserSession in initPage and not refreshed afterwards; initPush depends on it
     * being set first.
     */
    private UserProfile userProfile;
    private ListPopup deptPopup;
    /**
     * Kept parallel to managerDepts: index i in both lists is the same department, so a popup
     * position can index managerDepts directly.
     */
    private List<String> deptNames;
    private List<UserProfile.EmpDeptVo> managerDepts;
    /**
     * Stays null until a department is picked or defaulted; while null, the department row ignores
     * taps.
     */
    private UserProfile.EmpDeptVo selectedDept;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteam;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_myteam));
        // The title acts as the dropdown trigger, and onClick(View) opens the department popup
        // when it is tapped.
        txtTitle.setOnClickListener(this);
        Drawable icon = getResources().getDrawable(R.drawable.ic_down_white);
        // setCompoundDrawables draws nothing useful without explicit bounds, so the icon is sized
        // to its minimum dimensions first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        txtTitle.setCompoundDrawables(null, null, icon, null);
        txtTitle.setCompoundDrawablePadding(5);

        // Must run before initPush, which dereferences this profile and its department list
        // without a null check.
        userProfile = UserSession.getInstance().getUserProfile();
        initPush();
    }

    private void initPush() {
        List<UserProfile.EmpDeptVo> empDeptVoList = userProfile.getEmpDeptVoList();

        deptNames = new ArrayList();
        managerDepts = new ArrayList();
        // Example: departments [A manager=1, B manager=0, C manager=1] give deptNames [A, C] and
        // managerDepts [A, C]. Picking popup row 1 therefore selects C.
        for (int i = 0; i < empDeptVoList.size(); i++) {
            UserProfile.EmpDeptVo empDeptVo = empDeptVoList.get(i);
            if (empDeptVo.getManager() == 1) {
                String deptName = empDeptVo.getDeptName();
                deptNames.add(deptName);
                managerDepts.add(empDeptVo);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_list_item, deptNames);
        deptPopup = new ListPopup(this, 2, adapter);
        deptPopup.show(DensityUtil2.dp2px(getApplication(), 200), DensityUtil2.dp2px(getApplication(), 200), new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into managerDepts because both lists were filled in the
                // same loop.
                selectedDept = managerDepts.get(position);

                loadTeamData(selectedDept.getDeptCode());

                // getLoadingDialog only puts the department name in the title, so the title always
                // shows the current selection.
                getLoadingDialog(selectedDept.getDeptName());
                deptPopup.dismiss();
            }
        });
        deptPopup.setAnimationMode(3);
        deptPopup.setDirection(1);

        // With no managed departments nothing is requested, the title keeps its default text and
        // selectedDept stays null.
        if (managerDepts == null || managerDepts.size() == 0) {
            return;
        }
        // Defaults to the first managed department so the screen has data without any user action.
        selectedDept = managerDepts.get(0);
        getLoadingDialog(selectedDept.getDeptName());

        loadTeamData(selectedDept.getDeptCode());
    }

    private void loadTeamData(String deptCode) {
        // The department code is the only request parameter and is wrapped in a StringValueRequest
        // body.
        String stringValueJson = new StringValueRequest(deptCode).buildRequestBody();
        ApiManager.getInstance().getApiService()
                .getMyTeam(stringValueJson)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyTeamModel>(this) {
                    @Override
                    public void onNext(MyTeamModel myTeamModel) {
                        MyTeamActivity.this.showTeamSummary(myTeamModel);
                    }
                });
    }

    private void showTeamSummary(MyTeamModel teamSummary) {
        // A null model leaves whatever the previous load displayed.
        if (teamSummary == null) {
            return;
        }
        mTvCurrentMember.setText(teamSummary.getCurrentMember() + "人");
        // Example: memberChange -3 reaches the last branch, which negates it so the text shows 3
        // with the decrease wording rather than -3.
        if (teamSummary.getMemberChange() == 0) {
            mTvChange.setText(" (较上月不变)");
        } else if (teamSummary.getMemberChange() > 0) {
            mTvChange.setText(" (较上月增长" + teamSummary.getMemberChange() + "人)");
        } else {
            mTvChange.setText(" (较上月减少" + (-teamSummary.getMemberChange()) + "人)");
        }

        showReservationSummary(teamSummary.getResevervationSummary());
        showInvestorSummary(teamSummary.getInvestorSummary());
        showCompletes(teamSummary.getCompletes());

        // The list is captured per load, and the click listener is replaced each time, so the
        // product page always gets the latest department's reservations.
        final List reservations = teamSummary.getResevervations();
        mLlProductSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProductSaleActivity.class);
                // The extra must be Serializable; the cast is checked only at click time.
                intent.putExtra("extra_product", (Serializable) reservations);
                startActivity(intent);
            }
        });
    }


    private void showCompletes(List<MyTeamModel.CompletesBean> completes) {
        // 清空
        mLlYjContent.removeAllViews();

        // A null list gives size 0, so no rows are added and the container stays empty.
        int size = completes == null ? 0 : completes.size();
        if (completes != null && size >= 0) {
            for (int i = 0; i < completes.size(); i++) {
                View view = View.inflate(getApplicationContext(), R.layout.item_myteam_completes, null);
                PercentLemon plTop = (PercentLemon) view.findViewById(R.id.pl_top);
                TextView tvNum = (TextView) view.findViewById(R.id.tv_num);

                MyTeamModel.CompletesBean completesBean = completes.get(i);

                tvNum.setText(" " + completesBean.getCount() + "人");
                plTop.setCenterText(completesBean.getKey());
                plTop.setTextColor(getResources().getColor(R.color.c10));
                plTop.setRawTextSize(DensityUtil2.dp2px(getApplicationContext(), 12));

                // Rows are styled by their position in the server's order. Index 0 gets a 100%
                // bar, index 1 gets 80% and index 2 gets 60%, each with its own fill colour. Rows
                // from index 3 on get no percent or colour set here.
                if (i == 0) {
                    plTop.setPercent(100f);
                    plTop.setSkinColor(getResources().getColor(R.color.c2), getResources().getColor(R.color.colorPrimary));
                } else if (i == 1) {
                    plTop.setPercent(80f);
                    plTop.setSkinColor(getResources().getColor(R.color.c2), getResources().getColor(R.color.c11));
                } else if (i == 2) {
                    plTop.setPercent(60f);
                    plTop.setSkinColor(getResources().getColor(R.color.c2), getResources().getColor(R.color.c24));
                }
                mLlYjContent.addView(view);
            }
        }
    }

    private void showInvestorSummary(MyTeamModel.InvestorSummaryBean investorSummary) {
        if (investorSummary == null) {
            return;
        }
        mTvInvestorNum.setText(investorSummary.getInvestorNum() + "人");
        mTvNewInvestorNum.setText(investorSummary.getNewInvestorNum() + "人");
        mTvNewReservedInvestorNum.setText(investorSummary.getNewReservedInvestorNum() + "人");
        mTvReservedInvestorNum.setText(investorSummary.getReservedInvestorNum() + "人");
        mTvThismonthInvestorNum.setText(investorSummary.getThisMonthInvestorNum() + "人");
    }

    /**
     * Each missing field falls back to the text "0.00万元". Only the numeric target goes through
     * DateUtils.formatAmount; the two totals arrive as ready-made strings and are shown as-is.
     */
    private void showReservationSummary(MyTeamModel.ResevervationSummaryBean resevervationSummary) {
        if (resevervationSummary == null) {
            return;
        }

        Double target = resevervationSummary.getTarget();
        String totalSignAmt = resevervationSummary.getTotalSignAmountStr();
        String totalRsvAmt = resevervationSummary.getTotalReservateAmount();

        mTvTarget.setText(target != null ? DateUtils.formatAmount(target) + "万元" : "0.00万元");
        mTvTotalsignamount.setText(totalSignAmt != null ? totalSignAmt : "0.00万元");
        mTvTotalreservateAmount.setText(totalRsvAmt != null ? totalRsvAmt : "0.00万元");
    }

    @OnClick(R.id.ll_department)
    public void onClick() {
        // Does nothing until a department has been selected, so the detail page always receives a
        // real department code.
        if (selectedDept == null) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), MyTeamDeptActivity.class);
        intent.putExtra("EXTRA_DEPT_CODE", selectedDept.getDeptCode());
        startActivity(intent);
    }

    public void getLoadingDialog(String deptName) {
        setTitleText(deptName);
    }

    @Override
    public void onClick(View view) {
        // Only the title id is handled. deptPopup is created in initPush, so the null check
        // matters only if a tap arrives before initialisation.
        switch (view.getId()) {
            case R.id.tv_navbar_title:
                if (deptPopup != null) {
                    deptPopup.showAt(view);
                }
                break;
        }
    }
}
