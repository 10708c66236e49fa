/*
 * Binds the magic_indicator and view_pager views to AssetAllocationActivity's fields and sets them
 * back to null on unbind; this activity has no click bindings.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.annotation.UiThread;

public class AssetAllocationActivity_ViewBinding extends BaseFragmentActivity_ViewBinding {
    private AssetAllocationActivity target;

    @UiThread
    public AssetAllocationActivity_ViewBinding(AssetAllocationActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssetAllocationActivity_ViewBinding(AssetAllocationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AssetAllocationActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;

        super.unbind();
    }
}
