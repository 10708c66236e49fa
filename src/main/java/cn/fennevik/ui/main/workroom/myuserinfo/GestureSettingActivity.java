/*
 * Shows the gesture-lock settings screen, where a switch mirrors whether GestureLockHelper reports
 * gestures as enabled, and a modify row with its divider appears only when they are. Tapping the
 * switch or the modify row never changes the lock state here. Instead it launches
 * VerifyGesturePwdActivity with a "dispatch_action" extra, or CreateGesturePwdActivity. onResume
 * re-reads the helper each time the screen returns, so the views follow whatever the launched
 * screen changed.
 */
package cn.fennevik.ui.main.workroom.myuserinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.gesturelock.CreateGesturePwdActivity;
import cn.fennevik.ui.gesturelock.VerifyGesturePwdActivity;

import unnamed.GestureLockHelper;

public class GestureSettingActivity extends BaseFragmentActivity {
    @BindView(R.id.ll_open_close_gesture)
    LinearLayout llOpenCloseGesture;
    @BindView(R.id.ll_modify_gesture)
    LinearLayout llModifyGesture;
    @BindView(R.id.gesture_switch)
    SwitchCompat gesture_switch;
    @BindView(R.id.divider)
    View divider;
    /**
     * Values stored under the "dispatch_action" key. They tell the verify screen whether the check
     * leads to modifying the gesture or to closing it.
     */
    public static final String EXTRA_MODIFY_GESTURE = "extra_gesture_setting_modify";
    public static final String EXTRA_CLOSE_GESTURE = "extra_gesture_setting_close";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_settings;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitle(R.string.gesture_pwd);
    }

    /**
     * Both bound views share this handler, and view id picks the branch. A switch tap while
     * enabled opens verify with the close action, and while disabled opens creation. The checked
     * state the tap toggles is not kept here, because onResume resets it from GestureLockHelper.
     */
    @OnClick({R.id.gesture_switch, R.id.ll_modify_gesture})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_modify_gesture:{
                intent = new Intent(this, VerifyGesturePwdActivity.class);
                intent.putExtra("dispatch_action", EXTRA_MODIFY_GESTURE);
                break;
            }
            case R.id.gesture_switch:{
                if (GestureLockHelper.isGestureEnabled()) {
                    intent = new Intent(this, VerifyGesturePwdActivity.class);
                    intent.putExtra("dispatch_action", EXTRA_CLOSE_GESTURE);
                }else {
                    intent = new Intent(this, CreateGesturePwdActivity.class);
                }
                break;
            }
        }
        startActivity(intent);
    }

    /**
     * State is refreshed here rather than in initPage because the launched activities may enable
     * or disable the lock, and this runs each time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GestureLockHelper.isGestureEnabled()) {
            gesture_switch.setChecked(true);
            llModifyGesture.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }else {
            gesture_switch.setChecked(false);
            llModifyGesture.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }
}
