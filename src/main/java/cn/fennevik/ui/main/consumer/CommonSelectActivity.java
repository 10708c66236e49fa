/*
 * Lets the user pick one or several values from a fixed list chosen by a type key, then returns
 * the choice to the caller. initPage reads the key and the multiple-choice flag from the intent,
 * builds the rows with CommonSelectUtils.createSelectItems and sets the title from the same key.
 * In single mode, a row tap returns that row at once. In multiple mode, taps toggle the rows'
 * checked flags, and updateConfirmButton enables the right title button and gives it a listener
 * that joins every checked row. The same items list feeds the adapter, the click handler and the
 * confirm listener, so the toggles are what the confirm step reads. Results go back with RESULT_OK
 * under EXTRA_RESULT_TYPE (text) and EXTRA_ID (numbers).
 */
package cn.fennevik.ui.main.consumer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import unnamed.DividerItemDecoration2;
import unnamed.SelectTypeAdapter2;
import unnamed.SelectItem;

public class CommonSelectActivity extends BaseFragmentActivity {

    /**
     * Intent key for the CommonSelectUtils.TypeKeys value that picks the list and the title.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Result key for the selected text, or the joined texts in multiple mode.
     */
    public static final String EXTRA_RESULT_TYPE = "extra_result_type";
    /**
     * Result key for the selected number, or the joined numbers in multiple mode.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_MULTIPLE_CHOICE = "extra_multiple_choice";
    @BindView(R.id.select_recycler_view)
    RecyclerView select_recycler_view;
    private String type;
    private boolean multipleChoice = false;
    private SelectTypeAdapter2 adapter;
    private List<SelectItem> items;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        type = getIntent().getStringExtra(EXTRA_TYPE);
        multipleChoice = getIntent().getBooleanExtra(EXTRA_MULTIPLE_CHOICE, false);
        // A key that matches none of the TypeKeys constants, null included, gives an empty list.
        items = CommonSelectUtils.createSelectItems(type);
        setTitleForType(type);
        // In single mode this does nothing, so no confirm button is set up.
        updateConfirmButton();
        setupRecyclerView();
    }

    /**
     * Walks the items in order. Each unchecked item disables the button, and the first checked
     * item enables it, installs the confirm listener and ends the loop. For rows [unchecked,
     * checked] the button is disabled and then enabled. With no checked rows it ends disabled.
     * With an empty list its enabled state is not touched.
     */
    private void updateConfirmButton() {
        if (multipleChoice) {
            setRightTitleRes(R.string.consumer_choice);
            int itemCount = 0;
            if (items != null) {
                itemCount = items.size();
            }
            for (int i = 0; i < itemCount; i++) {
                if (items.get(i).isChecked()) {
                    getRightTitleView().setEnabled(true);
                    // Copied into a final local so the inner listener can read the count from the
                    // time it was installed.
                    final int finalItemCount = itemCount;
                    setTitleClickListener(new DefaultTitleClickListener() {
                        @Override
                        public void onRightClick(View v) {
                            super.onRightClick(v);
                            StringBuilder builderId = new StringBuilder();
                            StringBuilder builderType = new StringBuilder();
                            for (int j = 0; j < finalItemCount; j++) {
                                SelectItem valueItem = items.get(j);
                                if (valueItem != null && valueItem.isChecked()) {
                                    // The ids are joined with commas and the texts with "、". With
                                    // numbers 1 and 3 checked under texts A and C, the result is
                                    // "1,3" and "A、C".
                                    builderId.append(valueItem.getNumber()).append("" + ",");
                                    builderType.append(valueItem.getText()).append("、");
                                }
                            }
                            // Each separator is one character, so deleting the last character
                            // removes the trailing one. Empty builders are left as they are.
                            if (builderId.length() > 0)
                                builderId.deleteCharAt(builderId.length() - 1);
                            if (builderType.length() > 0)
                                builderType.deleteCharAt(builderType.length() - 1);
                            finishWithResult(builderType.toString(), builderId.toString());
                        }


                    });
                    break;
                } else {
                    getRightTitleView().setEnabled(false);
                }
            }
        }
    }

    /**
     * A type matching no key sets an empty title.
     */
    public void setTitleForType(String type) {
        String title = "";
        if (CommonSelectUtils.TypeKeys.TYPE_CONSUMER_FROM.equals(type)) {
            title = getResources().getString(R.string.consumer_from);
        } else if (CommonSelectUtils.TypeKeys.TYPE_SEX.equals(type)) {
            title = getResources().getString(R.string.consumer_sex);
        } else if (CommonSelectUtils.TypeKeys.TYPE_SELECT_TIME.equals(type)) {
            title = getResources().getString(R.string.consumer_time);
        } else if (CommonSelectUtils.TypeKeys.TYPE_CONSUMER_INTENT.equals(type)) {
            title = getResources().getString(R.string.consumer_intent);
        } else if (CommonSelectUtils.TypeKeys.TYPE_CONSUMER_PREFER.equals(type)) {
            title = getResources().getString(R.string.consumer_invest_prefer);
        }
        setTitleText(title);
    }

    private void setupRecyclerView() {
        select_recycler_view.setLayoutManager(new LinearLayoutManager(this));
        select_recycler_view.addItemDecoration(new DividerItemDecoration2(this,
                0, R.drawable.item_divider));
        adapter = new SelectTypeAdapter2(R.layout.select_item, items);
        select_recycler_view.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter,
                                          View view, int position) {
                // The adapter passed to the listener is the one set below, so its items are
                // SelectItem.
                SelectItem valueItem = ((SelectItem) adapter
                        .getItem(position));
                if (!multipleChoice) {
                    // The number is sent as a string so both modes return the same kind of extra.
                    finishWithResult(valueItem.getText(), String.valueOf(valueItem
                            .getNumber()));
                } else {
                    if (valueItem.isChecked()) {
                        valueItem.setChecked(false);
                    } else {
                        valueItem.setChecked(true);
                    }
                    // Recomputes the confirm button from the new checked states, then redraws the
                    // rows to show the toggle.
                    updateConfirmButton();
                    adapter.notifyDataSetChanged();
                }
            }

        });
        select_recycler_view.setAdapter(adapter);
    }

    private void finishWithResult(String resultType, String resultId) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_TYPE, resultType);
        data.putExtra(EXTRA_ID, resultId);
        setResult(Activity.RESULT_OK, data);
        // The result is set before the screen closes, so the caller receives it.
        onBackPressed();
    }

}
