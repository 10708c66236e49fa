/*
 * Shows one department's team as an employee section and a sub-department section, built as views
 * at runtime inside a scroll view. initPage starts the request for the department code, then
 * measures one row and builds the expand/collapse toggle view. The response reaches showDept,
 * which fills llContent. More than maxItems employees are clipped to maxItems rows, expandable
 * from the toggle row or the floating tvCoverOpen button. A scroll listener updates the floating
 * label and button as sections move. Tapping a sub-department opens this same screen for it.
 */
package cn.fennevik.ui.main.workroom.myteam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.MyTeamDeptModel;
import cn.fennevik.widget.MyScrollView;

import java.util.List;

import unnamed.BaseObserver;
import unnamed.DateUtils;
import unnamed.DensityUtil2;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.StringUtils;
import unnamed.StringValueRequest;

public class MyTeamDeptActivity extends BaseFragmentActivity {

    /**
     * Intent extra holding the department code; read in initPage and set again when a
     * sub-department row opens a new instance of this screen.
     */
    public static final String EXTRA_DEPT_CODE_KEY = "EXTRA_DEPT_CODE";
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.tv_cover_type)
    TextView tvCoverType;
    @BindView(R.id.tv_cover_open)
    TextView tvCoverOpen;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Lists from the latest response; the scroll listener reads their sizes to decide what the
     * floating views show.
     */
    private List<MyTeamDeptModel.EmpListBean> mEmpList;
    private List<MyTeamDeptModel.DeptListBean> mDeptList;
    /**
     * Section headers created anew by each showDept call; the scroll listener compares their
     * screen positions with tvCoverType.
     */
    private TextView employeeTitle;
    private TextView deptTitle;
    /**
     * Text inside the toggle view mView; set by onRightClick and relabelled by expand and
     * collapse.
     */
    private TextView mTvName;
    /**
     * Holds the employee rows so their height can be clipped as one block; mParams are its layout
     * params, changed in place by expand and collapse.
     */
    private LinearLayout mListContainer;
    /**
     * True while the employee list shows at full height.
     */
    private boolean expanded = false;
    /**
     * Measured height in pixels of one row layout, used to compute the collapsed height.
     */
    private int mTargetHeight;
    private LinearLayout.LayoutParams mParams;
    /**
     * Employee rows visible while collapsed; more than this many turns on the toggle.
     */
    private int maxItems = 5;
    /**
     * Gap in dp above every row except the first in each section.
     */
    private int itemMarginTop = 10;
    /**
     * Toggle row, added below the employee list only when it is clipped.
     */
    private View mView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_dept;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("部门");
        String deptCode = getIntent().getStringExtra(EXTRA_DEPT_CODE_KEY);
        // Only starts the request; the views are built later in showDept when the response
        // arrives.
        getLoadingDialog(deptCode);
        // These two set mTargetHeight, mView and mTvName, which showDept and collapse use when the
        // employee list is clipped.
        initPush();
        onRightClick();
    }

    private void initPush() {
        LinearLayout item = (LinearLayout) View.inflate(MyTeamDeptActivity.this,
                R.layout.item_activity_mydeptsummary, null);
        // Measures the row layout with no size limits so its natural height is known before any
        // row is attached to the window.
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mTargetHeight = item.getMeasuredHeight();
    }

    public void getLoadingDialog(String deptCode) {
        final StringValueRequest request = new StringValueRequest(deptCode);
        String content = request.buildRequestBody();
        // Uses the legacy API service; the composed stream is expected to emit a MyTeamDeptModel,
        // which onNext casts.
        LegacyApiManager.getInstance().getApiService().getTeamDept(content)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(MyTeamDeptActivity.this) {
                    @Override
                    public void onNext(Object o) {
                        showDeptModel((MyTeamDeptModel) o);
                    }

                    public void showDeptModel(MyTeamDeptModel deptModel) {
                        showDept(deptModel);
                    }
                });
    }

    private void showDept(MyTeamDeptModel deptModel) {
        // Clears earlier content so a repeated response rebuilds the page instead of duplicating
        // sections.
        llContent.removeAllViews();

        mEmpList = deptModel.getEmpList();
        mDeptList = deptModel.getDeptList();
        // Both headers are created even when a section is empty, so the scroll listener always has
        // both to read.
        employeeTitle = createTitleView("员工");
        deptTitle = createTitleView("部门");
        // With no employees and no departments only the empty image shows; otherwise the floating
        // section label is made visible.
        if (mEmpList.size() == 0 && mDeptList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            tvCoverType.setVisibility(View.VISIBLE);
        }
        if (mEmpList.size() > 0) {
            // The scroll listener is attached only when an employee section exists.
            registerNetworkReceiver();
            llContent.addView(employeeTitle);
            mListContainer = new LinearLayout(this);
            mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mListContainer.setOrientation(LinearLayout.VERTICAL);
            mListContainer.setLayoutParams(mParams);
            // i marks the first row, which gets no top margin.
            int i = 0;
            for (MyTeamDeptModel.EmpListBean empBean : mEmpList) {
                // Employee rows pass 0 members and no department code, so their member area is
                // hidden and they are not clickable.
                View item = createItemView(empBean.getName(), 0, empBean.getTarget(), empBean
                        .getSignAmountForeignCurrency(), true, (i == 0), null, empBean
                        .getManager());
                mListContainer.addView(item);
                i++;
            }
            llContent.addView(mListContainer);
            // Example: with 7 employees and maxItems 5, the container is clipped to five rows, the
            // toggle row is appended after it and the floating button shows; with 5 or fewer the
            // full list shows and the button is hidden.
            if (mEmpList.size() > maxItems) {
                collapse();
                llContent.addView(mView);
                tvCoverOpen.setVisibility(View.VISIBLE);

            } else {
                tvCoverOpen.setVisibility(View.GONE);
            }
        } else {
            // With no employees the floating label starts on the department heading.
            tvCoverType.setText("部门");
        }
        if (mDeptList.size() > 0) {
            llContent.addView(deptTitle);
            int i = 0;
            for (MyTeamDeptModel.DeptListBean deptBean : mDeptList) {
                View item = createItemView(deptBean.getName(), deptBean.getMembers(), deptBean.getTarget
                        (), deptBean.getSignAmountForeignCurrency(), false, (i == 0), deptBean
                        .getDeptCode(), 0);
                // Department rows go straight into llContent, so collapse never clips them.
                llContent.addView(item);
                i++;
            }
        }
    }

    private void registerNetworkReceiver() {
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Screen positions are read on every scroll so the comparisons use where each view
                // currently sits.
                int[] location = new int[2];
                deptTitle.getLocationOnScreen(location);
                int deptY = location[1];
                int deptX = location[0];
                int[] location1 = new int[2];
                employeeTitle.getLocationOnScreen(location1);
                int empY = location1[1];
                int empX = location1[0];
                int[] location2 = new int[2];
                tvCoverType.getLocationOnScreen(location2);
                int coverY = location2[1];
                int coverX = location2[0];
                int[] location3 = new int[2];
                tvCoverOpen.getLocationOnScreen(location3);
                int openY = location3[1];
                int openX = location3[0];
                int[] location4 = new int[2];
                mTvName.getLocationOnScreen(location4);
                int nameY = location4[1];
                int nameX = location4[0];

                if (mDeptList.size() > 0) {
                    // Once the department header has scrolled up to or past the floating label,
                    // the label shows the department heading; while it is still below, the
                    // employee heading.
                    if (deptY <= coverY) {
                        tvCoverType.setText("部门");
                    } else {
                        tvCoverType.setText("员工");
                    }
                }
                if (mEmpList.size() > maxItems) {
                    // The floating button hides while the in-list toggle text sits between the
                    // floating label and the button on screen, and shows otherwise.
                    if (openY > nameY && nameY > coverY) {
                        tvCoverOpen.setVisibility(View.INVISIBLE);
                    } else {
                        tvCoverOpen.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Header row 44dp tall with 18dp left padding and vertically centred text.
     */
    private TextView createTitleView(String text) {
        TextView textView = new TextView(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(this, 44));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(DensityUtil2.dp2px(this, 18), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.c17));
        textView.setTextSize(14);
        textView.setText(text);
        return textView;
    }

    private void onRightClick() {
        // Built once per screen; the same toggle view is added to llContent when the list is
        // clipped, and its debounced click flips between expand and collapse just like the
        // floating button.
        mView = View.inflate(MyTeamDeptActivity.this, R.layout.view_team_dept_expandable, null);
        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    private void expand() {
        // WRAP_CONTENT lets the container grow to fit every employee row; both toggle labels
        // switch to the collapse text.
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mListContainer.setLayoutParams(mParams);
        tvCoverOpen.setText("收起员工");
        mTvName.setText("收起员工");
        expanded = true;
    }

    private void collapse() {
        // Collapsed height fits exactly maxItems rows plus the gaps between them. Example: if one
        // row measures 120px and dp2px gives 30 for 10dp, height is 120*5 + 30*4 = 720px.
        mParams.height = mTargetHeight * maxItems + DensityUtil2.dp2px(this, itemMarginTop) * (maxItems - 1);
        mListContainer.setLayoutParams(mParams);
        tvCoverOpen.setText("展开更多员工");
        mTvName.setText("展开更多员工");
        expanded = false;
    }

    /**
     * Inflates one row; members shows only for departments, deptCode is used only when isEmployee
     * is false, and manager 1 adds an icon after the title.
     */
    private View createItemView(String title, int members, double target, String signAmount, boolean
            isEmployee, boolean isFirst, final String deptCode, int manager) {
        LinearLayout item = (LinearLayout) View.inflate(this, R.layout.item_activity_mydeptsummary, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first row in each section sits flush under its header; later rows get itemMarginTop
        // dp above them.
        if (!isFirst) {
            params.setMargins(0, DensityUtil2.dp2px(this, itemMarginTop), 0, 0);
        }
        if (!isEmployee) {
            // Department rows open another instance of this screen for the sub-department, so the
            // hierarchy is browsed one level per activity.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), MyTeamDeptActivity.class);
                    intent.putExtra(MyTeamDeptActivity.EXTRA_DEPT_CODE_KEY, deptCode);
                    startActivity(intent);

                }
            });
        }

        item.setLayoutParams(params);
        TextView tv_title = (TextView) item.findViewById(R.id.title);
        TextView tv_members = (TextView) item.findViewById(R.id.tv_members);
        TextView tv_target = (TextView) item.findViewById(R.id.tv_target);
        TextView tv_signAmount = (TextView) item.findViewById(R.id.tv_signAmount);
        View rl_member = item.findViewById(R.id.rl_member);
        tv_title.setText(title);
        // The icon goes on the right of the title text with a 20px gap.
        if (manager == 1) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.ic_manage);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, drawable, null);
            tv_title.setCompoundDrawablePadding(20);
        }
        tv_members.setText(members + "人");
        // Target is formatted by DateUtils.formatAmount and shown in units of ten thousand yuan; a
        // missing sign amount shows as zero in that unit, while a present one is shown as
        // received.
        tv_target.setText(DateUtils.formatAmount(target) + "万元");
        tv_signAmount.setText(StringUtils.isEmpty(signAmount) ? "0.00万元" : signAmount);
        rl_member.setVisibility(isEmployee ? View.GONE : View.VISIBLE);
        return item;
    }

    /**
     * Floating open/close button, wired through the generated binding, which debounces clicks.
     */
    @OnClick(R.id.tv_cover_open)
    public void onViewClicked() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }


}
