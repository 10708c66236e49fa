/*
 * Provides one editor screen that serves three business-card fields, chosen by the EXTRA_TYPE int.
 * Introduction and speciality both use etIntroduce, and the WeChat id uses etWx. initPage stores
 * the type, sets title, hint, counter watcher and starting text, and shows only the matching
 * input. onViewClicked later reads the stored type to put the trimmed text under the matching
 * extra and return RESULT_OK. The stored inputType is the only state linking setup to save.
 */
package cn.fennevik.ui.main.workroom.shareuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.widget.DisableEmojiEditText;

public class CardInputActivity extends BaseFragmentActivity {
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * Type codes passed in EXTRA_TYPE. EditUserCardActivity also uses the speciality and WeChat
     * codes as its request codes.
     */
    public static final int TYPE_INTRODUCE = 10001;
    public static final int TYPE_SPECIALITY = 10002;
    public static final int TYPE_WECHAT = 10003;

    /**
     * Keys used in both directions. The caller sends the current text under them, and the result
     * sends the edited text back under the same key.
     */
    public static final String EXTRA_INTRODUCE = "extra_introduce";
    public static final String EXTRA_SPECIALITY = "extra_speciality";
    public static final String EXTRA_WX = "extra_wx";

    /**
     * Set once in initPage and read again on save. It is -1 when EXTRA_TYPE is absent, and then no
     * case matches in either method.
     */
    private int inputType;
    @BindView(R.id.et_introduce)
    DisableEmojiEditText etIntroduce;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.tv_note)
    TextView mTvNote;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_input;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        Intent intent = getIntent();
        inputType = intent.getIntExtra(EXTRA_TYPE, -1);
        switch (inputType) {
            case TYPE_INTRODUCE: {
                setTitleText("个人介绍");
                etIntroduce.setHint("请填写个人介绍");
                // The counter text comes from the asset_add_count string formatted with the length
                // and rendered as HTML. This branch sets no length cap in code.
                etIntroduce.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int length = s.length();
                        mTvNote.setText(Html.fromHtml(getResources().getString(R.string.asset_add_count, length)));
                    }
                });
                // setText comes after adding the watcher, so the counter reflects the incoming
                // text at once.
                etIntroduce.setText(intent.getStringExtra(EXTRA_INTRODUCE));
                // Only one input is visible at a time. The other is hidden so the save path reads
                // the field the user actually sees.
                showViews(new View[]{etIntroduce});
                hideViews(new View[]{etWx});
                break;
            }
            case TYPE_SPECIALITY: {
                setTitleText("擅长领域");
                // This starting counter is replaced as soon as setText below fires the watcher.
                mTvNote.setText("0/20");
                etIntroduce.setHint("请填写擅长领域");
                // The cap of 20 matches the counter's max_20 text.
                etIntroduce.setMaxLength(20);
                etIntroduce.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int length = s.length();
                        // Uses the max_20 resource, formatted with the current length.
                        mTvNote.setText(Html.fromHtml(getResources().getString(R.string.max_20, length)));
                    }
                });
                etIntroduce.setText(intent.getStringExtra(EXTRA_SPECIALITY));
                showViews(new View[]{etIntroduce});
                hideViews(new View[]{etWx});
                break;
            }
            case TYPE_WECHAT: {
                setTitleText("微信号");
                // The WeChat branch uses the same 20-character counter text but sets no length cap
                // on etWx in code.
                mTvNote.setText("0/20");
                etWx.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int length = s.length();
                        mTvNote.setText(Html.fromHtml(getResources().getString(R.string.max_20, length)));
                    }
                });
                etWx.setText(intent.getStringExtra(EXTRA_WX));
                showViews(new View[]{etWx});
                // This is the reverse of the other two branches: etWx is shown and the shared
                // introduction field is hidden.
                hideViews(new View[]{etIntroduce});
                break;
            }
        }
    }

    /**
     * Builds the result from the type stored at setup, trimming the text so that " abc " comes
     * back as "abc". setResult must come before onBackPressed so the result is attached when the
     * activity finishes.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        Intent intent = new Intent();
        switch (inputType) {
            case TYPE_INTRODUCE: {
                intent.putExtra(EXTRA_INTRODUCE, etIntroduce.getText().toString().trim());
                break;
            }
            case TYPE_SPECIALITY: {
                intent.putExtra(EXTRA_SPECIALITY, etIntroduce.getText().toString().trim());
                break;
            }
            case TYPE_WECHAT: {
                intent.putExtra(EXTRA_WX, etWx.getText().toString().trim());
                break;
            }
        }
        // If no type matched, the intent carries no extras but is still returned as RESULT_OK.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
