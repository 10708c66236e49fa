/*
 * Hosts a three-tab screen of reservations: a ViewPager holding three BeSpeakFragment lists
 * (pending, signed, failed) under a MagicIndicator tab strip that stays in step with it. On start
 * the page builds the pager adapter first, then the tab strip, then picks the opening tab from the
 * status extra. It also sends a request that marks reservations as read. Tab titles, fragment
 * order and the status-to-index mapping all use the same order, so changing one means changing all
 * three.
 */
package cn.fennevik.ui.main.workroom.bespeak;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ActionResponse;
import unnamed.DensityUtil2;
import unnamed.EmptyRequest;
import unnamed.BaseObserver;
import unnamed.ApiManager;
import unnamed.FragmentListAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 预约签单页面
 *
 */

public class BeSpeakActivity extends BaseFragmentActivity {


    /**
     * Intent key for an int status that picks the opening tab. A missing extra reads as 0 and
     * opens the first tab.
     */
    public static final String EXTRA_STATUS = "extra_status";

    /**
     * Titles in pager order: index i here labels the i-th fragment added in onRightClick.
     */
    private final String[] titles = {"待受理", "已签约", " 预约不成功"};

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<String> titleList = Arrays.asList(titles);

    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bespeak;
    }

    @Override
    protected void initPage(Bundle saveInstance) {
        setTitleText(getString(R.string.workroom_item_bespeak));
        status = getIntent().getIntExtra(EXTRA_STATUS, 0);
        // The adapter has to be set before registerNetworkReceiver calls setCurrentItem, because
        // ViewPager ignores setCurrentItem while it has no adapter. The indicator is bound before
        // that as well, so it follows the chosen tab.
        onRightClick();
        setupIndicator();
        registerNetworkReceiver();
        initPush();
    }

    private void initPush() {
        final EmptyRequest emptyRequest = new EmptyRequest();
        // Sends an empty request body and ignores the reply. bindToLifecycle drops the
        // subscription when the activity's lifecycle ends.
        ApiManager.getInstance().getApiService().markReservationsRead(emptyRequest.buildRequestBody())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActionResponse>(this) {
                    @Override
                    public void onNext(ActionResponse response) {

                    }
                });
    }

    private void registerNetworkReceiver() {
        // Maps the status to a tab index with the same values as the fragment types. 0 or 1 opens
        // tab 0, 3 (TYPE_SIGNED) opens tab 1, and -1 (TYPE_FAILED) opens tab 2; for example,
        // status 3 shows the signed list. Any other value leaves the pager on its first page.
        switch (status) {
            case 0:
            case 1:
                mViewPager.setCurrentItem(0);
                break;
            case 3:
                mViewPager.setCurrentItem(1);
                break;
            case -1:
                mViewPager.setCurrentItem(2);
                break;
            default:
        }
    }

    private void onRightClick() {
        // With three pages, a limit of 1 keeps the neighbours of the current page alive, so from
        // the middle tab all three fragments stay created.
        mViewPager.setOffscreenPageLimit(1);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.addFragment(BeSpeakFragment.newInstance(BeSpeakFragment.TYPE_PENDING));
        adapter.addFragment(BeSpeakFragment.newInstance(BeSpeakFragment.TYPE_SIGNED));
        adapter.addFragment(BeSpeakFragment.newInstance(BeSpeakFragment.TYPE_FAILED));
        mViewPager.setAdapter(adapter);
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this.getApplicationContext());
        commonNavigator.setAdjustMode(true); //自动分配空间，适合固定tab数量时候
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is fixed at three titles, so this returns 3.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(BeSpeakActivity.this.getResources().getColor(R.color.colorPrimary));
                // Tapping a title moves the pager to that title's position, which the listener
                // captures as index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(BeSpeakActivity.this.getResources().getColor(R.color.colorPrimary));
                indicator.setLineHeight(5);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil2.dp2px(getApplicationContext(), 15.0));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Binding registers the indicator as a page listener, so swipes move the tab highlight.
        // Title taps go the other way, through the click listener above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
