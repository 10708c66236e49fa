/*
 * Shows trimmed, non-blank strings as small bordered text tags, placed left to right and wrapped
 * to a new line when the next one does not fit. onMeasure and onLayout apply the same wrapping
 * rule with one spacing value between tags and between lines. The measured size is the widest line
 * and the summed line heights, plus padding. Spacing, padding and stroke all scale with screen
 * density.
 */
package cn.fennevik.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 标签行：每个标签是一个带边框的小文字块，一行放不下时换行
 */
public class TagView extends ViewGroup {

    private static final int TAG_COLOR = Color.parseColor("#4A90E2");

    private int spacing;
    private int paddingH;
    private int paddingV;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 6dp, truncated to whole pixels: density 3 gives 18px, density 1.5 gives 9px.
        spacing = (int) (6 * density);
        paddingH = (int) (6 * density);
        paddingV = (int) (2 * density);
    }

    /**
     * Replaces the tags shown.
     */
    public void setTags(String[] tags) {
        // Clearing first is what makes this a replace rather than an append.
        clearTags();
        addTags(tags);
    }

    /**
     * Adds the tags after the ones already shown; blank ones are skipped.
     */
    public void addTags(String[] tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            // Null and whitespace-only entries are skipped; others are shown trimmed.
            if (tag == null || tag.trim().length() == 0) {
                continue;
            }
            addView(createTag(tag.trim()));
        }
    }

    public void clearTags() {
        removeAllViews();
    }

    private TextView createTag(String text) {
        TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tagView.setTextColor(TAG_COLOR);
        tagView.setPadding(paddingH, paddingV, paddingH, paddingV);
        GradientDrawable background = new GradientDrawable();
        // Radius is twice the vertical padding, stroke half of it but at least 1px: density 1
        // gives radius 4 and stroke 1, density 3 gives radius 12 and stroke 3.
        background.setCornerRadius(paddingV * 2);
        background.setStroke(Math.max(1, paddingV / 2), TAG_COLOR);
        tagView.setBackground(background);
        tagView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tagView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every tag stays on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A line's first tag never wraps, so a tag wider than maxWidth gets a line to itself.
            // Example: maxWidth 200, spacing 18, tags 120 and 90: 120 + 18 + 90 = 228 > 200, so
            // the second tag starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            // Only the widest line counts toward the wanted width.
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last line's height, which the loop never adds; with no visible tags the height
        // is just the padding.
        height += lineHeight;
        // resolveSize keeps the result within the parent's limits for each dimension.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Measured from this view's own left edge, because children are placed in local
        // coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as onMeasure: x beyond the left padding means the line already holds a
            // tag, and x already includes the gap.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The gap is added after every tag, so the next tag's test already counts it.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
