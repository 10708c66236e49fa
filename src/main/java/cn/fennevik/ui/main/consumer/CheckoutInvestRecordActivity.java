/*
 * Shows a customer's investment records in two InvestRecordFragment pages, index 0 and index 1,
 * under a tab strip whose titles come from the investRecord string array. initNavigator builds the
 * tabs and binds them to the pager, and initPager supplies the pages, so tabs and pages stay in
 * step only when both have run. Event bus messages of type 8 and 9 rewrite the first and second
 * tab titles with a count, and the strip is then redrawn.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import unnamed.FragmentListAdapter;
import unnamed.TypedItem;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CheckoutInvestRecordActivity extends BaseFragmentActivity {

  @BindView(R.id.view_pager) ViewPager mViewPager;
  @BindView(R.id.magic_indicator) MagicIndicator mMagicIndicator;

  private CommonNavigator commonNavigator;
  /**
   * Loaded once through the application instance when the class is first used, so every instance
   * of this activity shares the same array.
   */
  private static String[] TITLES =
    FenneVikApplication.getInstance().getResources().getStringArray(R.array.investRecord);

  /**
   * Arrays.asList gives a fixed-size list backed by TITLES. set works and writes into the shared
   * array, but add or remove would throw.
   */
  private List<String> tabTitles = Arrays.asList(TITLES);
  private long consumerId;

  @Override protected int getLayoutId() {
    return R.layout.activity_invest_recoard;
  }

  @Override protected void initPage(Bundle savedInstanceState) {
    setTitle(R.string.consumer_invest_record);
    consumerId = getIntent().getLongExtra("extra_consumer_id", -1);

    initNavigator();
    initPager();
  }

  private void initNavigator() {
    commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override public int getCount() {
        return tabTitles == null ? 0 : tabTitles.size();
      }

      // index is captured so that a tap on a title switches the pager to that page.
      @Override public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView =
            new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(tabTitles.get(index));
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        colorTransitionPagerTitleView.setNormalColor(
            getResources().getColor(R.color.c3));
        colorTransitionPagerTitleView.setSelectedColor(
            getResources().getColor(R.color.colorPrimary));
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            mViewPager.setCurrentItem(index);
          }
        });
        return colorTransitionPagerTitleView;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(getResources().getColor(R.color.colorPrimary));
        indicator.setLineWidth(30f);
        return indicator;
      }
    });
    mMagicIndicator.setNavigator(commonNavigator);
    setupDividers();
    // Keeps the indicator following pager scrolls, while tab taps reach the pager through the
    // click listeners above.
    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
  }

  /**
   * Draws a divider between adjacent titles, inset 15 dp from the top and the bottom.
   */
  private void setupDividers() {
    LinearLayout titleContainer = commonNavigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0));
    titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
  }

  private void initPager() {
    FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
    // Page order must match title order: page 0 sits under the first title and page 1 under the
    // second.
    adapter.addFragment(InvestRecordFragment.newInstance(consumerId, 0));
    adapter.addFragment(InvestRecordFragment.newInstance(consumerId, 1));
    mViewPager.setAdapter(adapter);
    // With two pages, a limit of 2 keeps both pages alive, so neither one is rebuilt when the user
    // switches tabs.
    mViewPager.setOffscreenPageLimit(2);
  }

  @Override protected boolean useEventBus() {
    return true;
  }

  @Override protected void onCommonMessage(TypedItem msg) {
    super.onCommonMessage(msg);
    switch (msg.getType()) {
      case 8:
        // The count is cast to int and formatted into in_hold. For example, a count of 3 makes the
        // first title the in_hold string filled with 3.
        tabTitles.set(0, getResources().getString(R.string.in_hold, (int) msg.getData()));
        break;
      case 9:
        tabTitles.set(1, getResources().getString(R.string.over, (int) msg.getData()));
        break;
    }
    // Runs for every message type, not only 8 and 9. The dividers are then set again on the title
    // container after the refresh.
    commonNavigator.notifyDataSetChanged();
    setupDividers();
  }
}
