// Stand-in for CardGallery's com.view.jameson.library.CardScaleHelper: makes a horizontal
// RecyclerView a card gallery: each fling comes to rest on one card, the cards beside the centre
// are drawn smaller, and the card at the centre is the current item.
package com.view.jameson.library;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardScaleHelper {

    /** Scale of a card one card width or more away from the centre. */
    private static final float MIN_SCALE = 0.9f;

    private RecyclerView recyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private int currentItemPos;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateCurrentItemPos();
                scaleCards();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentItemPos();
                }
            }
        });
        recyclerView.scrollToPosition(currentItemPos);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scaleCards();
            }
        });
    }

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(currentItemPos);
        }
    }

    public int getCurrentItemPos() {
        updateCurrentItemPos();
        return currentItemPos;
    }

    private void updateCurrentItemPos() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView != null) {
            int position = recyclerView.getChildAdapterPosition(snapView);
            if (position != RecyclerView.NO_POSITION) {
                currentItemPos = position;
            }
        }
    }

    private void scaleCards() {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float offset = Math.min(1f, Math.abs(childCenter - center) / child.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * offset;
            child.setScaleY(scale);
        }
    }
}
