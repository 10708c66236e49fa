/*
 * ArrowPopup whose content is a list fed by the adapter passed in. It dims the host Activity
 * window to 70 percent alpha while shown and restores full alpha on dismiss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.fennevik.R;
import cn.fennevik.widget.WrapContentListView;

public class ListPopup extends ArrowPopup {

    private BaseAdapter adapter;
    private ListView listView;

    public ListPopup(Context context, int mode, BaseAdapter adapter) {
        super(context, mode);
        this.adapter = adapter;
    }

    @Override
    protected void onShowPopup() {
        // Dimming applies only when the context is an Activity; any other context leaves window
        // alpha alone.
        if (context instanceof Activity) {
            Activity ac = (Activity) context;
            WindowManager.LayoutParams params = ac.getWindow().getAttributes();
            params.alpha = 0.7f;
            ac.getWindow().setAttributes(params);
        }
        super.onShowPopup();
    }

    @Override
    protected void onDismissPopup() {
        if (context instanceof Activity) {
            Activity ac = (Activity) context;
            WindowManager.LayoutParams params = ac.getWindow().getAttributes();
            params.alpha = 1f;
            ac.getWindow().setAttributes(params);
        }
        super.onDismissPopup();
    }

    public void show(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        // Each call builds a new list and replaces the content, and it makes no display call
        // itself. maxHeight goes both to WrapContentListView and to the layout parameters.
        listView = new WrapContentListView(context, maxHeight);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, maxHeight);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.c19)));
        listView.setDividerHeight(1);
        // This is ArrowPopup's override, so the list ends up inside the arrow wrapper.
        setContentView(listView);
    }

}
