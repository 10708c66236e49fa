/*
 * Shows a two-page login screen, password login first and SMS-code login second, with a tab strip
 * above the pager, and turns a fetched user profile into the next screen. initPage fills the pager
 * and then builds the tab navigator and binds it to that pager, so mViewPager must already be
 * bound when initPage runs. handleUserProfile routes by the profile's authentication flag and
 * status, and saveUserProfile stores the token and profile in the shared UserSession. Both are
 * public, and neither is called from here.
 */
package cn.fennevik.ui.loginandregist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.loginandregist.login.PasswordLoginFragment;
import cn.fennevik.ui.loginandregist.login.SMSCodeLoginFragment;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.StatusBarUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DensityUtil2;
import unnamed.FragmentListAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PageNavigator;
import unnamed.UserSession;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 *
 * 登录界面
 */

public class LoginActivity extends BaseFragmentActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Tab labels come from the login string array resource when the activity object is built.
     * Their order must match the order of the fragments added in initPush, because a title's index
     * is used directly as the page index.
     */
    private List<String> tabTitles = Arrays.asList(FenneVikApplication.getInstance().getResources().getStringArray(R.array.login));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarStyle(this);
        hideNavBar();
        initPush();
        registerNetworkReceiver();
    }

    private void initPush() {
        // The offscreen limit equals the number of titles, so with two titles neither login
        // fragment's view is torn down while the other tab is shown.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        // Fragments are added in page order: index 0 is the password login and index 1 is the
        // SMS-code login.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.addFragment(new PasswordLoginFragment());
        adapter.addFragment(new SMSCodeLoginFragment());
        mViewPager.setAdapter(adapter);
    }

    private void registerNetworkReceiver() {
        CommonNavigator adapter = new CommonNavigator(getApplicationContext());
        // Adjust mode spreads the titles evenly across the strip instead of letting the strip
        // scroll.
        adapter.setAdjustMode(true);
        adapter.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c29));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.c3));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Each title captures its own index, so tapping the second title (index 1)
                        // switches the pager to the SMS-code page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below. The dp values (2 high,
                // 38 wide) are converted to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                indicator.setLineHeight(DensityUtil2.dp2px(LoginActivity.this, 2.0D));
                indicator.setLineWidth(DensityUtil2.dp2px(LoginActivity.this, 38.0D));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(adapter);
        // Binding forwards the pager's scroll and page-selection events to the indicator, so the
        // line and the title colors follow swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * A null profile does nothing. An identifiedAuth of 0 opens IdAuthActivity whatever the
     * status. Otherwise status 1 goes home. Status 0 closes this screen through onBackPressed and
     * opens IdAuthResultActivity with Result_loading true. Status 99 does the same with false, and
     * any other status does nothing.
     */
    public void handleUserProfile(UserProfile profile) {

        if (profile != null) {

            if (profile.getIdentifiedAuth() == 0) {
                PageNavigator.startPage(this, IdAuthActivity.class);
            } else {
                Intent intent = new Intent(this, IdAuthResultActivity.class);

                switch (profile.getStatus()) {

                    case 1:
                        PageNavigator.startHome(this);
                        break;
                    case 0:
                        onBackPressed();
                        intent.putExtra("Result_loading", true);
                        startActivity(intent);
                        break;
                    case 99:
                        onBackPressed();
                        intent.putExtra("Result_loading", false);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A null profile is ignored; otherwise the token is stored before the profile.
     */
    public void saveUserProfile(UserProfile profile) {

        if (profile != null) {
            UserSession.getInstance().setToken(profile.getToken());
            UserSession.getInstance().setUserProfile(profile);
        }
    }
}
