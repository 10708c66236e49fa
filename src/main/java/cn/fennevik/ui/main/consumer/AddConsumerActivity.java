/*
 * Shows a form for creating a customer record or editing an existing one, and sends it to the
 * server as a JSON request. On start it loads province and city codes into the area picker, builds
 * a date picker, and, in edit mode only, copies the record's values from the launching Intent's
 * extras into the widgets and into the snapshot fields. Choices such as source, sex, contact time,
 * intent and preference come back from a separate selection screen through onActivityResult. They
 * are stored as ids next to their display text. Saving checks the fields in a fixed order, builds
 * an add or update request and closes the page when the server replies.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.ui.main.MainActivity;
import cn.retrofit.net.ResponseModel;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AppLogger2;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.DateUtils;
import unnamed.CityInfo;
import unnamed.CityManager;
import unnamed.TypedItem;
import unnamed.EventBusHelper;
import unnamed.CertificateTypes;
import unnamed.ApiManager;
import unnamed.BaseObserver;
import unnamed.CustomerRegistrationRequest;
import unnamed.CustomerUpdateRequest;
import unnamed.OptionsPickerView;

/**
 * Also serves as touch listener for the memo box, so that it can scroll inside the page.
 */
public class AddConsumerActivity extends BaseFragmentActivity implements View.OnTouchListener {

  /**
   * Intent extra holding the page mode, compared against modeAdd and modeEdit; if it is missing
   * the page opens in add mode.
   */
  public static final String extraModeKey = "extra_mode";

  /**
   * Request codes passed to startActivityForResult; onActivityResult uses them to tell which
   * selection came back.
   */
  public static final int requestSource = 1001;
  public static final int requestSex = 1002;
  public static final int requestContactTime = 1003;
  public static final int requestIntent = 1004;
  public static final int requestPrefer = 1005;
  @BindView(R.id.ll_document_container) LinearLayout ll_document_container;
  @BindView(R.id.tv_document_type) TextView tv_document_type;
  @BindView(R.id.tv_document_number) TextView tv_document_number;
  @BindView(R.id.edit_id_number) EditText edit_id_number;
  @BindView(R.id.tv_select_consumer_from) TextView tv_select_consumer_from;
  @BindView(R.id.tv_select_sex) TextView tv_select_sex;
  @BindView(R.id.tv_select_time) TextView tv_select_time;
  @BindView(R.id.edit_tv_name) EditText edit_tv_name;
  @BindView(R.id.edit_tv_phone) EditText edit_tv_phone;
  @BindView(R.id.tv_source_pre) TextView tv_source_pre;
  @BindView(R.id.tv_mobile_pre) TextView tv_mobile_pre;
  @BindView(R.id.edit_tv_email) EditText edit_tv_email;
  @BindView(R.id.edit_tv_invest_amount) EditText edit_tv_invest_amount;
  @BindView(R.id.tv_select_birthday) TextView tv_select_birthday;
  @BindView(R.id.tv_select_birthday_prompt) TextView tv_select_birthday_prompt;
  @BindView(R.id.tv_consumer_intent) TextView tv_consumer_intent;
  @BindView(R.id.tv_invest_prefer) TextView tv_invest_prefer;
  @BindView(R.id.edit_tv_beizhu) EditText edit_tv_beizhu;
  @BindView(R.id.tv_select_area) TextView tv_select_area;
  @BindView(R.id.edit_tv_address) EditText edit_tv_address;
  @BindView(R.id.edit_tv_age) EditText edit_tv_age;
  @BindView(R.id.edit_tv_profession) EditText edit_tv_profession;
  @BindView(R.id.edit_tv_bank) EditText edit_tv_bank;
  @BindView(R.id.edit_tv_bank_account) EditText edit_tv_bank_account;
  @BindView(R.id.edit_tv_hobby) EditText edit_tv_hobby;
  /**
   * Shared by the birthday and birthday-reminder rows; pickerTarget decides which of the two a
   * picked date fills.
   */
  private TimePickerView timePicker;
  /**
   * 1 means the birthday row, 2 the reminder row, and -1 means no row has opened the picker yet.
   */
  private int pickerTarget = -1;
  //bean属性
  private final int modeAdd = 1;
  private final int modeEdit = 2;
  private long consumerId;
  /**
   * Read once from the Intent in initPage. Every branch that differs between add and edit tests
   * this value.
   */
  private int mode = modeAdd;
  /**
   * Ids returned by the selection screen or restored from extras and sent in the request; null
   * means nothing chosen.
   */
  private String sourceId = null;
  private String genderId = null;
  private String contactTimeId = null;
  private String intentId = null;
  private String preferId = null;
  /**
   * In edit mode any value other than -1 locks the name, phone and ID number fields.
   */
  private long identifiedAuth;
  /**
   * Document type of the record being edited. Type 1 and type 0 get their own ID-number handling,
   * and saving a type 0 record changes it to 1.
   */
  private int savedDocumentType;
  //bean属性保存
  private String savedName;
  /**
   * The saved fields hold the record as it arrived in the extras; they are filled only in edit
   * mode.
   */
  private String savedMobile;
  private String savedSourceId;
  private String savedSourceString;
  private String savedIdNumber;
  private String savedGenderId;
  private String savedGenderString;
  private String savedEmail;
  private String savedContactTimeId;
  private String savedContactTimeString;
  /**
   * Birthday in the form DateUtils.parseDate returns; it is reset from the picker text only when
   * the user picked a date.
   */
  private long savedBirthday;
  private String savedBirthdayRemind;
  private String savedInvestAmount;
  private String savedIntentId;
  private String savedIntentString;
  private String savedPreferId;
  private String savedPreferString;
  private String savedMemo;
  private String savedAddress;
  private String savedAge;
  private String savedProfession;
  private String savedBank;
  private String savedBankAccount;
  private String savedHobby;
  //城市选择控件
  private OptionsPickerView areaPicker;
  /**
   * Parallel lists for the area picker: entry i of cityNames holds the city codes of the province
   * whose code is entry i of provinceNames.
   */
  private List<String> provinceNames = new ArrayList<>();
  private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
  /**
   * Full city code; an empty string means no area. When saving, the first two digits give the
   * province code.
   */
  private String cityCode;

  @Override protected int getLayoutId() {
    return R.layout.activity_add_consumer;
  }

  /**
   * The call order matters: the city lists must be filled before the area picker is given them,
   * and the form is filled last, once the mode is known.
   */
  @Override protected void initPage(Bundle savedInstanceState) {

    // -1 when the caller passed no id; only the update request uses it.
    consumerId = getIntent().getLongExtra("extra_consumer_id", -1);
    // Needs the Intent to carry extras; with no extras this call throws.
    mode = getIntent().getExtras().getInt(extraModeKey, modeAdd);

    if (mode == modeAdd) {
      setTitle(R.string.consumer_add);
    } else if (mode == modeEdit) {
      setTitle(R.string.consumer_edit_consumer);
    }
    setLeftTitleRes(R.string.consumer_cancel);
    setRightTitleRes(R.string.consumer_save);
    setTitleClickListener(new DefaultTitleClickListener() {
      @Override public void onLeftClick(View v) {
        super.onLeftClick(v);
        onBackPressed();
      }

      @Override public void onRightClick(View v) {
        super.onRightClick(v);
        onRightActionCallBack(v);
      }
    });
    // Fills provinceNames and cityNames from the bundled city data.
    registerNetworkReceiver();
    // Builds the area picker from the lists just filled.
    onRightClick();
    initPush();
    initLabels();
    // Does anything only when the page is in edit mode.
    fillFormFromBundle(getIntent().getExtras());
  }

  /**
   * In edit mode, sets which identity fields can be edited, masks the stored ID number, and copies
   * each stored value into its widget and into the matching id field. In add mode it only hides
   * the document row.
   */
  private void fillFormFromBundle(Bundle extras) {
    // The literal 2 is the same value as modeEdit.
    if (extras != null && mode == 2) {
      //获取bean的属性
      identifiedAuth = extras.getLong(FieldKeys.identifiedAuthKey);
      savedDocumentType = extras.getInt(FieldKeys.documentTypeKey);
      savedIdNumber = extras.getString(FieldKeys.idNumberKey);
      ll_document_container.setVisibility(View.VISIBLE);
      // Falls back to the fixed ID-card label when the type has no known name.
      tv_document_type.setText(
          StringUtils.isEmpty(CertificateTypes.getCertTypeName(savedDocumentType)) ? "身份证"
              : CertificateTypes.getCertTypeName(savedDocumentType));
      tv_document_number.setText(getResources().getString(R.string.document_number));
      // Type 1 numbers are masked with four trailing digits shown and other types with two, e.g.
      // maskMiddle(3, 4, n) versus maskMiddle(3, 2, n). Saving compares against the same mask to
      // detect an untouched field.
      if (identifiedAuth != -1) {
        edit_tv_name.setEnabled(false);
        edit_tv_phone.setEnabled(false);
        edit_id_number.setEnabled(false);
        if (1 == savedDocumentType) {
          edit_id_number.setText(StringUtils.maskMiddle(3, 4, savedIdNumber));
        } else {
          edit_id_number.setText(StringUtils.maskMiddle(3, 2, savedIdNumber));
        }
      } else if (1 == savedDocumentType
          || savedDocumentType == 0) {
        // Type 1 or type 0 records that are not authenticated keep the ID number editable, but the
        // phone stays locked.
        edit_tv_phone.setEnabled(false);
        edit_id_number.setEnabled(true);
        if (!StringUtils.isEmpty(savedIdNumber)) {
          edit_id_number.setText(StringUtils.maskMiddle(3, 4, savedIdNumber));
        }
      } else {
        // Other document types lock both fields. The number is kept as stored and, when saving, is
        // taken from savedIdNumber.
        edit_tv_phone.setEnabled(false);
        edit_id_number.setEnabled(false);
        if (savedDocumentType == 0) {
          edit_id_number.setText(null);
        } else {
          edit_id_number.setText(StringUtils.maskMiddle(3, 2, savedIdNumber));
        }
      }

      savedName = extras.getString(FieldKeys.nameKey);
      savedMobile = extras.getString(FieldKeys.mobileKey);
      savedSourceId = extras.getString(FieldKeys.sourceIdKey);
      savedSourceString = extras.getString(FieldKeys.sourceStringKey);
      savedGenderId = extras.getString(FieldKeys.genderIdKey);
      savedGenderString = extras.getString(FieldKeys.genderStringKey);

      savedEmail = extras.getString(FieldKeys.emailKey);
      savedContactTimeId = extras.getString(FieldKeys.contactTimeIdKey);
      savedContactTimeString = extras.getString(FieldKeys.contactTimeStringKey);
      savedBirthday = extras.getLong(FieldKeys.birthdayKey);
      savedBirthdayRemind = extras.getString(FieldKeys.birthdayRemindKey);
      savedInvestAmount = extras.getString(FieldKeys.investAmountKey);
      savedIntentId = extras.getString(FieldKeys.intentIdKey);
      savedIntentString = extras.getString(FieldKeys.intentStringKey);
      savedPreferId = extras.getString(FieldKeys.preferIdKey);
      savedPreferString = extras.getString(FieldKeys.preferStringKey);
      savedMemo = extras.getString(FieldKeys.memoKey);
      savedAddress = extras.getString(FieldKeys.addressKey);
      savedAge = extras.getString(FieldKeys.ageKey);
      savedProfession = extras.getString(FieldKeys.professionKey);
      savedBank = extras.getString(FieldKeys.bankKey);
      savedBankAccount = extras.getString(FieldKeys.bankAccountKey);
      savedHobby = extras.getString(FieldKeys.hobbyKey);
      // getInt returns 0 for a missing key, so a missing or zero code both mean no area.
      if (extras.getInt(FieldKeys.cityCodeKey) == 0) {
        cityCode = "";
      } else {
        cityCode = String.valueOf(extras.getInt(FieldKeys.cityCodeKey));
      }

      //属性赋值显示
      if (!StringUtils.isEmpty(savedName) && !"null".equals(savedName)) {
        edit_tv_name.setText(savedName);
      }
      // Values can arrive as the literal text "null", so every field is checked for both an empty
      // value and "null" before it is shown.
      if (!StringUtils.isEmpty(savedMobile) && !"null".equals(savedMobile)) {
        edit_tv_phone.setText(savedMobile);
      }
      // Setting the tag makes the required-source check pass without opening the selection screen
      // again.
      if (!StringUtils.isEmpty(savedSourceId) && !"null".equals(savedSourceId)) {
        sourceId = savedSourceId;
        tv_select_consumer_from.setTag(true);
      }
      if (!StringUtils.isEmpty(savedSourceString) && !"null".equals(savedSourceString)) {
        tv_select_consumer_from.setText(savedSourceString);
      }
      if (!StringUtils.isEmpty(cityCode) && !"null".equals(cityCode)) {
        tv_select_area.setText(CityManager.getInstance().getFullAddress(cityCode));
      }

      if (!StringUtils.isEmpty(savedGenderId) && !"null".equals(savedGenderId)) {
        genderId = savedGenderId;
      }
      if (!StringUtils.isEmpty(savedGenderString) && !"null".equals(savedGenderString)) {
        tv_select_sex.setText(savedGenderString);
      }
      if (!StringUtils.isEmpty(savedEmail) && !"null".equals(savedEmail)) {
        edit_tv_email.setText(savedEmail);
      }
      // Contact time and intent ids treat "0" as no selection, while the other ids treat "null"
      // that way.
      if (!StringUtils.isEmpty(savedContactTimeId) && !"0".equals(savedContactTimeId)) {
        contactTimeId = savedContactTimeId;
      }
      if (!StringUtils.isEmpty(savedContactTimeString) && !"null".equals(savedContactTimeString)) {
        tv_select_time.setText(savedContactTimeString);
      }
      // A stored birthday of -1 means none; 0 from a missing key is still formatted.
      if (savedBirthday != -1) {
        tv_select_birthday.setText(DateUtils.formatDate(savedBirthday));
      }
      if (!StringUtils.isEmpty(savedBirthdayRemind) && !"null".equals(savedBirthdayRemind)) {
        tv_select_birthday_prompt.setText(savedBirthdayRemind);
      }
      if (!StringUtils.isEmpty(savedInvestAmount) && !"null".equals(savedInvestAmount)) {
        edit_tv_invest_amount.setText(savedInvestAmount);
      }
      if (!StringUtils.isEmpty(savedIntentId) && !"0".equals(savedIntentId)) {
        intentId = savedIntentId;
      }
      if (!StringUtils.isEmpty(savedIntentString) && !"null".equals(savedIntentString)) {
        tv_consumer_intent.setText(savedIntentString);
      }
      if (!StringUtils.isEmpty(savedPreferId) && !"null".equals(savedPreferId)) {
        preferId = savedPreferId;
      }
      if (!StringUtils.isEmpty(savedPreferString) && !"null".equals(savedPreferString)) {
        tv_invest_prefer.setText(savedPreferString);
      }
      if (!StringUtils.isEmpty(savedMemo) && !"null".equals(savedMemo)) {
        edit_tv_beizhu.setText(savedMemo);
      }
      if (!StringUtils.isEmpty(savedAddress) && !"null".equals(savedAddress)) {
        edit_tv_address.setText(savedAddress);
      }
      if (!StringUtils.isEmpty(savedAge) && !"null".equals(savedAge)) {
        edit_tv_age.setText(savedAge);
      }
      if (!StringUtils.isEmpty(savedProfession) && !"null".equals(savedProfession)) {
        edit_tv_profession.setText(savedProfession);
      }
      if (!StringUtils.isEmpty(savedBank) && !"null".equals(savedBank)) {
        edit_tv_bank.setText(savedBank);
      }
      if (!StringUtils.isEmpty(savedBankAccount) && !"null".equals(savedBankAccount)) {
        edit_tv_bank_account.setText(savedBankAccount);
      }
      if (!StringUtils.isEmpty(savedHobby) && !"null".equals(savedHobby)) {
        edit_tv_hobby.setText(savedHobby);
      }
    } else {
      // A new customer has no stored document, so the document type row is hidden.
      ll_document_container.setVisibility(View.GONE);
      tv_document_number.setText(getResources().getString(R.string.consumer_id_number));
    }
    // Lets the memo box scroll on its own inside the scrolling page; see onTouch.
    edit_tv_beizhu.setOnTouchListener(this);
  }

  /**
   * Each row either opens the selection screen with its type key and request code, or opens one of
   * the two local pickers.
   */
  @OnClick({
      R.id.ll_source, R.id.ll_area, R.id.ll_gender, R.id.ll_contact_time, R.id.ll_birthday,
      R.id.ll_birthday_prompt, R.id.ll_intent, R.id.ll_invest_prefer
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_source:
        startSelectActivity("type_consumer_from", requestSource);
        break;
      case R.id.ll_area:
        // Null only if onRightClick has not run yet.
        if (areaPicker != null) {
          areaPicker.show();
        }

        break;
      case R.id.ll_gender:
        startSelectActivity("type_sex", requestSex);
        break;
      case R.id.ll_contact_time:
        startSelectActivity("type_select_time", requestContactTime);
        break;
      case R.id.ll_birthday:
        // The birthday needs a year, so the year wheel is shown.
        pickerTarget = 1;
        timePicker.findView(R.id.year).setVisibility(View.VISIBLE);
        timePicker.show();
        break;
      case R.id.ll_birthday_prompt:
        // The reminder keeps only month and day, so the year wheel is hidden; only the MM-dd part
        // of the picked date is used.
        pickerTarget = 2;
        timePicker.findView(R.id.year).setVisibility(View.GONE);
        timePicker.show();
        break;
      case R.id.ll_intent:
        startSelectActivity("type_consumer_intent", requestIntent);
        break;
      case R.id.ll_invest_prefer:
        startSelectActivity("type_consumer_prefer", requestPrefer);
        break;
      default:
        break;
    }
  }

  /**
   * Builds the shared date picker. Its select callback writes to whichever row pickerTarget names,
   * and the custom layout adds finish and cancel buttons.
   */
  private void initPush() {
    //时间选择器
    timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {//选中事件回调

        // Example: a picked date gives "1990-03-15", which goes straight into the birthday row.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (pickerTarget == 1) {
          tv_select_birthday.setText(time);
          tv_select_birthday.setTag(true);
        } else if (pickerTarget == 2) {
          // Drops the "yyyy-" prefix, e.g. "1990-03-15" becomes "03-15". The tag marks the row as
          // set by the user, and only then does saving read it.
          String s = time.substring(5, time.length());
          tv_select_birthday_prompt.setText(s);
          tv_select_birthday_prompt.setTag(true);
        }
      }
    }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
          @Override public void customLayout(View v) {

            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

            tvSubmit.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                // Passes the finish button to returnData, which reports the selected date to
                // onTimeSelect.
                timePicker.returnData(tvSubmit);
              }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                timePicker.dismiss();
              }
            });
          }
        }).build();
  }

  /**
   * Loads the city data and builds the two picker lists from codes, not display names; each
   * province's cities are looked up by its name.
   */
  private void registerNetworkReceiver() {
    CityManager.getInstance().loadFromAssets();
    List<CityInfo> provinces = CityManager.getInstance().getProvinces();
    // The first loop adds province codes in the order getProvinces returns them. The second loop
    // must keep that same order so that cityNames lines up by index.
    for (CityInfo province : provinces) {
      provinceNames.add(province.getCode());
    }
    for (CityInfo province : provinces) {
      AppLogger2.debug("TAG", province.getName() + " " + province.getCode());
      // Cities are looked up by province name, but their codes are stored.
      List<CityInfo> citiesOfProvince =
          CityManager.getInstance().getCitiesOfProvince(province.getName());
      ArrayList<String> cities = new ArrayList<>();
      for (unnamed.CityInfo city : citiesOfProvince) {
        cities.add(city.getCode());
      }
      cityNames.add(cities);
    }
  }

  /**
   * Builds the area picker. A selection writes "provinceCode cityCode" into the area row and
   * resolves cityCode for the request.
   */
  private void onRightClick() {
    //选项选择器
    areaPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String province = provinceNames.get(options1);
        // options1 is the province index and options2 the city index within it; the third wheel's
        // index is not used.
        String city = cityNames.get(options1).get(options2);
        String result = province + " " + city;
        tv_select_area.setText(result);
        tv_select_area.setTag(true);
        // Overwrites any code restored from the extras. Saving then derives the province and city
        // numbers from this value.
        cityCode = CityManager.getInstance().resolveCityCode(province, city);
      }
    }).setTitleText("城市选择").setDividerType(WheelView.DividerType.WRAP).setTextColorCenter(0xff000000).setItemTextSize(20).setOptions(0,1,2).build();
    // Uses the lists filled by registerNetworkReceiver, so that method must run first.
    areaPicker.setPicker(provinceNames, cityNames);
  }

  /**
   * Marks the mobile and source labels as required fields, matching the checks done when saving.
   */
  private void initLabels() {
    tv_mobile_pre.setText(StringUtils.markRequired(getString(R.string.consumer_mobile)));
    tv_source_pre.setText(StringUtils.markRequired(getString(R.string.consumer_source)));
  }

  /**
   * Opens CommonSelectActivity for one option type. The type key decides the list shown, and only
   * the investment preference allows multiple choices.
   */
  public void startSelectActivity(String type, int requestCode) {
    Intent intent = new Intent(this, CommonSelectActivity.class);
    intent.putExtra("extra_type", type);
    if ("type_consumer_prefer".equals(type)) {
      intent.putExtra("extra_multiple_choice", true);
    } else {
      intent.putExtra("extra_multiple_choice", false);
    }

    startActivityForResult(intent, requestCode);
  }

  /**
   * Only OK results are used. Each request code writes the returned display text into its row and
   * stores the returned id.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // extra_result_type carries the text shown in the row; extra_id carries the value sent to
      // the server.
      String resultType = data.getStringExtra("extra_result_type");
      //請求來源選擇
      if (requestCode == requestSource) {
        tv_select_consumer_from.setText(resultType);
        // Only the source row gets a tag, because only the source is a required choice.
        tv_select_consumer_from.setTag(true);
        sourceId = data.getStringExtra("extra_id");
        //選擇性別
      } else if (requestCode == requestSex) {
        tv_select_sex.setText(resultType);
        genderId = data.getStringExtra("extra_id");
        //選擇聯繫時間
      } else if (requestCode == requestContactTime) {
        tv_select_time.setText(resultType);
        contactTimeId = data.getStringExtra("extra_id");
        //選擇意向程度
      } else if (requestCode == requestIntent) {
        tv_consumer_intent.setText(resultType);
        intentId = data.getStringExtra("extra_id");
        //選擇投資偏好
      } else if (requestCode == requestPrefer) {
        tv_invest_prefer.setText(resultType);
        preferId = data.getStringExtra("extra_id");
      }
    }
    // Passed on so the base activity also sees results with other codes.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Checks fields in order and stops at the first failure with a toast: phone, source, phone
   * format, ID number by mode, email, then investment amount. It then builds the add or update
   * JSON and posts it.
   */
  public void onRightActionCallBack(View v) {
    if (StringUtils.isEmpty(edit_tv_phone.getText())) {
      ToastUtils2.show(this, "请输入手机号");
      return;
    }
    // The tag is set only by a selection or a restored source id; text alone does not count.
    if (tv_select_consumer_from.getTag() == null) {
      ToastUtils2.show(this, "请选择客户来源");
      return;
    }
    if (!AppUtils.isPhoneNumber(edit_tv_phone.getText().toString())) {
      ToastUtils2.show(this, "手机号格式不正确");
      return;
    }
    String name = edit_tv_name.getText().toString();
    String mobile = edit_tv_phone.getText().toString();
    String idNumber = edit_id_number.getText().toString().trim();
    // Add mode accepts an empty ID number, but a filled one must be a valid ID card.
    if (mode == modeAdd) {
      if (!StringUtils.isEmpty(idNumber) && !StringUtils.isIdCard(idNumber)) {
        ToastUtils2.show(this, "身份证格式不正确");
        return;
      }
    } else if (mode == modeEdit) {
      if (1 == savedDocumentType) {
        // An unchanged masked number is swapped back for the full stored one. Any other text must
        // be a valid ID card.
        if (idNumber.equals(StringUtils.maskMiddle(3, 4, savedIdNumber))) {
          idNumber = savedIdNumber;
        } else if (!StringUtils.isIdCard(idNumber)) {
          ToastUtils2.show(this, "身份证格式不正确");
          return;
        }
      } else if (savedDocumentType == 0) {
        // Type 0 records may stay empty. Otherwise the number must be valid; on this path the type
        // becomes 1 even when the field is empty.
        if (!StringUtils.isEmpty(idNumber) && !StringUtils.isIdCard(idNumber)) {
          ToastUtils2.show(this, "身份证格式不正确");
          return;
        } else {
          savedDocumentType = 1;
        }
      } else {
        // Locked document types always send the stored number, whatever the field shows.
        idNumber = savedIdNumber;
      }
    }
    String email = edit_tv_email.getText().toString();
    if (!StringUtils.isEmpty(email) && !StringUtils.isEmail(email)) {
      ToastUtils2.show(this, "邮箱格式不正确");
      return;
    }

    // The tags are set only by the date picker, so untouched rows keep the restored or default
    // values.
    if (tv_select_birthday.getTag() != null) {
      savedBirthday = DateUtils.parseDate(tv_select_birthday.getText().toString());
    }
    if (tv_select_birthday_prompt.getTag() != null) {
      savedBirthdayRemind = tv_select_birthday_prompt.getText().toString();
    }

    BigDecimal investAmount = null;
    if (!StringUtils.isEmpty(edit_tv_invest_amount.getText().toString())) {
      String s = edit_tv_invest_amount.getText().toString();
      try {
        // An amount such as "12.5" parses; text such as "12a" throws NumberFormatException, which
        // stops the save with a toast.
        investAmount = new BigDecimal(s);
      } catch (NumberFormatException e) {
        ToastUtils2.show(this, "投资金额格式不正确");
        return;
      }
    }
    String remark = edit_tv_beizhu.getText().toString();
    //省、市编码
    int province = 0;
    int city = 0;
    if (!StringUtils.isEmpty(cityCode)) {
      // Example: cityCode "330100" gives province 330000 ("33" + "0000") and city 330100. The code
      // must be numeric and at least two characters long, or these calls throw.
      province = Integer.valueOf(cityCode.substring(0, 2) + "0000");
      city = Integer.valueOf(cityCode);
    }
    String address = edit_tv_address.getText().toString();
    String age = edit_tv_age.getText().toString();
    String profession = edit_tv_profession.getText().toString();
    String bank = edit_tv_bank.getText().toString();
    String bankAccount = edit_tv_bank_account.getText().toString();
    String hobby = edit_tv_hobby.getText().toString();
    if (mode == modeAdd) {//添加

      // Add requests always send document type 1 with the fixed ID-card name, whatever the
      // document row showed.
      String json = new CustomerRegistrationRequest(name, mobile, sourceId, genderId, email,
          contactTimeId, savedBirthday, savedBirthdayRemind, investAmount, intentId, preferId,
          remark, 1, "身份证", idNumber, province, city, address, age, profession, bank, bankAccount,
          hobby).buildRequestBody();

      BaseObserver<ResponseModel> observer = new BaseObserver<ResponseModel>(this) {

        @Override public void onNext(ResponseModel model) {
          // Closes this page first, then posts TypedItem(1) through EventBusHelper to the rest of
          // the app.
          onBackPressed();
          EventBusHelper.postEvent(new TypedItem(1));
        }
      };
      // bindToLifecycle ties the request to this activity's lifecycle, and results are delivered
      // on the main thread before onNext touches the UI.
      ApiManager.getInstance()
          .getApiService()
          .addConsumer(json)
          .compose(bindToLifecycle())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    } else if (mode == modeEdit) {//修改
      // Update requests carry consumerId and the possibly changed savedDocumentType with its
      // looked-up name. The mobile number is the last argument here, unlike the add request.
      String json = new CustomerUpdateRequest(consumerId, name, sourceId, genderId, email,
          contactTimeId, savedBirthday, savedBirthdayRemind, investAmount, intentId, preferId,
          remark, savedDocumentType, CertificateTypes.getCertTypeName(savedDocumentType), idNumber,
          province, city, address, age, profession, bank, bankAccount, hobby, mobile).buildRequestBody();

      BaseObserver<ResponseModel> observer = new BaseObserver<ResponseModel>(this) {

        @Override public void onNext(ResponseModel model) {
          onBackPressed();
          EventBusHelper.postEvent(new TypedItem(1));
        }
      };
      ApiManager.getInstance()
          .getApiService()
          .updateConsumer(json)
          .compose(bindToLifecycle())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    }
  }

  /**
   * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and removes the activities
   * above it, then this page closes.
   */
  private void returnToMain() {
    Intent i = new Intent(this, MainActivity.class);
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(i);
    onBackPressed();
  }

  /**
   * While the memo box can scroll, the parent is asked not to take the touch events, and is
   * allowed again on finger up. Returning false leaves normal handling to the EditText.
   */
  @Override public boolean onTouch(View v, MotionEvent event) {
    final int id = v.getId();
    switch (id) {
      case R.id.edit_tv_beizhu:
        if (canVerticalScroll(edit_tv_beizhu) == true) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
          if (event.getAction() == MotionEvent.ACTION_UP) {

            v.getParent().requestDisallowInterceptTouchEvent(false);
          }
        }
        break;
    }
    return false;
  }

  /**
   * Compares the text layout height with the visible height inside the padding. It reports true if
   * the text is taller than the box or is scrolled.
   */
  private boolean canVerticalScroll(EditText m) {
    int vPadding = m.getCompoundPaddingTop() + m.getCompoundPaddingBottom();
    int viewHeight = m.getHeight() - vPadding;
    int contentHeight = m.getLayout().getHeight();
    int scrollY = m.getScrollY();
    // Equal heights mean nothing to scroll. Example: content 600 and view 400 give a difference of
    // 200; at scrollY 0, 0 < 199 holds, so the result is true.
    if (contentHeight - viewHeight == 0) {

      return false;
    } else if (scrollY > 0 || scrollY < contentHeight - viewHeight - 1) {

      // With a difference of 1 and scrollY 0 both tests fail, and the result is false. When the
      // content is shorter than the box the difference is negative, so scrollY 0 also gives false.
      return true;
    } else {

      return false;
    }
  }

  /**
   * Bundle keys a caller must use to pass a record for edit mode. identifiedAuth and birthday are
   * read with getLong, documentType and cityCode with getInt, and all others as strings; a value
   * stored with another type reads as the default.
   */
  public static class FieldKeys {

    public static final String nameKey = "field_name";
    public static final String mobileKey = "field_mobile";
    public static final String sourceIdKey = "field_source_id";
    public static final String sourceStringKey = "field_source_string";
    public static final String genderIdKey = "field_gender_id";
    public static final String genderStringKey = "field_gender_string";
    public static final String emailKey = "field_email";
    public static final String idNumberKey = "field_id_nubmer";
    public static final String contactTimeIdKey = "field_contact_time_id";
    public static final String contactTimeStringKey = "field_contact_time_string";
    public static final String birthdayKey = "field_birthday";
    public static final String birthdayRemindKey = "field_birthday_remind";
    public static final String investAmountKey = "field_invest_amount";
    public static final String intentIdKey = "field_intent_id";
    public static final String intentStringKey = "field_intent_string";   //意向程度
    public static final String preferIdKey = "field_prefer_string_id";
    public static final String preferStringKey = "field_prefer_string";
    public static final String memoKey = "field_memo";
    /**
     * Stored as a long; -1 marks the record as not authenticated.
     */
    public static final String identifiedAuthKey = "field_identified_auth";
    public static final String documentTypeKey = "field_document_type";
    public static final String cityCodeKey = "field_city_code";
    public static final String addressKey = "field_address";
    public static final String ageKey = "field_age";
    public static final String professionKey = "field_profession";
    public static final String bankKey = "field_bank";
    public static final String bankAccountKey = "field_bank_account";
    public static final String hobbyKey = "field_hobby";
  }
}
