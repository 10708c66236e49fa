/*
 * Runs the account-and-password login screen as a fragment. It gathers phone, password and captcha
 * input, hands it to an injected PasswordLoginPresenter, and receives results through the
 * LoginContract.View2 callbacks it implements. Dagger injection happens in onGraphReady,
 * onInitData attaches the presenter and onReleaseResources detaches it. initData wires edit-finish
 * validation and asks the presenter for the insure tab and the register configuration. When
 * NetworkUtils allows it, two settings rows open dialogs that switch the API and H5 base URL types
 * held in URLChooser.
 */
package cn.fennevik.ui.loginandregist.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.URLChooser.BaseH5URLType;
import cn.fennevik.net.URLChooser.BaseURLType;
import cn.fennevik.net.api2.content.UserProfile;
import cn.fennevik.ui.loginandregist.ForgetPwdActivity;
import cn.fennevik.ui.loginandregist.LoginActivity;
import cn.fennevik.ui.loginandregist.RegistActivity;
import cn.fennevik.widget.ClearEditText;
import cn.fennevik.widget.SettingsItem;

import unnamed.ActivityModule;
import unnamed.ApplicationComponent;
import unnamed.ConfirmDialog;
import unnamed.DaggerLoginComponent;
import unnamed.LoginContract;
import unnamed.NetworkUtils;
import unnamed.PasswordLoginPresenter;
import unnamed.SpUtils;
import unnamed.StringHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils2;

/**
 * Class: PasswordLoginFragment
 * Description: 登录界面的帐密登录Fragment
 */
public class PasswordLoginFragment extends BaseFragment<PasswordLoginPresenter> implements ClearEditText.OnEditFinishListener, LoginContract.View2 {

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_pwd)
    ClearEditText mEtPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.regist)
    TextView mRegist;
    @BindView(R.id.forgetPwd)
    TextView mForgetPwd;
    /**
     * Only the login click reads the captcha input. Its row mRlCode is shown once a captcha image
     * arrives.
     */
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_getcode)
    ImageView mIvGetcode;
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;
    /**
     * setInsureTabVisible shows or hides this link. Clicking it opens the product list page.
     */
    @BindView(R.id.tv_check_insure)
    TextView tv_check_insure;
    /*自用的环境选择*/
    @BindView(R.id.si_select_server)
    SettingsItem siSelectServer;
    /*自用的H5环境选择*/
    @BindView(R.id.si_select_h5_server)
    SettingsItem siSelectH5Server;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both fields share this fragment as their listener, so finishing either one revalidates
        // the pair.
        mEtPhone.setOnEditFinishListener(this);
        mEtPwd.setOnEditFinishListener(this);
        setTitleOverride(getString(R.string.login));
        initServerSwitch();
        resetCountdown();
        loadConfig();
    }

    @Override
    protected void onGraphReady(ApplicationComponent applicationGraph) {
        super.onGraphReady(applicationGraph);
        // Builds the login component from the application graph plus an ActivityModule for the
        // host activity, then injects this fragment. The base class handles the graph first.
        DaggerLoginComponent.builder().applicationComponent(applicationGraph)
            .activityModule(new ActivityModule(getActivity()))
            .build().inject(PasswordLoginFragment.this);
    }

    @Override
    public void onEditFinish(Editable editable) {
        // Both values are trimmed before validation, whichever field finished.
        presenter.validateInput(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim());
    }

    @OnClick({R.id.btn_login, R.id.iv_getcode, R.id.regist, R.id.forgetPwd, R.id.tv_check_insure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Phone and captcha are trimmed, but the password is passed exactly as typed, so
                // surrounding spaces are kept.
                presenter.login(mEtPhone.getText().toString().trim(), mEtPwd.getText().toString(), mEtCode.getText().toString().trim());
                break;
            case R.id.iv_getcode:
                presenter.requestCaptcha(mEtPhone.getText().toString().trim());
                break;
            case R.id.regist:
                // The register click goes through dismissLoading(), which in this class starts
                // RegistActivity.
                dismissLoading();
                break;
            case R.id.forgetPwd:
                // showLoading() in this class starts ForgetPwdActivity.
                showLoading();
                break;
            case R.id.tv_check_insure:
                // finishActivity() in this class opens the product list web page and leaves the
                // current activity running.
                finishActivity();
                break;
        }
    }

    @Override
    public void showCaptcha(String base64String) {
        // A null payload leaves the captcha row and image as they were. Otherwise the row becomes
        // visible and the Base64 text is decoded into the image.
        if (base64String != null) {
            mRlCode.setVisibility(View.VISIBLE);
            Bitmap b = StringHelper.base64ToBitmap(base64String);
            mIvGetcode.setImageBitmap(b);
        }
    }

    @Override
    public void dismissLoading() {
        // This View2 callback is overridden with navigation, so any caller of dismissLoading()
        // opens the register screen.
        startActivity(new Intent(getActivity(), RegistActivity.class));
    }

    @Override
    public void showLoading() {
        // Any caller of showLoading(), including one outside this class, opens the forgot-password
        // screen.
        startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
    }

    @Override
    public void finishActivity() {
        // Passes an empty argument to getProductListUrl and opens the page without a footer.
        String url = URLChooser.getProductListUrl("");
        CommonWebViewActivity.launch(getActivity(), new CommonWebViewActivity.Builder()
                .setLink(url)
                .setShowFooter(false)
                .build());
    }

    @Override
    public void setInsureTabVisible(boolean hasInsure) {
        // GONE rather than INVISIBLE, so the link gives up its space when there is no insure tab.
        tv_check_insure.setVisibility(hasInsure ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRegisterEntrance(boolean hasRegisterEntrance, String entranceText) {
        if (hasRegisterEntrance) {
            mRegist.setVisibility(View.VISIBLE);
            // An empty entranceText falls back to the login_sub_regist string. A non-empty one
            // replaces it.
            mRegist.setText(StringUtils.isEmpty(entranceText) ? getText(R.string.login_sub_regist) : entranceText);
        } else {
            mRegist.setVisibility(View.GONE);
        }
    }


    @Override
    public void setLoginEnabled(boolean enabled) {
        mBtnLogin.setEnabled(enabled);
    }

    /**
     * 初始化BaseUrl和BaseH5Url的切换入口。
     */
    private void initServerSwitch() {
        // When switching is not allowed, both rows keep the visibility set in the layout and get
        // no click handlers.
        if (NetworkUtils.canSwitchServer()) {
            siSelectServer.setVisibility(View.VISIBLE);
            BaseURLType baseURLType = URLChooser.getBaseUrlType();
            // A type other than Development, Product or Demo leaves the description as the layout
            // set it.
            if (baseURLType == BaseURLType.Development) {
                siSelectServer.setDescription(R.string.xmlNetSwitchDialog_Test);
            } else if (baseURLType == BaseURLType.Product) {
                siSelectServer.setDescription(R.string.xmlNetSwitchDialog_formal);
            } else if (baseURLType == BaseURLType.Demo) {
                siSelectServer.setDescription(R.string.xmlNetSwitchDialog_demo);
            }

            siSelectServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNetSwitchDialog();
                }
            });


            siSelectH5Server.setVisibility(View.VISIBLE);
            // The H5 row is handled like the API row but reads its own type from URLChooser, so
            // the two can differ.
            BaseH5URLType baseH5URLType = URLChooser.getBaseH5UrlType();
            if (baseH5URLType == BaseH5URLType.Development) {
                siSelectH5Server.setDescription(R.string.xmlNetSwitchDialog_h5Test);
            } else if (baseH5URLType == BaseH5URLType.Product) {
                siSelectH5Server.setDescription(R.string.xmlNetSwitchDialog_h5Formal);
            } else if (baseH5URLType == BaseH5URLType.Demo) {
                siSelectH5Server.setDescription(R.string.xmlNetSwitchDialog_h5Personal);
            }
            siSelectH5Server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showH5NetSwitchDialog();
                }
            });

        }
    }

    /**
     * 显示网络切换选项
     */
    private void showNetSwitchDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        // The content view is inflated with no parent, and the dialog hosts it through
        // setCustomView below.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_net_switch_dialog, null);
        final RadioGroup group = (RadioGroup) findViewIn(contentView, R.id.net_type);
        final EditText apiEditText = (EditText) findViewIn(contentView, R.id.et_api);
        TextView productApiTextView = (TextView) findViewIn(contentView, R.id.tv_product_api);
        TextView productApiTestTextView = (TextView) findViewIn(contentView, R.id.tv_product_api_test);
        BaseURLType currentBaseUrl = URLChooser.getBaseUrlType();

        // The Product and Development URLs are only shown as text. Demo is the only choice whose
        // URL can be edited.
        productApiTextView.setText(BaseURLType.Product.getBaseUrl());
        productApiTestTextView.setText(BaseURLType.Development.getBaseUrl());
        // Pre-selects the radio that matches the current type. For any other type nothing is
        // checked, and the edit box keeps its layout visibility.
        if (currentBaseUrl == BaseURLType.Development) {
            group.check(R.id.net_test);
            apiEditText.setVisibility(View.GONE);
        } else if (currentBaseUrl == BaseURLType.Product) {
            group.check(R.id.net_formal);
            apiEditText.setVisibility(View.GONE);
        } else if (currentBaseUrl == BaseURLType.Demo) {
            group.check(R.id.net_demo);
            apiEditText.setVisibility(View.VISIBLE);
            apiEditText.setText(BaseURLType.Demo.getBaseUrl());
        }
        // Selecting Demo again refills the box with Demo's stored URL, which discards anything
        // typed before.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.net_demo) {
                    apiEditText.setVisibility(View.VISIBLE);
                    apiEditText.setText(BaseURLType.Demo.getBaseUrl());
                } else {
                    apiEditText.setVisibility(View.GONE);
                }
            }
        });
        confirmDialog.setPositiveButton(getString(R.string.messagebox_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no radio checked, getCheckedRadioButtonId() returns -1 and falls to
                // default, so nothing changes. The dialog still closes and the toast still
                // appears.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.net_formal:
                        URLChooser.setBaseUrlType(BaseURLType.Product);
                        siSelectServer.setDescription(R.string.xmlNetSwitchDialog_formal);
                        break;
                    case R.id.net_test:
                        URLChooser.setBaseUrlType(BaseURLType.Development);
                        siSelectServer.setDescription(R.string.xmlNetSwitchDialog_Test);
                        break;
                    case R.id.net_demo:
                        // The type is set before the override, so getBaseUrlType() below returns
                        // Demo and the typed URL lands on the Demo entry. Empty text keeps Demo's
                        // existing URL and saves nothing under "base_url_detail".
                        URLChooser.setBaseUrlType(BaseURLType.Demo);
                        siSelectServer.setDescription(R.string.xmlNetSwitchDialog_demo);
                        String baseUrl = apiEditText.getText().toString().trim();
                        if (!StringUtils.isEmpty(baseUrl)) {
                            SpUtils.put("base_url_detail", baseUrl);
                            URLChooser.getBaseUrlType().setBaseUrl(baseUrl);
                        }
                        break;
                    default:
                        break;
                }
                confirmDialog.dismiss();
                // The toast asks the user to close the app manually and shows
                // URLChooser.getBaseUrl2() as the URL after the change.
                ToastUtils2.show(getActivity(), "请手动关闭程序、更改后Url地址为" + URLChooser.getBaseUrl2());
            }
        });
        confirmDialog.setTitle(R.string.settingsPage_networkUrlSwtich);
        confirmDialog.setCustomView(contentView);
        confirmDialog.show();
    }

    /**
     * 显示H5网络切换选项
     */
    private void showH5NetSwitchDialog() {
        // Mirrors showNetSwitchDialog for the H5 base URL, with its own layout, its own stored key
        // and no toast after confirming.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_h5_net_switch_dialog, null);
        final RadioGroup group = (RadioGroup) findViewIn(contentView, R.id.net_type);
        TextView productH5ApiTV = (TextView) findViewIn(contentView, R.id.tv_product_h5api);
        TextView productH5ApiDevTV = (TextView) findViewIn(contentView, R.id.tv_product_h5api_dev);
        final EditText h5ApiEditText = (EditText) findViewIn(contentView, R.id.et_h5api);
        BaseH5URLType currentBaseH5Url = URLChooser.getBaseH5UrlType();

        productH5ApiTV.setText(BaseH5URLType.Product.getBaseUrl());
        productH5ApiDevTV.setText(BaseH5URLType.Development.getBaseUrl());
        if (currentBaseH5Url == BaseH5URLType.Development) {
            group.check(R.id.net_test);
            h5ApiEditText.setVisibility(View.GONE);
        } else if (currentBaseH5Url == BaseH5URLType.Product) {
            group.check(R.id.net_formal);
            h5ApiEditText.setVisibility(View.GONE);
        } else if (currentBaseH5Url == BaseH5URLType.Demo) {
            group.check(R.id.net_demo);
            h5ApiEditText.setVisibility(View.VISIBLE);
            h5ApiEditText.setText(BaseH5URLType.Demo.getBaseUrl());
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.net_demo) {
                    h5ApiEditText.setVisibility(View.VISIBLE);
                    // As in the API dialog, switching back to Demo overwrites the typed H5 URL
                    // with Demo's current one.
                    h5ApiEditText.setText(BaseH5URLType.Demo.getBaseUrl());
                } else {
                    h5ApiEditText.setVisibility(View.GONE);
                }
            }
        });
        confirmDialog.setPositiveButton(getString(R.string.messagebox_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.net_formal:
                        URLChooser.setBaseH5UrlType(BaseH5URLType.Product);
                        siSelectH5Server.setDescription(R.string.xmlNetSwitchDialog_h5Formal);
                        break;
                    case R.id.net_test:
                        URLChooser.setBaseH5UrlType(BaseH5URLType.Development);
                        siSelectH5Server.setDescription(R.string.xmlNetSwitchDialog_h5Test);
                        break;
                    case R.id.net_demo:
                        URLChooser.setBaseH5UrlType(BaseH5URLType.Demo);
                        siSelectH5Server.setDescription(R.string.xmlNetSwitchDialog_h5Personal);
                        String baseH5Url = h5ApiEditText.getText().toString().trim();
                        if (!StringUtils.isEmpty(baseH5Url)) {
                            // The H5 override is stored under its own key, apart from
                            // base_url_detail.
                            SpUtils.put("base_h5_url_detail", baseH5Url);
                            URLChooser.getBaseH5UrlType().setBaseUrl(baseH5Url);
                        }
                        break;
                    default:
                        break;
                }
                // The dialog closes whichever branch ran, including when nothing is checked.
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setTitle(R.string.settingsPage_networkUrlSwtich);
        confirmDialog.setCustomView(contentView);
        confirmDialog.show();
    }

    private void resetCountdown() {
        // The only request made here is for the insure tab, with -1L passed to the presenter.
        presenter.loadInsureTab(-1L);
    }

    public void loadConfig() {
        // Public, unlike the other helpers, so code outside the fragment can request the register
        // configuration again.
        presenter.loadRegisterConfig();
    }

    @Override
    public void onLoginSuccess(UserProfile userProfile) {
        // The cast requires the host to be LoginActivity, and any other host throws
        // ClassCastException here. The profile is saved before it is handled.
        LoginActivity activity = (LoginActivity) getActivity();
        activity.saveUserProfile(userProfile);
        activity.handleUserProfile(userProfile);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Attaching after the base setup lets the View2 callbacks reach this fragment until
        // onReleaseResources detaches it.
        presenter.attachView(this);
    }

    @Override
    public void onReleaseResources() {
        super.onReleaseResources();
        presenter.detachView();
    }
}
