// Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.PhotoView: hands on to PhotoView
// 1.2.4 (uk.co.senab.photoview), which does the pinch and double-tap zoom. As in 2.x, a tap on
// the view reaches its OnClickListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    private PhotoViewAttacher.OnViewTapListener tapToClick;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        super.setOnClickListener(listener);
        tapToClick = listener == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                listener.onClick(view);
            }
        };
        setOnViewTapListener(tapToClick);
    }

    @Override
    protected void onAttachedToWindow() {
        // 1.2.4 makes a new attacher when the view comes back after a detach.
        super.onAttachedToWindow();
        setOnViewTapListener(tapToClick);
    }
}
