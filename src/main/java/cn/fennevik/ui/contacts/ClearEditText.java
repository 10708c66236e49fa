/*
 * Search box that reports each text change to one optional listener through a TextWatcher that
 * every constructor installs.
 */
package cn.fennevik.ui.contacts;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 搜索框：带清除按钮的输入框，输入内容变化时把当前内容交给 OnTextChangeListener
 */
public class ClearEditText extends cn.fennevik.widget.ClearEditText {

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s);
    }

    /**
     * At most one listener; null until set.
     */
    private OnTextChangeListener onTextChangeListener;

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
        // Only onTextChanged forwards anything; it passes the whole current text, not the changed
        // range, and does nothing while no listener is set.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding without removing the
     * TextWatcher.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        onTextChangeListener = listener;
    }
}
