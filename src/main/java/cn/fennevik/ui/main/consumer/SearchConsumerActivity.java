/*
 * Search screen that hosts one SearchFragment and feeds it the typed keyword. The EXTRA_TYPE
 * string from the launching Intent selects the fragment's mode and also serves as the fragment's
 * tag in its container. The keyboard's search action hides the keyboard and, for non-empty text,
 * starts a search. The cancel text leaves the screen through onBackPressed.
 */
package cn.fennevik.ui.main.consumer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.contacts.ClearEditText;

import unnamed.AppUtils;
import unnamed.FragmentUtils;

public class SearchConsumerActivity extends BaseFragmentActivity {
    public static final String EXTRA_TYPE = "extra_type";
    public String searchType;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.filter_edit)
    ClearEditText filter_edit;
    private BaseFragment searchFragment;

    @OnClick({R.id.tv_cancel})
    public void OnClick(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_consumer;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        hideNavBar();
        searchType = getIntent().getStringExtra(EXTRA_TYPE);
        // searchType may be null if the extra is absent; it is passed on unchanged and decides
        // which list the fragment shows.
        searchFragment = SearchFragment.newInstance(searchType);
        FragmentUtils.addFragment(getSupportFragmentManager(), searchFragment, R.id.search_result_fragment, searchType);
        filter_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // editor handle them. An empty keyword still hides the keyboard but leaves the
                // fragment's results untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard(getApplicationContext(), filter_edit);
                    String key = filter_edit.getText().toString();
                    if (!TextUtils.isEmpty(key) && searchFragment != null) {
                        ((SearchFragment) searchFragment).setSearchKeyword(key);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
