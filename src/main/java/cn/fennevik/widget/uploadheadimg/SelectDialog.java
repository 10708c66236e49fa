/*
 * Builds a bottom action sheet in code and shows it in a full-width Dialog. builder() creates the
 * views and the Dialog, and it must run first: setTitle, setCancelable, setCanceledOnTouchOutside
 * and show all use the objects it creates. addSheetItem only queues items in a list, so it works
 * at any time. show turns the queued items into rows and opens the dialog. Each row reports its
 * position and then closes the dialog, while the cancel row only closes it.
 */
package cn.fennevik.widget.uploadheadimg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作选择框：标题、若干选项和取消按钮，点击选项后关闭并回调该选项的序号（从 1 开始）
 */
public class SelectDialog {

    /**
     * Only one colour is defined, and show falls back to it when an item was added with a null
     * colour.
     */
    public enum SelectItemColor {
        Blue("#037BFF");

        private final String color;

        SelectItemColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;
    /**
     * Filled by addSheetItem and read in order by show. It is never cleared, so earlier items
     * appear again on every later show.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public SelectDialog(Context context) {
        this.context = context;
    }

    public SelectDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This grey shows only through the margins between the white rows, so those gaps look like
        // divider lines.
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        titleView = createText("", "#8F8F8F", 13);
        // The title row stays hidden until setTitle gets a non-empty text.
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        ScrollView scrollView = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout);
        root.addView(scrollView);

        TextView cancel = createText("取消", "#333333", 17);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 8dp gap lets the grey show as a band that sets cancel apart from the items.
        cancelParams.topMargin = dp(8);
        cancel.setLayoutParams(cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling any item listener.
                dialog.dismiss();
            }
        });
        root.addView(cancel);

        dialog = new Dialog(context);
        // The window feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom-left gravity, zero offsets and MATCH_PARENT width put the sheet flush on the
            // bottom edge across the screen. The transparent background removes the default dialog
            // frame.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public SelectDialog setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the row again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SelectDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  选项文字
     * @param color    文字颜色，null 时为蓝色
     * @param listener 点击后的回调
     */
    public SelectDialog addSheetItem(String strItem, SelectItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Rows are rebuilt from sheetItems on each show, so showing twice does not duplicate them.
        itemsLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // The callback position is 1-based, so the third item added (i = 2) reports 3.
            final int index = i + 1;
            final SheetItem item = sheetItems.get(i);
            SelectItemColor color = item.color == null ? SelectItemColor.Blue : item.color;
            TextView textView = createText(item.name, color.getColor(), 17);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 1-pixel margin (raw pixels, not dp) above every row but the first lets the grey
            // background draw a thin line between rows.
            params.topMargin = i == 0 ? 0 : 1;
            textView.setLayoutParams(params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, and a null listener only closes the
                    // dialog.
                    if (item.listener != null) {
                        item.listener.onItemClick(index);
                    }
                    dialog.dismiss();
                }
            });
            itemsLayout.addView(textView);
        }
        dialog.show();
    }

    /**
     * Every row shares this look, white, centred and at least 49dp high, and its white covers the
     * grey root except in the margins.
     */
    private TextView createText(String text, String color, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setMinHeight(dp(49));
        return textView;
    }

    private int dp(int value) {
        // The int cast rounds down: at density 2.75, dp(49) is 134.75 and gives 134.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static class SheetItem {
        final String name;
        final SelectItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SelectItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
