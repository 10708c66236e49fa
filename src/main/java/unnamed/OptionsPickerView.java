/*
 * Shows a picker of up to three linked wheels and reports the chosen indexes. A Builder collects
 * labels, colours, sizes, cyclic flags, initial indexes and an optional custom layout. The
 * constructor copies these settings, and setup inflates the layout, styles the top bar and creates
 * the WheelOptions that own the wheels. Callers then pass data through setPicker, which also
 * applies the stored indexes; the submit button reads the current indexes from the wheels, hands
 * them to the listener and then dismisses.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    /**
     * These tags are set on the default buttons. onClick compares the view tag with CANCEL_TAG and
     * treats any other tag as submit.
     */
    private static final String SUBMIT_TAG = "submit";
    private static final String CANCEL_TAG = "cancel";
    /**
     * Created in setup and used by setPicker, refreshOptions and onSubmit; it is package-private
     * rather than private.
     */
    WheelOptions<T> wheelPicker;
    private TextView titleView;
    private float lineSpacing = 1.6F;
    private OnOptionsSelectListener optionsSelectListener;

    private Button submitButton;
    private Button cancelButton;

    //选项的单位
    private String label1, label2, label3;
    //循环与否
    private boolean cyclic1, cyclic2, cyclic3;
    /**
     * Feeds only isCyclic; the wheels take their looping from cyclic1, cyclic2 and cyclic3.
     */
    private boolean cyclic;
    //第二三级偏移量
    private int textOffset1, textOffset2, textOffset3;
    //文字的颜色
    private int submitColor, cancelColor;
    private int textColorCenter;
    /**
     * Colour fields hold 0 when never set. setup swaps 0 for the base class defaults, except
     * textColorCenter, which is then simply not applied.
     */
    private int titleColor;
    //背景颜色
    private int bgColor;
    private int topBarColor;

    private String submitText;
    private String cancelText;
    private String titleText;

    private CustomListener customLayoutListener;
    private int layoutResId;
    private int buttonTextSize;
    private int titleTextSize;
    private int itemTextSize;
    /**
     * flag1 goes to setCancelable and flag2 to the WheelOptions constructor; both default to true
     * in the Builder.
     */
    private boolean flag1, flag2;

    //设置默认选中的三级项目
    private int option1, option2, option3;
    /**
     * This stays null unless the Builder sets it, and it is passed to the wheels as is.
     */
    private WheelView.DividerType dividerType;

    /**
     * Fluent settings holder: every setter only stores a value and returns this, so nothing is
     * checked until build creates the view. The context and listener are fixed by the constructor.
     */
    public static class Builder {
        private Context context;
        //回调监听
        private OnOptionsSelectListener listener;
        //选项的单位
        private String label1;
        private String label2;
        private String label3;
        //是否循环
        private boolean cyclic = false;
        private boolean cyclic1 = false, cyclic2 = false, cyclic3 = false;
        //第二三级偏移量
        private int textOffset1;
        private int textOffset2;
        private int textOffset3;
        //文字和背景的颜色
        private int submitColor;
        private int cancelColor;
        private int titleColor;
        private int textColorCenter;
        private int topBarColor;
        private int bgColor;
        //选中的项
        private int option1;
        private int option2;
        private int option3;
        private CustomListener customLayoutListener;

        //确定取消按钮文字
        private String submitText;
        private String cancelText;
        private String titleText;

        /**
         * Any layout used must contain the optionspicker LinearLayout. Without a custom listener
         * it must also contain tvTitle, btnSubmit, btnCancel and the rv_topbar RelativeLayout,
         * because setup casts those lookups.
         */
        private int layoutResId = R.layout.pickerview_options;

        /**
         * Defaults for the button, title and item text sizes, which are copied into the view and
         * passed to setTextSize.
         */
        private int buttonTextSize = 17;
        private int titleTextSize = 18;
        private int itemTextSize = 18;

        private boolean flag1 = true, flag2 = true;

        private WheelView.DividerType dividerType;

        //间距
        private float lineSpacing = 1.6F;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String textContentConfirm) {
            this.submitText = textContentConfirm;
            return this;
        }

        public Builder setCancelText(String textContentCancel) {
            this.cancelText = textContentCancel;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            this.titleText = textContentTitle;
            return this;
        }

        /**
         * This overload sets only the flag reported by isCyclic; use the three-argument overload
         * to make the wheels loop.
         */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            this.submitColor = textColorConfirm;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            this.cancelColor = textColorCancel;
            return this;
        }

        /**
         * With a non-null listener, setup skips the default button, title and top-bar wiring and
         * hands the inflated view to customLayout. Any buttons in a custom layout therefore get no
         * handlers from this class.
         */
        public Builder setLayout(int res, CustomListener customLayoutListener) {
            this.layoutResId = res;
            this.customLayoutListener = customLayoutListener;
            return this;
        }

        public Builder setBgColor(int bgColorWheel) {
            this.bgColor = bgColorWheel;
            return this;
        }

        public Builder setTopBarColor(int topBarColor) {
            this.topBarColor = topBarColor;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            this.titleColor = textColorTitle;
            return this;
        }

        /**
         * Text colour of the selected item on every wheel; 0 keeps the wheel's own colour.
         */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setButtonTextSize(int textSizeSubmitCancel) {
            this.buttonTextSize = textSizeSubmitCancel;
            return this;
        }

        public Builder setTitleTextSize(int textSizeTitle) {
            this.titleTextSize = textSizeTitle;
            return this;
        }

        public Builder setItemTextSize(int textSizeContent) {
            this.itemTextSize = textSizeContent;
            return this;
        }

        public Builder setFlag1(boolean flag1) {
            this.flag1 = flag1;
            return this;
        }

        public Builder setFlag2(boolean flag2) {
            this.flag2 = flag2;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            this.label3 = label3;
            return this;
        }

        public Builder setLineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        /**
         * Each setTextOffsetN stores the offset that is later passed to wheel N, whatever its
         * parameter is called.
         */
        public Builder setTextOffset2(int x2OffsetX2) {
            this.textOffset2 = x2OffsetX2;
            return this;
        }

        public Builder setTextOffset1(int x3OffsetX3) {
            this.textOffset1 = x3OffsetX3;
            return this;
        }

        public Builder setTextOffset3(int x2OffsetX2) {
            this.textOffset3 = x2OffsetX2;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        /**
         * The initial indexes are not applied in setup; they reach the wheels on the first
         * setPicker call, through refreshOptions. Any option left unset stays 0.
         */
        public Builder setOption1(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        /**
         * Each call makes a new view from the current settings, so one Builder can build several
         * pickers.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    /**
     * Copies every Builder setting and then calls setup, so changing the Builder afterwards has no
     * effect on this view.
     */
    public OptionsPickerView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.listener;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.titleColor = builder.titleColor;
        this.textColorCenter = builder.textColorCenter;
        this.bgColor = builder.bgColor;
        this.topBarColor = builder.topBarColor;
        this.buttonTextSize = builder.buttonTextSize;
        this.titleTextSize = builder.titleTextSize;
        this.itemTextSize = builder.itemTextSize;
        this.cyclic1 = builder.cyclic1;
        this.cyclic2 = builder.cyclic2;
        this.cyclic3 = builder.cyclic3;
        this.flag1 = builder.flag1;
        this.flag2 = builder.flag2;
        this.label1 = builder.label1;
        this.label2 = builder.label2;
        this.label3 = builder.label3;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
        this.option3 = builder.option3;
        this.textOffset2 = builder.textOffset2;
        this.textOffset1 = builder.textOffset1;
        this.textOffset3 = builder.textOffset3;
        this.lineSpacing = builder.lineSpacing;
        this.customLayoutListener = builder.customLayoutListener;
        this.layoutResId = builder.layoutResId;
        this.cyclic = builder.cyclic;
        this.dividerType = builder.dividerType;
        this.setup(builder.context);
    }

    /**
     * Runs the base initViews, initAnimation and initEvents before inflating into
     * contentContainer. The wheels can only be built after the inflate, because they sit in the
     * optionspicker layout found there.
     */
    private void setup(Context context) {
        initViews();
        initAnimation();
        initEvents();

        if (customLayoutListener == null) {
            LayoutInflater.from(context).inflate(layoutResId, contentContainer);
            titleView = (TextView) findView(R.id.tvTitle);
            submitButton = (Button) findView(R.id.btnSubmit);
            cancelButton = (Button) findView(R.id.btnCancel);

            submitButton.setTag(SUBMIT_TAG);
            cancelButton.setTag(CANCEL_TAG);

            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            // Empty or null texts fall back to the pickerview_submit and pickerview_cancel string
            // resources; an empty or null title becomes "".
            submitButton.setText(TextUtils.isEmpty(submitText) ? context.getResources().getString(R.string.pickerview_submit) : submitText);
            cancelButton.setText(TextUtils.isEmpty(cancelText) ? context.getResources().getString(R.string.pickerview_cancel) : cancelText);
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);

            // 0 means "unset" here, so the colour value 0, which is Color.TRANSPARENT, cannot be
            // chosen and yields the default colour instead.
            submitButton.setTextColor(submitColor == 0 ? defaultButtonColor : submitColor);
            cancelButton.setTextColor(cancelColor == 0 ? defaultButtonColor : cancelColor);
            titleView.setTextColor(titleColor == 0 ? defaultTitleColor : titleColor);
            ((RelativeLayout) findView(R.id.rv_topbar)).setBackgroundColor(topBarColor == 0 ? defaultTopBarColor : topBarColor);
            submitButton.setTextSize(buttonTextSize);
            cancelButton.setTextSize(buttonTextSize);
            titleView.setTextSize(titleTextSize);
            titleView.setText(titleText);
        } else {
            // Because inflate is given a parent and attaches to it, the view passed to
            // customLayout is contentContainer, not the layout's own root.
            customLayoutListener.customLayout(LayoutInflater.from(context).inflate(layoutResId, contentContainer));
        }

        // The findView result is used without a null check, so both the default and custom layouts
        // need this id.
        LinearLayout optionsPickerView = (LinearLayout) findView(R.id.optionspicker);
        optionsPickerView.setBackgroundColor(bgColor == 0 ? defaultBgColor : bgColor);

        // ----转轮
        wheelPicker = new WheelOptions<T>(optionsPickerView, flag2);
        wheelPicker.setTextSize(itemTextSize);
        wheelPicker.setLabels(label1, label2, label3);
        wheelPicker.setCyclic(cyclic1, cyclic2, cyclic3);
        if (textColorCenter != 0) {
            wheelPicker.setTextColorCenter(textColorCenter);
        }

        setCancelable(flag1);
        // titleView stays null with a custom layout, which is why this check is here.
        if (titleView != null) {
            titleView.setText(titleText);//设置提示标题
        }
        wheelPicker.setTextOffset3(textOffset3);//设置第三个滚轮的偏移量
        wheelPicker.setDividerType(dividerType);//分隔线型
        wheelPicker.setLineSpacing(lineSpacing);//设置间距
        wheelPicker.setTextOffset1(textOffset1);//设置第一个滚轮的偏移量
        wheelPicker.setTextOffset2(textOffset2);//设置第二个滚轮的偏移量
    }

    /**
     * 设置选中的item位置
     *
     * @param option1 滚轮
     */
    public void setCurrentItem(int option1) {
        this.option1 = option1;
        // Pushes all three stored indexes to the wheels, and options not passed keep their earlier
        // values: setCurrentItem(2) after (1, 3, 4) gives 2, 3, 4.
        refreshOptions();
    }

    public void setCurrentItem(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refreshOptions();
    }
    /**
     * 设置选中的item位置
     *
     * @param option1 滚轮
     * @param option2 滚轮
     * @param option3 滚轮
     */
    public void setCurrentItem(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refreshOptions();
    }

    /**
     * Does nothing before the wheels exist, and always sends all three indexes even when fewer
     * wheels have data.
     */
    private void refreshOptions() {
        if (wheelPicker != null) {
            wheelPicker.setCurrentItems(option1, option2, option3);
        }
    }

    public void setPicker(List<T> options) {
        // Passes null for the missing levels, then reapplies the stored indexes, so the Builder's
        // options or an earlier setCurrentItem survive a data change.
        wheelPicker.setPicker(options, null, null);
        refreshOptions();
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        wheelPicker.setPicker(options1, options2, null);
        refreshOptions();
    }

    /**
     * 设置选项
     *
     * @param options1 一级选项
     * @param options2 二级选项
     * @param options3 三级选项
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        wheelPicker.setPicker(options1, options2, options3);
        refreshOptions();
    }

    @Override
    public void onClick(View v) {
        // Only the default buttons are registered with this listener, and each carries one of the
        // two tags.
        String tag = (String) v.getTag();
        if (tag.equals(CANCEL_TAG)) {
            dismiss();
        } else {
            onSubmit(v);
        }
    }

    /**
     * Reads the three current indexes from the wheels and passes them, with the clicked view, to
     * the listener. It dismisses even when no listener is set, and it is public, so code with a
     * custom layout can call it.
     */
    public void onSubmit(View v) {
        if (optionsSelectListener != null) {
            int[] optionsCurrentItems = wheelPicker.getCurrentItems();
            optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], v);
        }
        dismiss();
    }

    @Override
    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Receives the selected index of each wheel and the view that triggered the submit.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View view);
    }
}
