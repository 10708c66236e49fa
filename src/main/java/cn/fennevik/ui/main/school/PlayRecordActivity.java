/*
 * Hosts the play-record list fragment and runs its edit mode from the title bar. The right title
 * button toggles editing, which shows the select-all and delete bar and tells the fragment to show
 * checkboxes. Taps on that bar are passed to the fragment. The fragment reports back through
 * setEditState after loads and deletes, and through updateDeleteCount after each selection change,
 * so the bar's labels and the selectAll flag follow the fragment's selection.
 */
package cn.fennevik.ui.main.school;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

/**
 * 本地播放记录页面
 */

public class PlayRecordActivity extends BaseFragmentActivity {

    private static final String tag = PlayRecordActivity.class.getSimpleName();

    @BindView(R.id.ll_select_container)
    LinearLayout ll_select_container;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private PlayRecordFragment fragment;

    /**
     * The fragment reads this through isEditing to decide whether tapping an item selects it or
     * plays it.
     */
    private boolean editing = false;
    /**
     * Decides what the next select-all tap does; updateDeleteCount resets it from the real counts.
     */
    private boolean selectAll = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_record_layout;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.play_record));
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View v) {
                super.onRightClick(v);
                toggleEditMode();
            }
        });
        // Every call through this reference is null-checked, so the page still opens if the layout
        // has no such fragment.
        fragment = (PlayRecordFragment) getFragmentById(R.id.fragment_play_record);
    }

    private void toggleEditMode() {
        if (!editing) {
            editing = true;
            ll_select_container.setVisibility(View.VISIBLE);
            setRightTitleRes(R.string.cancel);
        } else {
            editing = false;
            ll_select_container.setVisibility(View.GONE);
            setRightTitleRes(R.string.edit_video);
            // Leaving edit mode unchecks every record in the fragment, so no selection carries
            // into the next edit session.
            setSelectAll(false);
            selectAll = false;
            tv_select_all.setText(R.string.select_all);
        }
        if (fragment != null) {
            fragment.setEditMode(editing);
        }
    }

    /**
     * showEdit false hides the whole edit control when there is nothing to edit. reset clears the
     * select-all state and the delete label; the fragment asks for a reset after a fresh load but
     * not after a delete.
     */
    public void setEditState(boolean showEdit, boolean reset) {
        if (showEdit) {
            setNavBarRightVisibility(View.VISIBLE);
            // The current mode is kept rather than forced, so a reload during editing leaves the
            // bar open.
            if (editing) {
                setRightTitleRes(R.string.cancel);
                ll_select_container.setVisibility(View.VISIBLE);
                if (reset) {
                    selectAll = false;
                    tv_select_all.setText(R.string.select_all);
                    tv_delete.setText(getResources().getString(R.string.delete));
                }
            } else {
                setRightTitleRes(R.string.edit_video);
                ll_select_container.setVisibility(View.GONE);
            }
        } else {
            setNavBarRightVisibility(View.GONE);
            ll_select_container.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_select_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                if (selectAll) {
                    selectAll = false;
                    tv_select_all.setText(R.string.select_all);
                    setSelectAll(false);
                } else {
                    selectAll = true;
                    tv_select_all.setText(R.string.cancel_select_all);
                    setSelectAll(true);
                }
                break;
            case R.id.tv_delete:
                deleteSelected();
                break;
        }
    }

    private void setSelectAll(boolean status) {
        if (fragment != null) {
            fragment.setAllChecked(status);
        }
    }

    private void deleteSelected() {
        if (fragment != null) {
            fragment.deleteSelected();
        }
    }

    /**
     * count is the number of checked records and size is the number loaded. With 3 of 5 checked,
     * the label shows the count and select-all stays off. With 5 of 5, or 0 of 0, count >= size
     * turns select-all on.
     */
    protected void updateDeleteCount(int count, int size) {
        if (count > 0) {
            tv_delete.setText(getResources().getString(R.string.delete_sum, count));
        } else {
            tv_delete.setText(getResources().getString(R.string.delete));
        }
        if (count >= size) {
            selectAll = true;
            tv_select_all.setText(R.string.cancel_select_all);
        } else {
            selectAll = false;
            tv_select_all.setText(R.string.select_all);
        }
    }

    public boolean isEditing() {
        return editing;
    }
}
