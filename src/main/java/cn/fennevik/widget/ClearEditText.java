/*
 * The right compound drawable serves as the clear icon. init takes it from the layout or the
 * platform's clear icon and sizes it. updateClearIcon puts it into the right slot or takes it out
 * after each text change, focus change or setClearIconHide call. onTouchEvent treats an ACTION_UP
 * inside the right drawable area as a tap on the icon and clears the text.
 */
package cn.fennevik.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点它清空内容。
 * 右侧图标可在布局里用 drawableRight 指定，没有时用系统的清除图标。
 * 内容每次变化后回调 OnEditFinishListener。
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * 输入内容变化后回调，页面据此更新按钮状态
     */
    public interface OnEditFinishListener {
        void onEditFinish(Editable editable);
    }

    private Drawable clearDrawable;
    private boolean clearIconHide;
    private OnEditFinishListener onEditFinishListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right slot of the left, top, right, bottom array. It is read once here,
        // so a right drawable set later is not taken as the icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables needs explicit bounds: a square of the text size in pixels, so 42px
        // text gives a 42 by 42 icon.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
                if (onEditFinishListener != null) {
                    onEditFinishListener.onEditFinish(s);
                }
            }
        });
    }

    public void setOnEditFinishListener(OnEditFinishListener listener) {
        onEditFinishListener = listener;
    }

    /**
     * true 时始终不显示清除图标(如密码、验证码输入框)
     */
    public void setClearIconHide(boolean hide) {
        clearIconHide = hide;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // hasFocus makes the icon disappear as soon as another field takes focus.
        boolean visible = !clearIconHide && hasFocus() && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three drawables and swaps only the right one, using the bounds set in
        // init.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown, since the right slot is otherwise null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the plain right padding and the total right padding, which
            // adds the drawable and its padding. For example, width 600, total right padding 80
            // and padding 20 accept x between 520 and 580.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                // setText fires the text watcher, so the icon hides and the listener receives the
                // empty text.
                setText("");
                // Consuming the event stops the base class from also handling the tap, for example
                // by moving the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }
}
