/*
 * Each constructor appends one shared InputFilter to the filters the base class already set, and
 * that filter removes every char that isEmojiChar accepts from typed or pasted text. setMaxLength
 * replaces the whole filter array with the emoji filter plus a length filter.
 */
package cn.fennevik.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 不允许输入表情符号的输入框
 */
public class DisableEmojiEditText extends AppCompatEditText {

    /**
     * 去掉表情：代理对(补充平面字符)以及杂项符号、装饰符号区的字符
     */
    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null tells the framework to keep the source as is, so a builder is created
            // only at the first char to remove.
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (sb == null) {
                        // Seeds the builder with the chars before the first removed one; for
                        // example, source "abXc" with X removed yields "ab", then appends "c" to
                        // give "abc".
                        sb = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (sb != null) {
                    sb.append(c);
                }
            }
            // A source made only of removed chars returns an empty builder, which drops the whole
            // insert.
            return sb;
        }
    };

    public DisableEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public DisableEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public DisableEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    /**
     * 在布局里设置的过滤器(如 maxLength)之外加上表情过滤
     */
    private void addEmojiFilter() {
        InputFilter[] filters = getFilters();
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);
        result[filters.length] = EMOJI_FILTER;
        setFilters(result);
    }

    /**
     * 限制最大长度，同时保留表情过滤
     */
    public void setMaxLength(int maxLength) {
        // Any other filters set earlier, such as from the layout, are discarded here.
        setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(maxLength)});
    }

    private static boolean isEmojiChar(char c) {
        // Tests single UTF-16 units, so each half of a surrogate pair is removed on its own.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F || c == 0x200D;
    }
}
