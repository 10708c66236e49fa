/*
 * Edits the user's business card through four SettingsItem rows: introduction, speciality, WeChat
 * id, and a two-choice display setting. initPush fills them from UserSession's profile. Tapping a
 * text row opens CardInputActivity for result, and onActivityResult writes the returned text back
 * into that row. The display row picks from a dialog instead. The row descriptions and
 * displayIndex are the only edit state, and the title bar's right button sends them all at once
 * through registerNetworkReceiver.
 */
package cn.fennevik.ui.main.workroom.shareuser;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.widget.SettingsItem;

import unnamed.AdvisorProfileRequest;
import unnamed.BaseObserver;
import android.support.v7.app.AlertDialog;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.UserSession;

public class EditUserCardActivity extends BaseFragmentActivity {
    /**
     * Equals TYPE_INTRODUCE (10001), and the other rows reuse TYPE_SPECIALITY (10002) and
     * TYPE_WECHAT (10003) as request codes. This keeps the three codes distinct in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_INTRODUCE = 10001;

    @BindView(R.id.si_introduce)
    SettingsItem siIntroduce;
    @BindView(R.id.si_speciality)
    SettingsItem siSpeciality;
    @BindView(R.id.si_wx)
    SettingsItem siWx;
    @BindView(R.id.si_num)
    SettingsItem siNum;
    /**
     * An index into displayOptions, so it is 0 or 1 when set from the dialog. It is sent unchanged
     * in the save request.
     */
    private int displayIndex = 0;
    /**
     * The order is significant because the dialog's `which` and displayIndex index this array
     * directly. Index 0 is the first label and 1 is the second.
     */
    String[] displayOptions = new String[]{"不展示", "展示"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_card;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText("编辑名片");
        setRightTitleRes(R.string.save);
        // The right button runs the default title handling first and then saves.
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View view) {
                super.onRightClick(view);
                registerNetworkReceiver();
            }
        });
        initPush();
    }


    /**
     * Copies the stored profile into the rows. getDisplayCusNum is used as an array index, so it
     * must be 0 or 1 to pick a label.
     */
    private void initPush() {
        UserProfile userProfile = UserSession.getInstance().getUserProfile();
        siIntroduce.setDescription(userProfile.getIntroduction());
        siSpeciality.setDescription(userProfile.getSpecialty());
        siWx.setDescription(userProfile.getWeChatID());
        displayIndex = userProfile.getDisplayCusNum();
        siNum.setDescription(displayOptions[displayIndex]);
    }

    /**
     * Despite its name, this saves the card. It reads the rows' current descriptions, so edits
     * from CardInputActivity persist only after this is called. The response string is ignored,
     * and any onNext sets RESULT_OK and goes back.
     */
    private void registerNetworkReceiver() {
        String introduction = siIntroduce.getDescription().toString();
        String speciality = siSpeciality.getDescription().toString();
        String wx = siWx.getDescription().toString();
        String push = new AdvisorProfileRequest(introduction, speciality, wx, displayIndex).buildRequestBody();
        LegacyApiManager.getInstance().getApiService().updateMyCard(push)
                .compose(RxHelper.<String>unwrapResponse())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        handleSaveResult(s);
                    }

                    public void handleSaveResult(String result) {
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                });
    }


    @OnClick({R.id.si_introduce, R.id.si_speciality, R.id.si_wx, R.id.si_num})
    public void onViewClicked(View view) {
        // One intent is built up front but used only by the three text rows. Each row passes its
        // current text so the editor opens pre-filled.
        Intent intent = new Intent(this, CardInputActivity.class);
        switch (view.getId()) {
            case R.id.si_introduce: {
                intent.putExtra(CardInputActivity.EXTRA_TYPE, CardInputActivity.TYPE_INTRODUCE);
                intent.putExtra(CardInputActivity.EXTRA_INTRODUCE, siIntroduce.getDescription().toString());
                startActivityForResult(intent, REQUEST_CODE_INTRODUCE);
                break;
            }
            case R.id.si_speciality: {
                intent.putExtra(CardInputActivity.EXTRA_TYPE, CardInputActivity.TYPE_SPECIALITY);
                intent.putExtra(CardInputActivity.EXTRA_SPECIALITY, siSpeciality.getDescription().toString());
                startActivityForResult(intent, CardInputActivity.TYPE_SPECIALITY);
                break;
            }
            case R.id.si_wx: {
                intent.putExtra(CardInputActivity.EXTRA_TYPE, CardInputActivity.TYPE_WECHAT);
                intent.putExtra(CardInputActivity.EXTRA_WX, siWx.getDescription().toString());
                startActivityForResult(intent, CardInputActivity.TYPE_WECHAT);
                break;
            }
            case R.id.si_num: {
                // Choosing an item sets both the label and the index. For example, picking the
                // second entry sets displayIndex to 1.
                new AlertDialog.Builder(this)
                        .setItems(displayOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                siNum.setDescription(displayOptions[which]);
                                displayIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            }
        }
    }

    /**
     * Only RESULT_OK is handled. Leaving CardInputActivity without saving yields no OK result, so
     * the row keeps its text. The request code selects which extra to read and which row to
     * update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_INTRODUCE: {
                    String introduce = data.getStringExtra(CardInputActivity.EXTRA_INTRODUCE);
                    siIntroduce.setDescription(introduce);
                    break;
                }
                case CardInputActivity.TYPE_SPECIALITY: {
                    String speciality = data.getStringExtra(CardInputActivity.EXTRA_SPECIALITY);
                    siSpeciality.setDescription(speciality);
                    break;
                }
                case CardInputActivity.TYPE_WECHAT: {
                    String wx = data.getStringExtra(CardInputActivity.EXTRA_WX);
                    siWx.setDescription(wx);
                    break;
                }
            }
        }
    }
}
