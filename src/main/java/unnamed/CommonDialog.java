/*
 * Dialog without a window title that builds its content from a layout containing an icon, a title,
 * a message and two buttons. Each button forwards its click to onButtonClick with BUTTON_POSITIVE
 * or BUTTON_NEGATIVE, and the one listener set through setButtonListener receives both. setButtons
 * decides which buttons are visible, and getButton maps a which value to a button for both
 * setButtons and setButtonText.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennevik.R;

/**
 * 通用提示框：标题、内容、可选图标，以及由 setButtons 指定显示的按钮。
 * 按钮点击交给 DialogInterface.OnClickListener，which 为 BUTTON_POSITIVE 或 BUTTON_NEGATIVE。
 */
public class CommonDialog extends Dialog {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private DialogInterface.OnClickListener buttonListener;

    public CommonDialog(Context context) {
        this(context, R.layout.common_dialog2);
    }

    /**
     * @param layout 布局中需要有 dialog_icon、dialog_title、dialog_message、dialog_btn_positive、
     *               dialog_btn_negative
     */
    public CommonDialog(Context context, @LayoutRes int layout) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // A layout without one of these ids leaves a field null, and the listener setup below then
        // fails.
        iconView = (ImageView) findViewById(R.id.dialog_icon);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        positiveButton = (Button) findViewById(R.id.dialog_btn_positive);
        negativeButton = (Button) findViewById(R.id.dialog_btn_negative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_POSITIVE);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    private void onButtonClick(int which) {
        if (buttonListener != null) {
            // The dialog passes itself and does not dismiss itself, so the listener must call
            // dismiss if it wants the dialog closed.
            buttonListener.onClick(this, which);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setIconRes(int resId) {
        iconView.setImageResource(resId);
        // The icon is made visible only here, so a dialog that never sets an icon keeps the
        // visibility from the layout.
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * 只显示列出的按钮
     */
    public void setButtons(int[] which) {
        // Both buttons are hidden first, so only the listed ones appear; an empty array hides
        // both.
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        for (int w : which) {
            getButton(w).setVisibility(View.VISIBLE);
        }
    }

    public void setButtonText(int which, CharSequence text) {
        getButton(which).setText(text);
    }

    public void setButtonListener(DialogInterface.OnClickListener listener) {
        buttonListener = listener;
    }

    private Button getButton(int which) {
        // Any value other than BUTTON_NEGATIVE, including BUTTON_NEUTRAL, maps to the positive
        // button.
        return which == DialogInterface.BUTTON_NEGATIVE ? negativeButton : positiveButton;
    }
}
