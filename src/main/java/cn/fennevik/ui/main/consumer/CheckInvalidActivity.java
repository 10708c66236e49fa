/*
 * Hosts the invalid-customer list: the layout supplies the container, and initPage sets the title
 * and places one ConsumerInvalidFragment into R.id.invalid_fragment under its class-name tag.
 */
package cn.fennevik.ui.main.consumer;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;

/**
 * 查看失效客户：承载 ConsumerInvalidFragment
 */
public class CheckInvalidActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_invalid;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.consumer_invalid);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Reuses a fragment found by tag, so recreating the activity does not add a second copy.
        BaseFragment fragment = getFragmentByTag(ConsumerInvalidFragment.class.getSimpleName());
        if (fragment == null) {
            ft.add(R.id.invalid_fragment, new ConsumerInvalidFragment(), ConsumerInvalidFragment.class.getSimpleName());
        }
        // Commits even when nothing was added. Allowing state loss keeps the commit from throwing
        // if the activity state was already saved.
        ft.commitAllowingStateLoss();
    }
}
