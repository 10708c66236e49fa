/*
 * Drop-down menu built on a 130 by 90 dp PopupWindow that shows the strings in items through a
 * PopupListAdapter. The adapter shares the items list, so addItem and addItems feed it directly.
 * show anchors the window under a view and dims the host Activity window to 70 percent alpha, and
 * the dismiss listener restores full alpha.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.fennevik.R;

import java.util.ArrayList;

/**
 * Popup list：
 * <p>
 */

public class PopupMenu {
    private ArrayList<String> items;
    private Context context;
    private ListView listView;
    private PopupWindow popupWindow;

    public PopupMenu(Context context) {
        this.context = context;
        items = new ArrayList<>();
        View popupView = LayoutInflater.from(context).inflate(R.layout.poplist, null);
        listView = (ListView) popupView.findViewById(R.id.menu_listview);

        PopupListAdapter menuAdapter = new PopupListAdapter(context, items);
        listView.setAdapter(menuAdapter);
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);

        //实例化插件
        popupWindow = new PopupWindow(popupView, DensityUtil2.dp2px(context, 130f), DensityUtil2.dp2px(context, 90f));

        // Colour 0 is a transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether through dismiss() or otherwise, and undoes the
                // dimming done in show.
                if (context instanceof Activity) {
                    Activity aty = (Activity) context;
                    WindowManager.LayoutParams params = aty.getWindow()
                            .getAttributes();
                    params.alpha = 1f;
                    aty.getWindow().setAttributes(params);
                }
            }
        });
    }

    public void setBackgroundRes(int id) {
        listView.setBackgroundResource(id);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void addItems(String[] strings) {
        for (String s : strings)
            items.add(s);
    }

    public void addItem(String item) {
        items.add(item);
    }

    public void show(View parent, int x, int y) {
        // x and y are offsets from the anchor's bottom-left corner, as showAsDropDown defines
        // them.
        popupWindow.showAsDropDown(parent, x, y);
        if (context instanceof Activity) {
            Activity aty = (Activity) context;
            WindowManager.LayoutParams params = aty.getWindow()
                    .getAttributes();
            params.alpha = .7f;
            aty.getWindow().setAttributes(params);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focus and outside-touch flags are set after showing, so update() is needed to apply them
        // to the visible window.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
