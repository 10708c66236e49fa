/*
 * Shows a popup holding a single check item from its own menu layout, passes that item's click to
 * the given listener, wraps its content and closes on touches outside it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fennevik.R;

public class CheckPopupWindow extends PopupWindow {

    private View contentView;
    private TextView checkView;

    public CheckPopupWindow(Activity context,View.OnClickListener listener){
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_popmenu2, null);
        checkView = (TextView) contentView.findViewById(R.id.tv_check);
        if (listener != null){
            checkView.setOnClickListener(listener);
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The literal is octal zero, so the background is color 0, which is fully transparent.
        setBackgroundDrawable(new ColorDrawable(00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
