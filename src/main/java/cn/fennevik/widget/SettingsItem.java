/*
 * Builds a horizontal settings row in code, with no layout inflation. The title takes all spare
 * width, a grey description is right-aligned, and a '>' arrow can be hidden. The title is read
 * once from android:text in the XML attributes, and the description is changed later through the
 * setters.
 */
package cn.fennevik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DensityUtil2;

/**
 * 设置项一行：左边标题(布局里的 android:text)，右边描述和箭头
 */
public class SettingsItem extends LinearLayout {

    /**
     * Only android:text is requested, so index 0 of the TypedArray refers to it.
     */
    private static final int[] ATTRS = {android.R.attr.text};

    private TextView titleView;
    private TextView descriptionView;
    private TextView arrowView;

    public SettingsItem(Context context) {
        this(context, null);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil2.dp2px(context, 15);
        setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.BLACK);
        // Width 0 with weight 1 makes the title fill whatever space the description and arrow
        // leave, which pushes those two to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descriptionView.setTextColor(Color.GRAY);
        descriptionView.setGravity(Gravity.END);
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = new TextView(context);
        arrowView.setText(">");
        arrowView.setTextColor(Color.GRAY);
        arrowView.setPadding(DensityUtil2.dp2px(context, 8), 0, 0, 0);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The array is recycled right after reading, because TypedArray instances are pooled and
        // must not be used after recycle.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        titleView.setText(a.getText(0));
        a.recycle();
    }

    public void setDescription(int resId) {
        // This overload takes a string resource id, not text.
        descriptionView.setText(resId);
    }

    public void setDescription(CharSequence description) {
        descriptionView.setText(description);
    }

    /**
     * 没有描述时为空串
     */
    public CharSequence getDescription() {
        return descriptionView.getText();
    }

    public void setArrowVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the arrow's space and its left padding are freed and the
        // description moves to the right edge.
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }
}
