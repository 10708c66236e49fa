package cn.fennevik.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Pull-to-refresh container of the app's list and web pages, with the classic header.
 */
public class FenneVikRefreshFrameLayout extends PtrClassicFrameLayout {

    public FenneVikRefreshFrameLayout(Context context) {
        super(context);
    }

    public FenneVikRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenneVikRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
