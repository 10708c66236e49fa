/*
 * Full-screen popup that lists three sort priorities with the current one checked. The constructor
 * builds one SortModel per priorities entry and shows them through SortColorAdapter. A row click
 * moves the check to that row and reports its code, which is the position plus one, to
 * OnSortSelectListener. Touches below the list container close the window.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SortModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortPopupWindow extends PopupWindow{

    private View contentView;

    private RecyclerView recyclerView ;

    private LinearLayout containerLayout;

    /**
     * This order fixes the codes: the entry at index i is reported as i + 1.
     */
    String[] priorities = new String[]{"创建日期优先","沟通记录优先","投资记录优先"};

    /**
     * Filled once by buildSortModels and shared with the adapter, so flag changes show after
     * notifyDataSetChanged.
     */
    ArrayList<SortModel> sortModels = new ArrayList<>();

    private SortColorAdapter adapter;

    public interface OnSortSelectListener {
        /**
         *
         * @param sort
         * 1-创建时间 , 2-沟通记录 ，3-投资记录
         */
        void onSortSelected(int sort);
    }

    /**
     * May be null; a click then only moves the check.
     */
    private OnSortSelectListener listener;

    public SortPopupWindow(Activity activity, OnSortSelectListener listener, int sort){
        super(activity);
        this.listener = listener;
        buildSortModels(sort);
        contentView = LayoutInflater.from(activity).inflate(R.layout.priority_sort, null);
        recyclerView =(RecyclerView)contentView.findViewById(R.id.rv_priority);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.ll_recycler_container);
        adapter = new SortColorAdapter(R.layout.item_sort_left, sortModels);
        recyclerView.addItemDecoration(new DividerItemDecoration2(activity, 0,R.drawable.item_divider));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
                // Positions 0, 1 and 2 report 1, 2 and 3.
                switch (position) {
                    case 0:
                        if (SortPopupWindow.this.listener != null) {
                            SortPopupWindow.this.listener.onSortSelected(1);
                        }
                        break;

                    case 1:
                        if (SortPopupWindow.this.listener != null) {
                            SortPopupWindow.this.listener.onSortSelected(2);
                        }
                        break;

                    case 2:
                        if (SortPopupWindow.this.listener != null) {
                            SortPopupWindow.this.listener.onSortSelected(3);
                        }
                        break;
                }

            }
        });


        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(00000000));
        setFocusable(true);
        setOutsideTouchable(true);

        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The window fills the screen, so a touch whose y is below the container's height
                // lies outside the list and closes the popup. Returning false lets the event keep
                // going.
                if (event.getY() > containerLayout.getHeight()){
                    dismiss();
                }
                return false;
            }
        });
    }


    /**
     * sort is a code from 1 to 3; for example, sort 2 checks index 1, while 0 or any value above 3
     * leaves every item unchecked.
     */
    private void buildSortModels(int sort){
        List<String> types =  Arrays.asList(priorities);
        for (int i = 0; i < (types == null ? 0 : types.size()); i++) {
            SortModel sortModel = new SortModel();
            if (sort - 1 == i){
                sortModel.setChecked(true);
            }
            sortModel.setType(types.get(i));
            sortModels.add(sortModel);
        }
    }


    private void selectItem(int position) {
        // All flags are cleared first, so exactly one item ends up checked.
        for (int i = 0; i < (sortModels == null ? 0 : sortModels.size()); i++) {
            sortModels.get(i).setChecked(false);
        }
        SortModel item = sortModels.get(position);
        if (item != null) {
            item.setChecked(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }



}
