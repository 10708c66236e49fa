package cn.fennevik.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.main.consumer.ConsumerFragment;
import cn.fennevik.ui.main.product.ProductBigPictureFragment;
import cn.fennevik.ui.main.product.ProductFragment;
import cn.fennevik.ui.main.school.SchoolFragment;
import cn.fennevik.ui.main.workroom.WorkRoomFragment;

/**
 * 首页
 *
 * Home screen. The bottom bar switches between the Find, Product, School, Customer and Work room
 * tabs. Each tab's fragment is added once and afterwards shown or hidden, so it keeps its state;
 * a fragment sets up the shared navigation bar itself each time it is shown. The product tab has
 * two forms: the category list (ProductFragment) and the big-picture carousel
 * (ProductBigPictureFragment), switched by the right button of each.
 */
public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener,
        ProductBigPictureFragment.FragmentInteraction {

    public static final int TAB_FIND = 0;
    public static final int TAB_PRODUCT = 1;
    public static final int TAB_SCHOOL = 2;
    public static final int TAB_CONSUMER = 3;
    public static final int TAB_WORKROOM = 4;

    private static final String STATE_TAB = "state_tab";
    private static final String STATE_PRODUCT_BIG_PICTURE = "state_product_big_picture";

    /**
     * Title of the shared navigation bar per tab; 0 where the tab draws its own title.
     */
    private static final int[] TAB_TITLES = {0, R.string.main_tab_product, R.string.main_tab_school,
            R.string.main_tab_consumer, 0};

    private RadioGroup rgMainTab;
    private int currentTab = -1;
    private boolean productBigPicture;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        int tab = TAB_FIND;
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(STATE_TAB, TAB_FIND);
            productBigPicture = savedInstanceState.getBoolean(STATE_PRODUCT_BIG_PICTURE, false);
        }
        rgMainTab = findView(R.id.rg_main_tab);
        rgMainTab.setOnCheckedChangeListener(this);
        rgMainTab.check(tabButtonId(tab));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_find) {
            showTab(TAB_FIND);
        } else if (checkedId == R.id.rb_product) {
            showTab(TAB_PRODUCT);
        } else if (checkedId == R.id.rb_school) {
            showTab(TAB_SCHOOL);
        } else if (checkedId == R.id.rb_consumer) {
            showTab(TAB_CONSUMER);
        } else if (checkedId == R.id.rb_workroom) {
            showTab(TAB_WORKROOM);
        }
    }

    /**
     * Switches the product tab to the big-picture carousel. ProductFragment calls this from the
     * product category icon of the navigation bar.
     */
    public void registerNetworkReceiver() {
        productBigPicture = true;
        showTab(TAB_PRODUCT);
    }

    /**
     * The carousel's right button: back to the category list.
     */
    @Override
    public void onRightClick() {
        productBigPicture = false;
        showTab(TAB_PRODUCT);
    }

    /**
     * Hides the fragment shown now and shows the tab's fragment, adding it on first use. The
     * navigation bar is cleared before, so the tab's fragment finds it empty when it sets it up.
     */
    private void showTab(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String tag = tabTag(tab);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment.getId() == R.id.main_content && !tag.equals(fragment.getTag())
                    && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        resetNavBar(tab);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            transaction.add(R.id.main_content, createTab(tab), tag);
        } else {
            transaction.show(fragment);
        }
        // Committed at once, so a second call for the same tab (RadioGroup.check reports a
        // change twice) finds the fragment already added.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
    }

    private void resetNavBar(int tab) {
        setTitleClickListener(null);
        setNavBarLeftVisibility(View.GONE);
        setNavBarRightVisibility(View.GONE);
        setMiddleVisibility(View.GONE);
        setLeftMiddleVisibility(View.GONE);
        if (TAB_TITLES[tab] == 0 || (tab == TAB_PRODUCT && productBigPicture)) {
            hideNavBar();
        } else {
            showNavBar();
            setTitle(TAB_TITLES[tab]);
        }
    }

    /**
     * Each tab's fragment is tagged with its class name.
     */
    private String tabTag(int tab) {
        return tabClass(tab).getSimpleName();
    }

    private Class<? extends Fragment> tabClass(int tab) {
        switch (tab) {
            case TAB_PRODUCT:
                return productBigPicture ? ProductBigPictureFragment.class : ProductFragment.class;
            case TAB_SCHOOL:
                return SchoolFragment.class;
            case TAB_CONSUMER:
                return ConsumerFragment.class;
            case TAB_WORKROOM:
                return WorkRoomFragment.class;
            default:
                return FindFragment.class;
        }
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_PRODUCT:
                return productBigPicture ? new ProductBigPictureFragment() : new ProductFragment();
            case TAB_SCHOOL:
                return new SchoolFragment();
            case TAB_CONSUMER:
                return new ConsumerFragment();
            case TAB_WORKROOM:
                return new WorkRoomFragment();
            default:
                return new FindFragment();
        }
    }

    private int tabButtonId(int tab) {
        switch (tab) {
            case TAB_PRODUCT:
                return R.id.rb_product;
            case TAB_SCHOOL:
                return R.id.rb_school;
            case TAB_CONSUMER:
                return R.id.rb_consumer;
            case TAB_WORKROOM:
                return R.id.rb_workroom;
            default:
                return R.id.rb_find;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, currentTab);
        outState.putBoolean(STATE_PRODUCT_BIG_PICTURE, productBigPicture);
    }
}
