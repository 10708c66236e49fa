/*
 * Butter Knife binding for PlayActivity. The constructor finds the required video_player view
 * under the given root, which defaults to the window's decor view, and assigns it to the
 * activity's field. unbind clears that field and throws if the bindings were already cleared.
 */
package cn.fennevik.common.videoplay;

import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import android.support.annotation.UiThread;

public class PlayActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
  private PlayActivity target;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;

    super.unbind();
  }
}
