/*
 * Full-screen popup for choosing a sort order from two lists: three tabs on the left (overall, by
 * investment count, by investment amount) and, on the right, the direction options for the chosen
 * tab. A left click moves the check mark, swaps the right list's data and records the tab in
 * selectedIndex. A right click reads selectedIndex to decide which flags go to SortChangeListener.
 * Touches below the list container close the popup.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SortModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SortPopupWindow2 extends PopupWindow {
    String[] TAB_TITLES = {"综合","投资笔数","投资金额"};
    String[] SORT_COUNT_OPTIONS = {"投资笔数由高到低","投资笔数由低到高"};
    String[] SORT_AMOUNT_OPTIONS = {"投资金额由高到低","投资金额由低到高"};

    /**
     * Left tab items, then the right-side options for tab 1 and for tab 2. All three lists are
     * filled once by initItems before the adapters are built.
     */
    ArrayList<SortModel> leftItems = new ArrayList<>();
    ArrayList<SortModel> countItems = new ArrayList<>();
    ArrayList<SortModel> amountItems = new ArrayList<>();
    private View contentView;
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private LinearLayout container;

    private SortColorAdapter leftAdapter;
    private SortColorAdapter rightAdapter;

    /**
     * Index of the last clicked left tab, 0 to 2. It starts at 0 to match the first item, which
     * initItems checks.
     */
    private int selectedIndex = 0;

    private SortChangeListener listener;

    public SortPopupWindow2(Activity context, SortChangeListener listener) {
        super(context);
        this.listener = listener;

        // Must run before the adapters are created, because leftAdapter is handed leftItems
        // directly.
        initItems();

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_sort, null);

        leftRecycler = (RecyclerView) contentView.findViewById(R.id.sort_left_recycle_view);
        rightRecycler = (RecyclerView) contentView.findViewById(R.id.sort_right_recycle_view);
        container = (LinearLayout) contentView.findViewById(R.id.ll_recycler_container);

        leftAdapter = new SortColorAdapter(R.layout.item_sort_left, leftItems);
        leftRecycler.setLayoutManager(new LinearLayoutManager(context));
        leftRecycler.setAdapter(leftAdapter);
        leftRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                setSelectedLeft(position);
                switch (position){
                    //综合
                    case 0:
                        // Tab 0 has no options, so the right list is emptied and the listener is
                        // told at once to use the overall order: null type and sort, with all set
                        // to true.
                        rightAdapter.setNewData(null);

                        if(SortPopupWindow2.this.listener != null){
                            SortPopupWindow2.this.listener.onSortChanged(null,null,true);
                        }
                        break;
                    //投资笔数
                    case 1:
                        rightAdapter.setNewData(countItems);
                        break;
                    //投资金额
                    case 2:
                        rightAdapter.setNewData(amountItems);
                        break;
                }
                // Stored after the switch; the right-list handler reads it to know which tab's
                // options it is showing.
                selectedIndex = position;
            }
        });

        // Created after the left click listener is attached but before any click can happen, so
        // that listener finds rightAdapter already set.
        rightAdapter = new SortColorAdapter(R.layout.item_sort_left, null);
        rightRecycler.setLayoutManager(new LinearLayoutManager(context));
        rightRecycler.setAdapter(rightAdapter);
        rightRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the high-to-low option and sends type false; position 1 is
                // low-to-high and sends true. sort is true for the count tab and false for the
                // amount tab, and all is false. When selectedIndex is 0 the right list is empty,
                // so no call is made.
                switch (position){
                    case 0:
                        if(SortPopupWindow2.this.listener != null){
                            if(selectedIndex == 1){
                                SortPopupWindow2.this.listener.onSortChanged(false,true,false);
                            }else if(selectedIndex == 2){
                                SortPopupWindow2.this.listener.onSortChanged(false,false,false);
                            }
                        }
                        break;

                    case 1:
                        if(SortPopupWindow2.this.listener != null){
                            if(selectedIndex == 1){
                                SortPopupWindow2.this.listener.onSortChanged(true,true,false);
                            }else if(selectedIndex == 2){
                                SortPopupWindow2.this.listener.onSortChanged(true,false,false);
                            }
                        }
                        break;
                }
            }
        });
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch below the container's height lands on the empty part of the full-height
                // content view and closes the popup. Returning false lets the event continue to
                // other handlers.
                if(event.getY() > container.getHeight()){
                    dismiss();
                }
                return false;
            }
        });
    }

    private void initItems() {
        List<String> first = Arrays.asList(TAB_TITLES);
        for (int i = 0; i < (first == null ? 0 : first.size()); i++) {
            SortModel item = new SortModel();
            if(i == 0){
                item.setChecked(true);
            }
            item.setType(first.get(i));
            leftItems.add(item);
        }

        List<String> second = Arrays.asList(SORT_COUNT_OPTIONS);
        for (String item : second){
            SortModel model = new SortModel();
            model.setType(item);
            countItems.add(model);
        }

        List<String> third = Arrays.asList(SORT_AMOUNT_OPTIONS);
        for (String item : third){
            SortModel model = new SortModel();
            model.setType(item);
            amountItems.add(model);
        }
    }


    private void setSelectedLeft(int position) {
        // Clears every check mark, sets only the clicked one, and refreshes the left list so the
        // change is drawn.
        for (int i = 0; i < (leftItems == null ? 0 : leftItems.size()); i++) {
            SortModel item = leftItems.get(i);
            item.setChecked(false);
        }
        SortModel item = leftItems.get(position);
        if (item != null) {
            item.setChecked(true);
        }
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
    }

    public interface SortChangeListener{
        /**
         * type is true for low-to-high. sort is true when ordering by count and false when
         * ordering by amount. all is true only for the overall tab, where the other two are null.
         */
        void onSortChanged(Boolean type, Boolean sort, Boolean all);
    }
}
