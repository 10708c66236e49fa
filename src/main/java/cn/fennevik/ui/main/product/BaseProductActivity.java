/*
 * Base for product screens: subclasses supply the layout and setup. They can call addWaterMark to
 * lay a layer over the whole window showing the signed-in user's name and masked mobile.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.widget.watermark.WaterMarkText;

import unnamed.StringUtils;
import unnamed.UserSession;

public abstract class BaseProductActivity extends BaseFragmentActivity {

    @Override
    protected abstract void initPage(Bundle bundle);

    @Override
    protected abstract int getLayoutId();

    /**
     * Adds the inflated layer as the last child of the decor view, so it is drawn above the
     * content. A user profile must be present in the session.
     */
    public void addWaterMark(){
        FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
        View v= getLayoutInflater().inflate(R.layout.layout_product_center, null);
        //水印文字
        WaterMarkText tv_name = (WaterMarkText) v.findViewById(R.id.tv_name);
        WaterMarkText tv_mobile = (WaterMarkText) v.findViewById(R.id.tv_mobile);
        UserProfile user = UserSession.getInstance().getUserProfile();
        tv_name.setText(user.getName());
        tv_mobile.setText(StringUtils.maskMobile(user.getMobile()));
        frameLayout.addView(v);
    }
}
