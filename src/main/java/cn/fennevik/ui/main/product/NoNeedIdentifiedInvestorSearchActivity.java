/*
 * Hosts the keyword-search fragment, passes the search field's IME search action to it, and
 * returns the chosen investor to the caller. The fragment is looked up by id in initPage.
 * onInvestorSelected packs id, name and mobile under the EXTRA_ keys with RESULT_OK and then
 * closes. Cancel closes without setting a result.
 */
package cn.fennevik.ui.main.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.contacts.ClearEditText;

import unnamed.AppUtils;

public class NoNeedIdentifiedInvestorSearchActivity extends BaseFragmentActivity
    implements NoNeedIdentifiedInvestorSearchFragment.SearchInvestorSelectListener {
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.filter_edit) ClearEditText filter_edit;
    private NoNeedIdentifiedInvestorSearchFragment searchFragment;
    /**
     * The caller reads the result extras under these keys. The id is stored as a long.
     */
    public static final String EXTRA_INVESTOR_ID = "extra_investor_id";
    public static final String EXTRA_INVESTOR_NAME = "extra_investor_name";
    public static final String EXTRA_INVESTOR_MOBILE = "extra_investor_mobile";

    @Override protected int getLayoutId() {
        return R.layout.activity_no_need_identified_investor_search;
    }

    @Override protected void initPage(Bundle savedInstanceState) {
        hideNavBar();
        // The fragment is taken from the layout by id, not created here, so the layout must
        // declare it. If the lookup returns null, searching does nothing.
        searchFragment = (NoNeedIdentifiedInvestorSearchFragment) getFragmentById(
            R.id.fragment_no_need_identified_investor_search);
        filter_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Any other editor action returns false, so normal handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(getApplicationContext(), filter_edit);
                    String keyword = filter_edit.getText().toString();
                    // Empty input sends no search and leaves the previous results on screen.
                    if (!TextUtils.isEmpty(keyword) && searchFragment != null) {
                        searchFragment.search(keyword);
                    }
                    // The search action counts as handled even when the input is empty.
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick({ R.id.tv_cancel }) public void OnClick(View view) {
        onBackPressed();
    }

    @Override public void onInvestorSelected(long id, String name, String mobile) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_INVESTOR_ID, id);
        intent.putExtra(EXTRA_INVESTOR_NAME, name);
        intent.putExtra(EXTRA_INVESTOR_MOBILE, mobile);
        // The result is set before onBackPressed, so the caller receives it when the activity
        // finishes.
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}
