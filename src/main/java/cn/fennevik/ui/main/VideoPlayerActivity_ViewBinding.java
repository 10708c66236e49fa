/*
 * Binds VideoPlayerActivity's player, like, cache and cache-container views. The constructor looks
 * up each required view in the source view, stores it in the activity's field, and routes clicks
 * on the like and cache views to the activity's onClick. unbind clears those fields and listeners
 * and can be called only once.
 */
package cn.fennevik.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import android.support.annotation.UiThread;

public class VideoPlayerActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private VideoPlayerActivity target;

    private View favourView;
    private View cacheView;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // Uses the window's decor view as the root in which views are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'mPlayerView'", MyStandardGSYVideoPlayer.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_favour, "field 'tv_favour' and method 'onClick'");
        favourView = view;
        target.tv_favour = Utils.castView(view, R.id.tv_favour, "field 'tv_favour'", TextView.class);
        // The debouncing listener ignores rapid repeat clicks before calling onClick.
        favourView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.ll_cache_container  = Utils.findRequiredViewAsType(source,R.id.ll_cache_container,"field 'll_cache_container'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cache, "field 'tv_cache' and method 'onClick'");
        cacheView = view;
        target.tv_cache = Utils.castView(view,R.id.tv_cache,"field 'tv_cache'",TextView.class);
        cacheView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });


    }

    @Override
    public void unbind() {
        VideoPlayerActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayerView = null;
        target.tv_favour = null;
        target.ll_cache_container = null;
        target.tv_cache = null;

        // Click listeners are removed so the views no longer reach the activity.
        favourView.setOnClickListener(null);
        favourView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;

        super.unbind();
    }
}
