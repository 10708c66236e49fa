/*
 * Reads the link fields and a channel bit mask from its arguments in onCreate, then onCreateView
 * hides each channel row that isChannelOn rejects and sends every row's click to onClick. The
 * WeChat and Moments rows build a UMWeb from the stored fields in share and hand it to the Umeng
 * ShareAction, whose outcome comes back through shareListener as a toast. The copy link row puts
 * the url on the clipboard instead. onStart pins the dialog window to the bottom of the screen at
 * full width.
 */
package cn.fennevik.ui.main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.fennevik.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.StringUtils;
import unnamed.ToastUtils2;

/**
 * 分享弹框
 *
 * Bottom sheet that shares a web link (url, title, description, picture) to WeChat, WeChat
 * Moments, or copies the link. The caller puts the link in the arguments and shows it under the
 * tag "sharedialogfragment".
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys the caller fills; each is read once in onCreate, and a missing string key
     * leaves its field null.
     */
    public static final String EXTRA_SHARE_URL = "extra_share_url";
    public static final String EXTRA_SHARE_TITLE = "extra_share_title";
    public static final String EXTRA_SHARE_DES = "extra_share_des";
    public static final String EXTRA_SHARE_IMG_URL = "extra_share_img_url";
    /**
     * Which channels the sheet offers, as a sum of the CHANNEL_ bits; 0 or absent offers them all.
     */
    public static final String EXTRA_SHARE_CONFIG_VALUE = "extra_share_config_value";
    /**
     * Drawable shown as the link's picture instead of extra_share_img_url.
     */
    public static final String EXTRA_SHARE_RESOURCE_IMG = "extra_share_resource_img";

    /**
     * Bit values summed into EXTRA_SHARE_CONFIG_VALUE; for example 1 + 4 = 5 shows WeChat and copy
     * link but hides Moments.
     */
    public static final int CHANNEL_WEIXIN = 1;
    public static final int CHANNEL_WEIXIN_CIRCLE = 2;
    public static final int CHANNEL_COPY_LINK = 4;

    private String shareUrl;
    private String shareTitle;
    private String shareDes;
    private String shareImgUrl;
    private int shareResourceImg;
    /**
     * Stays 0 when the key is absent or there are no arguments, which isChannelOn treats as every
     * channel on.
     */
    private int shareConfigValue;

    /**
     * Each callback skips its toast when getContext() returns null, as it does once the fragment
     * is detached.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (getContext() != null) {
                ToastUtils2.show(getContext(), R.string.share_success);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (getContext() != null) {
                ToastUtils2.show(getContext(), t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (getContext() != null) {
                ToastUtils2.show(getContext(), R.string.share_cancel);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar; theme 0 lets the style pick its own theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle args = getArguments();
        if (args != null) {
            shareUrl = args.getString(EXTRA_SHARE_URL);
            shareTitle = args.getString(EXTRA_SHARE_TITLE);
            shareDes = args.getString(EXTRA_SHARE_DES);
            shareImgUrl = args.getString(EXTRA_SHARE_IMG_URL);
            shareResourceImg = args.getInt(EXTRA_SHARE_RESOURCE_IMG, 0);
            shareConfigValue = args.getInt(EXTRA_SHARE_CONFIG_VALUE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        View weixin = view.findViewById(R.id.tv_share_weixin);
        View circle = view.findViewById(R.id.tv_share_circle);
        View copyLink = view.findViewById(R.id.tv_share_copy_link);
        weixin.setVisibility(isChannelOn(CHANNEL_WEIXIN) ? View.VISIBLE : View.GONE);
        circle.setVisibility(isChannelOn(CHANNEL_WEIXIN_CIRCLE) ? View.VISIBLE : View.GONE);
        copyLink.setVisibility(isChannelOn(CHANNEL_COPY_LINK) ? View.VISIBLE : View.GONE);
        weixin.setOnClickListener(this);
        circle.setOnClickListener(this);
        copyLink.setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet spans the screen width at the bottom.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private boolean isChannelOn(int channel) {
        // A mask of 0 turns every channel on; otherwise the channel's bit must be set. For
        // example, mask 6 with CHANNEL_WEIXIN (1) gives 6 & 1 = 0, so the WeChat row is hidden.
        return shareConfigValue == 0 || (shareConfigValue & channel) != 0;
    }

    @Override
    public void onClick(View v) {
        // The cancel view matches none of the three branches and only dismisses.
        int id = v.getId();
        if (id == R.id.tv_share_weixin) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_share_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.tv_share_copy_link) {
            // Copies only the raw url, not the title or description.
            StringUtils.copyToClipboard(getContext(), shareUrl);
            ToastUtils2.show(getContext(), R.string.copySuccess);
        }
        // Runs for every registered view, whether a share was started, the link copied or cancel
        // pressed.
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setDescription(shareDes);
        // A drawable resource wins over the image url; with neither, the link is shared without a
        // thumbnail.
        if (shareResourceImg != 0) {
            web.setThumb(new UMImage(getActivity(), shareResourceImg));
        } else if (!StringUtils.isEmpty(shareImgUrl)) {
            web.setThumb(new UMImage(getActivity(), shareImgUrl));
        }
        // The activity serves as the share's context, and the outcome is reported through
        // shareListener.
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }
}
