/*
 * Hosts a two-page pager with a tab strip above it and a share button that is visible only while
 * the first page is selected. `initPage` sets the title, starts a config request whose reply
 * enables or disables the share button, and builds the tab navigator. It then fills the pager with
 * the invite fragment at index 0 and the cooperating-advisor fragment at index 1, matching the
 * order of `tabTitles`. `tabTitles` is shared state between the navigator and the count event
 * handler, which rewrites the second title and refreshes the strip. A click on the share button
 * opens a share dialog filled from the signed-in user's profile.
 */
package cn.fennevik.ui.main.workroom;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.AdvistorAppConfigModel;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.main.ShareDialogFragment;
import cn.fennevik.ui.main.workroom.cooperate.InviteFragment;
import cn.fennevik.ui.main.workroom.cooperate.MyCooperateAdvisorFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvisorCountEvent;
import unnamed.FragmentListAdapter;
import unnamed.UserSession;
import unnamed.BaseObserver;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.EmptyRequest;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.Subscribe;

public class CooperationActivity extends BaseFragmentActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Tab labels in page order. `tabTitles` below is a fixed-size list view over this array: `set`
     * writes through to it, while `add` or `remove` would throw `UnsupportedOperationException`.
     */
    private final String[] TAB_TITLES = new String[]{"邀请咨询顾问", "合作咨询顾问"};
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);

    private CommonNavigator commonNavigator;
    /**
     * Intent extra key. When the extra is true, the page opens on the second tab with the share
     * button hidden. When it is missing, the default `false` keeps the first tab.
     */
    public static final String EXTRA_COOPERATION = "extra_cooperation";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.workroom_item_cooperation));
        // The config request is asynchronous, so its reply may arrive after the pager and tabs are
        // built.
        initPush();
        // The navigator must be attached to `mMagicIndicator` before `setupIndicatorDivider` reads
        // its title container, and that happens inside this call.
        onRightClick();
        registerNetworkReceiver();
        // This relies on `registerNetworkReceiver` above having set the pager adapter. Without an
        // adapter, `setCurrentItem(1)` would have no page to move to.
        if (getIntent().getBooleanExtra(EXTRA_COOPERATION, false)) {
            mViewPager.setCurrentItem(1);
            hideViews(tvShare);
        }
    }

    /**
     * Posts an empty request body for the advisor app config and reacts only to a successful
     * reply. `bindToLifecycle` ties the subscription to this activity's lifecycle, so a late reply
     * is not delivered after teardown.
     */
    private void initPush() {
        EmptyRequest contentRequest = new EmptyRequest();
        String contentParam = contentRequest.buildRequestBody();
        LegacyApiManager.getInstance().getApiService()
                .getAdvisorAppConfig(contentParam)
                .compose(RxHelper.unwrapResponse())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<AdvistorAppConfigModel>(this, false) {

                    @Override
                    public void onNext(AdvistorAppConfigModel model) {
                        bindConfig(model);
                    }

                    public void bindConfig(AdvistorAppConfigModel model) {
                        // Changes enabled state, not visibility, so it does not conflict with the
                        // page listener's show and hide calls. Only the value 1 enables the
                        // button; for example, 0 or 2 disables it.
                        tvShare.setEnabled(model.getInviteShare() == 1);
                    }
                });
    }

    private void registerNetworkReceiver() {
        // The limit is the tab count, 2, so both fragments stay alive when the user switches tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new InviteFragment());
        pagerAdapter.addFragment(new MyCooperateAdvisorFragment());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the invite page, the only one that offers sharing. Every other index
                // hides the button.
                if (position == 0) {
                    showViews(tvShare);
                } else {
                    hideViews(tvShare);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onRightClick() {
        // `setAdjustMode(true)` spreads the titles evenly across the strip's width instead of
        // letting them scroll.
        commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returning 0 when the list is null leaves the strip without tabs instead of
                // throwing.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title is read from `tabTitles` each time the navigator builds its views, so
                // a title replaced by the count event shows up after `notifyDataSetChanged`.
                simplePagerTitleView.setText(tabTitles.get(position));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c21));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.c2));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `position` is the tab's own index, captured as final, so tapping a tab
                        // jumps the pager to the matching page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or other indicator is drawn; only the title
                // color change marks the selected tab.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        setupIndicatorDivider();
        // Binding keeps the selected tab and the pager in step in both directions as the pages
        // scroll.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void setupIndicatorDivider() {
        // Adds a divider between the tab titles, with 15 dp converted to pixels as padding at its
        // ends.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getApplicationContext(), 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
    }

    /**
     * 更新合作咨询顾问标签上的人数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdvasorCountEvent(AdvisorCountEvent event) {
        // Formats the event's count into the string resource. The result replaces only index 1,
        // the cooperating-advisor tab, so the invite title never changes.
        String title = getResources().getString(R.string.cooperation_myadvisor, event.getCount());
        tabTitles.set(1, title);
        // The refresh rebuilds the tab titles from `tabTitles`, and `setupIndicatorDivider` is
        // then run again so the divider settings apply to the refreshed strip.
        commonNavigator.notifyDataSetChanged();
        setupIndicatorDivider();
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this activity into event bus delivery, which the count subscriber
        // above depends on.
        return true;
    }

    /**
     * Adds, and never removes, an offset listener on the app bar for any caller that needs scroll
     * offsets.
     */
    public void setTitleClickListener(AppBarLayout.OnOffsetChangedListener listener) {
        appBarLayout.addOnOffsetChangedListener(listener);
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        // Share arguments come from the signed-in user's profile. The title combines the name and
        // enterprise name, and the image is the profile picture URL.
        UserProfile profile = UserSession.getInstance().getUserProfile();
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        String share_url = URLChooser.getCooperateShareOutUrl();
        String share_title = getString(R.string.share_user_title, profile.getName(), profile.getEnterpirseName());
        String share_des = getString(R.string.share_cooperation_des);
        String share_img_url = profile.getPictureUrl();
        // These bundle keys are what the share dialog is given; a changed key here means the
        // dialog receives nothing under its expected name.
        args.putString("extra_share_url", share_url);
        args.putString("extra_share_title", share_title);
        args.putString("extra_share_des", share_des);
        args.putString("extra_share_img_url", share_img_url);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "sharedialogfragment");
    }
}
