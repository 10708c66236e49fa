/*
 * Lists the tiles of the work-room grid, each pairing an icon drawable with a title string
 * resource. WorkRoomFragment chooses which constants to show for each layout and maps each one to
 * a screen in its click switch; a constant missing from that switch does nothing when tapped.
 */
package cn.fennevik.ui.main.workroom;

import cn.fennevik.R;
import cn.fennevik.app.FenneVikApplication;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * WorkRoomFragment页面item项
 *
 */

public enum WorkRoomItem {

    WorkDatePage(R.drawable.workroom_item_workdate, R.string.workroom_item_workdate),
    BespeakPage(R.drawable.workroom_item_bespeak, R.string.workroom_item_bespeak),
    Assets(R.drawable.workroom_item_assets, R.string.workroom_item_assets),
    AddCommNotePage(R.drawable.workroom_item_addcommnotes, R.string.workroom_item_addcommnotes),
    ShareUserPage(R.drawable.workroom_item_share, R.string.workroom_item_share_user),
    Cooperation(R.drawable.workroom_item_cooperation, R.string.workroom_item_cooperation),
    Information(R.drawable.workroom_item_information, R.string.workroom_item_information),
    Service(R.drawable.workroom_item_service, R.string.workroom_item_supportservice);

    @DrawableRes
    private int drawableResource;

    @StringRes
    private int title;

    WorkRoomItem(@DrawableRes int drawableResource, @StringRes int title) {
        this.drawableResource = drawableResource;
        this.title = title;
    }

    /**
     * Resolves the title through the application instance at each call, so it needs that instance
     * to exist and follows the current resources.
     */
    public String getTitle(){
        return FenneVikApplication.getInstance().getString(title);
    }

    @DrawableRes
    public int getDrawableResource(){
        return drawableResource;
    }

}
