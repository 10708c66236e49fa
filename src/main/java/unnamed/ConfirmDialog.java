/*
 * Confirmation dialog built on the common_dialog2 layout. The message and both buttons start
 * hidden, and each setter fills in its view and shows it. setCustomView puts one caller-supplied
 * view in the container in place of the message.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.fennevik.R;

/**
 * 确认对话框：标题、提示内容或自定义内容，以及取消/确定两个按钮。
 * 内容和按钮在设置后才显示，同一个实例可以反复设置后再 show。
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final ViewGroup customContainer;
    private final Button negativeButton;
    private final Button positiveButton;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the common_dialog2 layout, which therefore also needs a dialog_custom_container
        // view.
        setContentView(R.layout.common_dialog2);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        customContainer = (ViewGroup) findViewById(R.id.dialog_custom_container);
        negativeButton = (Button) findViewById(R.id.dialog_btn_negative);
        positiveButton = (Button) findViewById(R.id.dialog_btn_positive);
        // Hidden until setMessage, setNegativeButton or setPositiveButton shows the view.
        messageView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * 用自定义内容代替提示内容
     */
    public void setCustomView(View view) {
        messageView.setVisibility(View.GONE);
        // Old views are removed first, so repeated calls keep only the latest view, and the
        // message is hidden. A later setMessage would show the message again next to the custom
        // view.
        customContainer.removeAllViews();
        customContainer.addView(view);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        // The click goes straight to the caller's listener; the dialog does not dismiss itself.
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }
}
