/*
 * Builds the work-room screen: it inflates a header, a zoom background and a content view into a
 * pull-to-zoom scroll view, then fills them from the profile cached in UserSession and from three
 * network calls (background config, monthly summary, user profile). The independent flag from the
 * profile decides which panels show, which grid tiles the adapter holds and which beat-average
 * template the summary uses. For that reason, initData binds the profile before it requests the
 * summary. Both the summary and the profile paths end in refreshBadges, which acts only once both
 * counts are known. Each panel click and each grid tile opens one screen.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.AdvistorAppConfigModel;
import cn.fennevik.net.api2.content.SummaryModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.main.consumer.AddComRecordActivity;
import cn.fennevik.ui.main.workroom.asset.AssetAllocationActivity;
import cn.fennevik.ui.main.workroom.bespeak.BeSpeakActivity;
import cn.fennevik.ui.main.workroom.history.HistoryPerformanceActivity;
import cn.fennevik.ui.main.workroom.history.ReservationListActivity;
import cn.fennevik.widget.pulltozoomview.PullToZoomScrollViewEx;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.DateUtils;
import unnamed.EmptyRequest;
import unnamed.EmptyRequest2;
import unnamed.GlideImageLoader2;
import unnamed.DividerItemDecoration;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.WorkRoomAdapter;

public class WorkRoomFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Bound by WorkRoomFragment_ViewBinding. It is the only view looked up in the fragment layout
     * itself; every other view field comes from the three views inflated in bindViews.
     */
    @BindView(R.id.pulltozoom_scrollview)
    PullToZoomScrollViewEx mPulltozoomScrollview;

    private ImageView headImage;
    private TextView titleNameText;
    private ImageView independenceAdvisorImage; //独立投顾标记
    private TextView subTitleText;
    private TextView settingText;
    private ImageView zoomImage; // 动画背景

    private TextView achievementInfoText; //成绩信息
    private TextView qyFinishRateText; //签约完成率
    private TextView qyMoneyText;
    private TextView yjFinishRateText; // 业绩完成率
    private TextView yjMoneyText;
    private TextView commissionText;
    private RelativeLayout performanceLayout;
    private RelativeLayout saleTargetLayout;
    private TextView saleTargetText;
    private LinearLayout commissionLayout; //月度收入
    private LinearLayout policyLayout; // 政策红利
    private RelativeLayout historyPerformanceLayout; //历史绩效
    private View performanceSplitView;
    private LinearLayout myAdvisorLayout;
    private LinearLayout myTeamLayout; //团队管理
    private RecyclerView recyclerView;
    private WorkRoomAdapter workRoomAdapter;

    private UserProfile userProfile;

    /**
     * Both stay null until the first summary arrives, and refreshBadges does nothing while either
     * one is null.
     */
    private Integer reminderCount, reservationCount; //提醒数目,预约数目
    /**
     * Copied from the profile in bindUserProfile. The value 1 selects the independent layout,
     * tiles and template, and any other value selects the default ones. It stays 0 until a profile
     * is bound.
     */
    private int independence; // 是否独立投顾

    /**
     * Column count of the tile grid. For example, the eight default tiles fill two rows of four,
     * and the six independent tiles fill one row of four and one row of two.
     */
    private int spanCount = 4;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_room;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters: bindViews fills the view fields and setupRecyclerView creates
        // workRoomAdapter before bindUserProfile and the loads write into them.
        bindViews();
        setupRecyclerView();
        loadBackground();
        // Uses the profile UserSession already holds, so the header and tiles can appear before
        // any network reply; loadIfPending fetches a fresh one.
        bindUserProfile();
        loadSummary();
    }

    //从服务端读取背景图
    private void loadBackground() {
        // The built request body string is what the API method receives as its argument; the
        // summary and profile calls follow the same pattern.
        EmptyRequest emptyRequest = new EmptyRequest();
        String apiName = emptyRequest.buildRequestBody();

        // Goes through LegacyApiManager and RxHelper.unwrapResponse, unlike the other two calls.
        // bindToLifecycle drops the result once the fragment's lifecycle ends.
        LegacyApiManager.getInstance()
                .getApiService()
                .getAdvisorAppConfig(apiName)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<AdvistorAppConfigModel>(getActivity(), false) {
                    @Override
                    public void onNext(AdvistorAppConfigModel adModel) {
                        // Passes the default workspace drawable as both placeholder and error
                        // image for the zoom background.
                        GlideImageLoader2.loadWithPlaceholderAndError(WorkRoomFragment.this.getActivity(), adModel.getBackgroundImg(), zoomImage,
                                                                      R.drawable.workspace_bg_image, R.drawable.workspace_bg_image);
                    }
                });
    }

    //读取作战室数据
    private void loadSummary() {
        EmptyRequest emptyRequest = new EmptyRequest();
        String apiName = emptyRequest.buildRequestBody();

        // observeOn delivers onNext on the main thread, which showSummary needs because it writes
        // to views.
        ApiManager.getInstance()
                .getApiService()
                .getStudioSummary(apiName)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SummaryModel>(getContext(), false) {
                    @Override
                    public void onNext(SummaryModel model) {
                        showSummary(model);
                    }
                });
    }

    /**
     * Writes each summary figure into its text view, using a default string for any null value,
     * then refreshes the tile badges with the new counts. A null model changes nothing.
     */
    private void showSummary(SummaryModel model) {
        if (model != null) {
            // Assigned to a primitive double, so unlike the other figures it is formatted with no
            // null fallback.
            double beatUp = model.getBeatUp();
            Double commission = model.getCommission();
            Double completedPercent = model.getCompletedPercent();
            Double performance = model.getPerformance();
            Double performanceCompletion = model.getPerformanceCompletion();
            // Kept in fields rather than locals because refreshBadges also runs from
            // bindUserProfile and reads them there.
            reminderCount = model.getReminders();
            reservationCount = model.getReservations();
            String signAmountStr = model.getSignAmountStr();
            Double saleTarget = model.getSaleTarget();

            // noValue is the fallback for the amount fields; noValueUnit is used only for the
            // commission.
            String noValue = getString(R.string.workroom_default_money);
            String noValueUnit = getString(R.string.workroom_default_money_unit);

            //显示打败平均
            if (independence == 1) {
                // The template depends on the independence of the last bound profile; the argument
                // is the formatted beatUp with "%" appended, and Html.fromHtml renders the
                // template's markup.
                achievementInfoText.setText(Html.fromHtml(getString(R.string.workroom_beatup_indep, DateUtils.formatPercent(beatUp) + "%")));
            } else {
                achievementInfoText.setText(Html.fromHtml(getString(R.string.workroom_beatup_noindep, DateUtils.formatPercent(beatUp) + "%")));
            }

            //显示签约完成率
            String qyFinishRate = completedPercent == null ? "0%" : DateUtils.formatPercent(completedPercent) + "%";
            // A null completion rate shows as "0%" rather than the default money string.
            qyFinishRateText.setText(Html.fromHtml(getString(R.string.workroom_qy_percent, qyFinishRate)));

            //显示业绩完成率
            String yjFinishRate = performanceCompletion == null ? "0%" : DateUtils.formatPercent(performanceCompletion) + "%";
            yjFinishRateText.setText(Html.fromHtml(getString(R.string.workroom_yj_percent, yjFinishRate)));

            //本月签约额
            String qyMoney = signAmountStr != null ? signAmountStr : noValue;
            // The sign amount arrives preformatted and is shown as is, while the other amounts are
            // formatted here.
            qyMoneyText.setText(qyMoney);

            //本月业绩
            String yjMoney = performance != null ? getString(R.string.workroom_unit_wanyuan, DateUtils.formatAmount(performance.doubleValue())) : noValue;
            // Performance and sale target share the workroom_unit_wanyuan template; commission
            // below uses workroom_unit_yuan.
            yjMoneyText.setText(yjMoney);

            //本月佣金
            String commissionStr = commission != null ? getString(R.string.workroom_unit_yuan, DateUtils.formatAmount(commission.doubleValue())) : noValueUnit;
            commissionText.setText(commissionStr);

            //显示销售目标
            String saleTargetStr = saleTarget != null ? getString(R.string.workroom_unit_wanyuan, DateUtils.formatAmount(saleTarget)) : noValue;
            saleTargetText.setText(saleTargetStr);

            // Runs after the counts are stored, so the tile dots match this summary.
            refreshBadges();
        }
    }

    /**
     * After the base work, it refetches the summary and the profile; the profile reply rebinds
     * layout and tiles through bindUserProfile.
     */
    @Override
    protected void loadIfPending() {
        super.loadIfPending();
        loadSummary();
        loadUserProfile();
    }

    private void loadUserProfile() {
        EmptyRequest2 emptyRequest2 = new EmptyRequest2();
        String apiName = emptyRequest2.buildRequestBody();
        // Stores the profile in UserSession before rebinding, because bindUserProfile reads from
        // the session, not from this argument.
        BaseObserver<UserProfile> profileObserver = new BaseObserver<UserProfile>(getContext(), false) {
            @Override
            public void onNext(UserProfile model) {
                UserSession.getInstance().setUserProfile(model);
                WorkRoomFragment.this.bindUserProfile();
            }
        };

        ApiManager.getInstance()
                .getApiService()
                .getMyInfo(apiName)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileObserver);
    }

    /**
     * If the session holds a profile, this sets name, avatar, layout variant, tiles, team entry
     * visibility and click listeners. A null profile leaves every view as it was.
     */
    private void bindUserProfile() {
        userProfile = UserSession.getInstance().getUserProfile();
        if (userProfile != null) {
            String name = userProfile.getName();
            // Updated here so that the next showSummary picks the matching beat-average template.
            independence = userProfile.getIndependent();
            Integer manager = userProfile.getManager();

            titleNameText.setText(name);

            String pictureUrl = userProfile.getPictureUrl();
            // With a null URL the loader is skipped, and headImage keeps what the layout gave it.
            if (pictureUrl != null) {
                GlideImageLoader2.loadCircleWithSize(getContext(), headImage, R.drawable.ic_default_head, R.drawable.ic_default_head, pictureUrl);
            }

            // The independence image is hidden in both branches.
            if (independence == 1) {
                showViews(subTitleText, performanceLayout, saleTargetLayout, performanceSplitView, qyFinishRateText);
                hideViews(independenceAdvisorImage, myAdvisorLayout);

                // Independent users get six tiles, without Cooperation and Information; positions
                // in this list drive onItemClick.
                List<WorkRoomItem> list = Arrays.asList(WorkRoomItem.WorkDatePage, WorkRoomItem.BespeakPage, WorkRoomItem.Assets,
                        WorkRoomItem.AddCommNotePage, WorkRoomItem.ShareUserPage, WorkRoomItem.Service);
                workRoomAdapter.setNewData(list);
            } else {
                showViews(subTitleText, myAdvisorLayout);
                hideViews(independenceAdvisorImage, performanceLayout, saleTargetLayout, performanceSplitView);

                // Joins position and department with two spaces. An empty position blanks the
                // whole subtitle even when a department exists, while an empty department leaves
                // the position followed by the two spaces.
                subTitleText.setText(StringUtils.isEmpty(userProfile.getPositionName()) ? "" : userProfile.getPositionName() + "  " + (StringUtils.isEmpty(userProfile.getDeptName()) ? "" : userProfile.getDeptName()));

                // Default users get all eight tiles, in enum order except that Assets comes third.
                List<WorkRoomItem> list = Arrays.asList(WorkRoomItem.WorkDatePage, WorkRoomItem.BespeakPage, WorkRoomItem.Assets,
                        WorkRoomItem.AddCommNotePage, WorkRoomItem.ShareUserPage, WorkRoomItem.Cooperation,
                        WorkRoomItem.Information, WorkRoomItem.Service);
                workRoomAdapter.setNewData(list);
            }

            // manager is an Integer, so the null check comes first to avoid unboxing null; only
            // the value 1 shows the team entry.
            if (manager != null && manager == 1) {
                myTeamLayout.setVisibility(View.VISIBLE);
            } else {
                myTeamLayout.setVisibility(View.GONE);
            }

            // These listeners are set only once a profile is bound. Setting them again on each
            // bind replaces the previous listener rather than adding another.
            settingText.setOnClickListener(this);
            commissionLayout.setOnClickListener(this);
            myAdvisorLayout.setOnClickListener(this);
            myTeamLayout.setOnClickListener(this);
            refreshBadges();
        }
    }

    /**
     * 刷新提醒数目和预约数目
     */
    private void refreshBadges() {
        // Until the summary has arrived, this is a no-op. A count of 0 hides that tile's dot, and
        // any other count shows it.
        if (workRoomAdapter != null && reminderCount != null && reservationCount != null) {
            workRoomAdapter.setWorkDateDotVisible(reminderCount != 0);
            workRoomAdapter.setBespeakDotVisible(reservationCount != 0);
            // Redraws every tile, since the positions of the two dotted tiles are not tracked
            // here.
            workRoomAdapter.notifyDataSetChanged();
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        // Starts with no data; the tiles come from bindUserProfile.
        workRoomAdapter = new WorkRoomAdapter(R.layout.item_workroom, null);
        recyclerView.setAdapter(workRoomAdapter);
        workRoomAdapter.setOnItemClickListener(this);
    }

    private void bindViews() {
        // All three views are inflated with no parent, because the scroll view below takes them as
        // header, zoom and content.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(getContext()).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.profile_content_view, null, false);


        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycleView);
        achievementInfoText = (TextView) contentView.findViewById(R.id.tv_achievement_info);
        qyFinishRateText = (TextView) contentView.findViewById(R.id.tv_qy_finishrate);
        qyMoneyText = (TextView) contentView.findViewById(R.id.tv_qy_money);
        yjFinishRateText = (TextView) contentView.findViewById(R.id.tv_yj_finishrate);
        yjMoneyText = (TextView) contentView.findViewById(R.id.tv_yj_money);
        commissionText = (TextView) contentView.findViewById(R.id.tv_commsion_money);
        myTeamLayout = (LinearLayout) contentView.findViewById(R.id.ll_myteam);
        myAdvisorLayout = (LinearLayout) contentView.findViewById(R.id.ll_myadvisor);
        performanceLayout = (RelativeLayout) contentView.findViewById(R.id.rl_yj);
        commissionLayout = (LinearLayout) contentView.findViewById(R.id.ll_month_commsion);
        performanceSplitView = contentView.findViewById(R.id.yj_split);
        saleTargetLayout = (RelativeLayout) contentView.findViewById(R.id.rl_saletarget);
        saleTargetText = (TextView) contentView.findViewById(R.id.tv_saletarget_money);
        policyLayout = (LinearLayout) contentView.findViewById(R.id.ll_policy);
        historyPerformanceLayout = (RelativeLayout) contentView.findViewById(R.id.rl_history_performance);

        // The sign panel has no field. Its listener, like the policy and history ones, is set
        // here, so these three respond even before a profile is bound.
        contentView.findViewById(R.id.rl_current_sign).setOnClickListener(this);
        policyLayout.setOnClickListener(this);
        historyPerformanceLayout.setOnClickListener(this);

        headImage = (ImageView) headView.findViewById(R.id.ic_head);
        titleNameText = (TextView) headView.findViewById(R.id.tv_title_name);
        independenceAdvisorImage = (ImageView) headView.findViewById(R.id.ic_independence_advi);
        subTitleText = (TextView) headView.findViewById(R.id.tv_sub_titlename);
        settingText = (TextView) headView.findViewById(R.id.tv_title_setting);

        zoomImage = (ImageView) zoomView.findViewById(R.id.iv_zoom);

        // Requires bindViews to run after butterknife has bound mPulltozoomScrollview, or this
        // line dereferences null.
        mPulltozoomScrollview.setHeaderView(headView);
        mPulltozoomScrollview.setZoomView(zoomView);
        mPulltozoomScrollview.setScrollContentView(contentView);

        // 禁用视差效果
        mPulltozoomScrollview.setParallax(false);
    }

    @Override
    public void onClick(View view) {
        // Only the current-sign case uses this intent; the others start their screens through
        // startActivityOfClass.
        Intent intent = null;
        // An unmatched id falls through and does nothing.
        switch (view.getId()) {
            case R.id.rl_history_performance: //历史绩效
                Class<?> cls = HistoryPerformanceActivity.class;
                startActivityOfClass(cls);
                break;
            case R.id.rl_current_sign: //本月签约详情
                intent = new Intent(getContext(), ReservationListActivity.class);
                // Moves to day 1 of the current month but keeps the current time of day. For
                // example, at 15:30 on the 20th, the extra holds the epoch milliseconds of 15:30
                // on the 1st.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.set(Calendar.DATE, 1);
                intent.putExtra("extra_time", calendar.getTime().getTime());
                startActivity(intent);
                break;
            case R.id.ll_policy:
                String url = URLChooser.getPolicyListUrl();
                // Opens the policy list URL in the shared web view screen with the footer turned
                // off.
                CommonWebViewActivity.launch(getActivity(), new CommonWebViewActivity.Builder().setLink(url).setShowFooter(false).build());
                break;
            case R.id.ll_month_commsion:
                Class<?> cls2 = MonthCommsionActivity.class;
                startActivityOfClass(cls2);
                break;
            case R.id.ll_myteam:
                Class<?> cls3 = MyTeamActivity.class;
                startActivityOfClass(cls3);
                break;
            case R.id.ll_myadvisor:
                Class<?> cls4 = MyAdvisorActivity.class;
                startActivityOfClass(cls4);
                break;
            case R.id.tv_title_setting:
                Class<?> cls5 = MyUserInfoActivity.class;
                startActivityOfClass(cls5);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's current list, so the same position opens different screens in the
        // six-tile and eight-tile layouts; a tile with no case here does nothing.
        List<WorkRoomItem> datas = adapter.getData();
        WorkRoomItem item = datas.get(position);
        Class<?> cls = null;
        switch (item) {
            case WorkDatePage: //工作日历
                cls = WorkCalendarActivity.class;
                startActivityOfClass(cls);
                break;
            case BespeakPage: //预约
                cls = BeSpeakActivity.class;
                startActivityOfClass(cls);
                break;
            case AddCommNotePage:
                cls = AddComRecordActivity.class;
                startActivityOfClass(cls);
                break;
            case ShareUserPage: //分享
                cls = ShareUserActivity.class;
                startActivityOfClass(cls);
                break;
            case Cooperation: //合作伙伴
                cls = CooperationActivity.class;
                startActivityOfClass(cls);
                break;
            case Information:
                cls = InformationActivity.class;
                startActivityOfClass(cls);
                break;
            case Assets:
                cls = AssetAllocationActivity.class;
                startActivityOfClass(cls);
                break;
            case Service:
                cls = SupportServiceActivity.class;
                startActivityOfClass(cls);
                break;
        }
    }
}
