/*
 * Search screen that hosts one results fragment and feeds it the queries typed into the search
 * box. initPage reads the type, way and query extras written by start, shows the query, and adds
 * either the grouped-results fragment (WAY_ALL) or the single-type fragment (any other way). Text
 * changes are debounced through the shared handler and searchRunnable, while the keyboard search
 * action searches at once. Both paths end in performSearch, which forwards the trimmed text to
 * whichever fragment is current. onDestroy drops pending callbacks so no delayed search runs after
 * teardown.
 */
package cn.fennevik.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.contacts.ClearEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.FragmentUtils;
import unnamed.SearchAllAdapter;

public class AllSearchActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    BaseFragment currentFragment = null;

    /**
     * Handler shared by the debounce; onDestroy clears everything queued on it.
     */
    private Handler handler = new Handler();
    // Runs the search once typing has paused
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the box when it runs, so the search uses the text present when the delay
            // expires, not the text at the moment it was scheduled.
            performSearch(filterEdit.getText().toString().trim());
        }
    };

    /**
     * Values for the way argument of start. Any value other than WAY_ALL, including the -1 default
     * when the extra is absent, selects the single-type fragment.
     */
    public static final int WAY_ALL = 0;
    public static final int WAY_SINGLE = 1;

    // Search way: WAY_ALL or WAY_SINGLE
    @Retention(RetentionPolicy.SOURCE)
    @interface SearchTypeMarker {

    }

    private SearchAllAdapter searchAdapter;

    /**
     * The extra keys here must match those read in initPage. Example: start(ctx, 2, "x",
     * WAY_SINGLE) opens a screen that shows result type 2 for "x".
     */
    public static void start(Context context, int searchType, String query, @SearchTypeMarker int way) {
        Intent intent = new Intent(context, AllSearchActivity.class);
        intent.putExtra("extra_search_type", searchType);
        intent.putExtra("extra_search_way", way);
        intent.putExtra("extra_query_string", query);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }


    private String queryString;
    private int searchType;
    private int searchWay;

    @Override
    protected void initPage(Bundle savedInstanceState) {
        hideNavBar();

        searchType = getIntent().getIntExtra("extra_search_type", -1);
        searchWay = getIntent().getIntExtra("extra_search_way", -1);
        queryString = getIntent().getStringExtra("extra_query_string");

        // The text is set before initPush registers the change listener, so this does not schedule
        // a search; the fragment loads the initial query from its own arguments.
        filterEdit.setText(queryString);

        if (searchWay == WAY_ALL) {
            currentFragment = SearchAllFragment.newInstance(searchType, queryString);
        } else {
            currentFragment = SearchSingleFragment.newInstance(searchType, queryString);

        }
        FragmentUtils.addFragment(getSupportFragmentManager(), currentFragment, R.id.fl_content);

        initPush();
    }

    private void initPush() {
        filterEdit.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence) {
                // Cancelling the pending run before reposting restarts the 500 ms wait on each
                // change. Typing "a", "b", "c" 100 ms apart triggers one search for "abc", 500 ms
                // after the last key.
                if (searchRunnable != null)
                    handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 500);
            }
        });
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action is handled. Returning true consumes it, while
                // false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    final InputMethodManager inputManger = (InputMethodManager) filterEdit.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManger.hideSoftInputFromWindow(
                            AllSearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    performSearch(filterEdit.getText().toString().trim());
                    return true;

                }
                return false;
            }
        });
    }

    private void performSearch(CharSequence query) {
        // Dispatches by the fragment's runtime class; if neither class matches, the query is
        // dropped.
        if (currentFragment instanceof SearchAllFragment) {
            ((SearchAllFragment) currentFragment).search(query.toString());
        } else if (currentFragment instanceof SearchSingleFragment) {
            ((SearchSingleFragment) currentFragment).search(query.toString());
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        currentFragment = null;
        // Removing every queued callback and message stops a debounced search from reaching a
        // fragment after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
