// Stands in for Android-PickerView 3.x (com.bigkoo.pickerview), class view.BasePickerView: a panel
// at the bottom of the activity over a dimmed screen; subclasses put their views into
// contentContainer.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class BasePickerView {

    protected final Context context;
    /** Holds the picker's own layout. */
    protected ViewGroup contentContainer;
    /** The dimmed full-screen layer that holds contentContainer. */
    protected ViewGroup rootView;

    protected int defaultButtonColor = 0xFF057DFF;
    protected int defaultTitleColor = 0xFF000000;
    protected int defaultTopBarColor = 0xFFF5F5F5;
    protected int defaultBgColor = 0xFFFFFFFF;

    private ViewGroup decorView;
    private Animation inAnimation;
    private boolean cancelable;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Makes rootView and contentContainer. */
    protected void initViews() {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(context);
        // Taps on the picker itself never reach the dimmed layer.
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = root;
        contentContainer = content;
    }

    /** The panel slides in from the bottom when shown. */
    protected void initAnimation() {
        inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        inAnimation.setDuration(200);
    }

    /** A tap on the dimmed layer closes the picker when it is cancelable. */
    protected void initEvents() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        if (inAnimation != null) {
            contentContainer.startAnimation(inAnimation);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }

    public boolean isCyclic() {
        return false;
    }
}
