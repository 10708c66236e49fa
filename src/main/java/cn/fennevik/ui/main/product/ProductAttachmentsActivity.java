/*
 * Declares an activity whose layout id is 0 and whose initPage does nothing, so it sets up no
 * content.
 */
package cn.fennevik.ui.main.product;

import android.os.Bundle;

import cn.fennevik.base.BaseFragmentActivity;

public class ProductAttachmentsActivity extends BaseFragmentActivity{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {

    }
}
