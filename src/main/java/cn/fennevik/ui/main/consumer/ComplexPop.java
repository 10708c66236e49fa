/*
 * A full-screen popup filter for a consumer list. It has three toggle grids and min/max fields for
 * investment count and amount. Two grids hold fixed options (auth status and customer source), and
 * the third is filled with risk types from a server call. The constructor takes the previous
 * filter values, builds the fixed lists, wires the grids and starts the risk-type request. It then
 * pre-checks items and pre-fills fields from those values. Confirm checks the ranges and reports
 * the current selection through ConfirmListener, while reset clears everything and reports all
 * nulls. The getters write back into the same fields the constructor filled.
 */
package cn.fennevik.ui.main.consumer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.RiskValueModel;
import cn.fennevik.net.api2.content.SortModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import unnamed.BaseObserver;
import unnamed.EmptyRequest;
import unnamed.LegacyApiManager;
import unnamed.RiskValueAdapter;
import unnamed.RxHelper;
import unnamed.SortTypeAdapter;
import unnamed.SpaceItemDecoration;
import unnamed.ToastUtils2;

/**
 * @description: 综合筛选
 */
public class ComplexPop extends PopupWindow {
    private Context context;
    @BindView(R.id.rv_auth_status)
    RecyclerView rv_auth_status;
    @BindView(R.id.rv_risk_type)
    RecyclerView rv_risk_type;
    @BindView(R.id.rv_customer_source)
    RecyclerView rv_customer_source;
    @BindView(R.id.ll_recycler_container)
    LinearLayout ll_recycler_container;
    @BindView(R.id.edit_least_count)
    EditText edit_least_count;//最小投资笔数
    @BindView(R.id.edit_most_count)
    EditText edit_most_count;//最大投资笔数
    @BindView(R.id.edit_least_amount)
    EditText edit_least_amount;//最小投资金额
    @BindView(R.id.edit_most_amount)
    EditText edit_most_amount;//最大投资金额
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Stays null until the risk-type response arrives, which is why onItemChecked checks it before
     * refreshing.
     */
    private RiskValueAdapter riskTypeAdapter;
    private SortTypeAdapter customerSourceAdapter, authStatusAdapter;
    @BindView(R.id.scroll_view_container)
    ScrollView scroll_view_container;
    /**
     * Null until the response arrives; getRiskIds and reset skip it while null, so a confirm
     * before then returns the riskIdsJson passed to the constructor unchanged.
     */
    private List<RiskValueModel> riskValueModels;
    /**
     * The positions 0 and 1 become the ids of the two auth-status models, so a sortType of 0 or 1
     * selects one of them and 2 stands for both.
     */
    private String[] authStatusNames = new String[]{"未实名", "已实名"};
    private ArrayList<SortModel> authStatusModels = new ArrayList<>();
    private ArrayList<SortModel> customerSourceModels = new ArrayList<>();
    /**
     * Start as the caller's previous filter values; the get* methods overwrite them with the
     * current selection each time they run.
     */
    private Integer sortType;
    private JSONArray riskIdsJson, sourceIdsJson;
    private Integer leastCount, mostCount;
    private BigDecimal leastAmount, mostAmount;
    View contentView;

    private ConfirmListener confirmListener;

    /**
     * Receives the whole filter at once; a null argument means that criterion is not set, and
     * reset calls it with every argument null.
     */
    public interface ConfirmListener {
        void onConfirm(Integer sortType, JSONArray riskIds, JSONArray sourceIds, Integer leastCount, Integer mostCount,
                       BigDecimal leastAmount, BigDecimal mostAmount);
    }

    public ComplexPop(Context context, ConfirmListener confirmListener, Integer sortType, JSONArray riskIdsJson,
                      JSONArray sourceIdsJson, Integer leastCount, Integer mostCount,
                      BigDecimal leastAmount, BigDecimal mostAmount) {
        super(context);
        this.context = context;
        this.sortType = sortType;
        this.riskIdsJson = riskIdsJson;
        this.sourceIdsJson = sourceIdsJson;
        this.leastCount = leastCount;
        this.mostCount = mostCount;
        this.leastAmount = leastAmount;
        this.mostAmount = mostAmount;
        this.confirmListener = confirmListener;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.complex_sort, null);
        // Order matters here: the bind must run before any view field is used, and the models must
        // exist before setupRecyclerViews hands them to adapters. fillFormFields also needs those
        // adapters to refresh the pre-checked items. Risk types are pre-checked later, inside the
        // response callback, because their list does not exist yet.
        ButterKnife.bind(this, contentView);
        buildSortModels();
        setupRecyclerViews();
        loadRiskTypes();
        fillFormFields();
        setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a non-null background to handle touches outside it. With focusable
        // set, the EditTexts can take keyboard input.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 点击筛选区域以下时关闭弹窗
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The y coordinate is measured within the content view, which fills the screen, so
                // it is compared with the grids' container height. Returning false leaves the
                // event unconsumed so child views still get it.
                if (event.getY() > ll_recycler_container.getHeight()) {
                    dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Both buttons route here; reset reports an empty filter at once, while confirm checks the
     * ranges first.
     */
    @OnClick({R.id.btn_reset,
            R.id.btn_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    /**
     * Sends an empty-bodied request. The risk grid's adapter, layout and click listener are set up
     * only when the response arrives, so the grid stays empty until then.
     */
    private void loadRiskTypes() {
        String body = new EmptyRequest().buildRequestBody();
        LegacyApiManager.getInstance().getApiService().listRiskValues(body).compose(RxHelper.unwrapResponse())
                .subscribe(new BaseObserver(context) {
                    @Override
                    public void onNext(Object response) {
                        bindRiskTypes((List<RiskValueModel>) response);
                    }

                    // Stores the response list so getRiskIds, reset and onItemChecked work on the
                    // same models the adapter shows.
                    public void bindRiskTypes(List<RiskValueModel> datas) {
                        riskValueModels = datas;
                        riskTypeAdapter = new RiskValueAdapter(R.layout.item_complex_sort, riskValueModels);
                        rv_risk_type.setLayoutManager(new GridLayoutManager(context, 4));
                        rv_risk_type.addItemDecoration(new SpaceItemDecoration(10));
                        rv_risk_type.setAdapter(riskTypeAdapter);
                        rv_risk_type.addOnItemTouchListener(new OnItemClickListener() {
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                onItemChecked(1, position);
                            }
                        });
                        if (riskIdsJson != null) {
                            // Turns a JSONArray such as [3,5] into the text "3,5" and splits it
                            // into "3" and "5", then checks each model whose id matches. Each
                            // piece goes through Integer.parseInt, so this relies on the array
                            // holding plain integers.
                            String riskArray = riskIdsJson.toString();
                            String[] riskIds = riskArray.substring(1, riskArray.length() - 1).split(",");
                            for (RiskValueModel model : riskValueModels) {
                                for (String riskId : riskIds) {
                                    if (Integer.parseInt(riskId) == model.getId()) {
                                        model.setChecked(true);
                                    }
                                }
                            }
                            riskTypeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Auth-status ids are the positions in authStatusNames. Customer-source ids and labels come
     * from Source.values(), in enum declaration order.
     */
    private void buildSortModels() {
        List<String> names = Arrays.asList(authStatusNames);
        for (int i = 0; i < names.size(); i++) {
            SortModel model = new SortModel();
            model.setId(i);
            model.setType(names.get(i));
            authStatusModels.add(model);
        }
        CommonSelectUtils.Source[] sources = CommonSelectUtils.Source.values();
        for (CommonSelectUtils.Source source : sources) {
            SortModel model = new SortModel();
            model.setType(source.getType());
            model.setId(source.getId());
            customerSourceModels.add(model);
        }
    }

    /**
     * Each grid has four columns. Each click listener passes a type code to onItemChecked to pick
     * the list: 0 for auth status, 2 for customer source, and 1 for risk types (set up in
     * bindRiskTypes).
     */
    private void setupRecyclerViews() {
        authStatusAdapter = new SortTypeAdapter(R.layout.item_complex_sort, authStatusModels);
        rv_auth_status.setLayoutManager(new GridLayoutManager(context, 4));
        rv_auth_status.setAdapter(authStatusAdapter);
        rv_auth_status.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemChecked(0, position);
            }
        });

        customerSourceAdapter = new SortTypeAdapter(R.layout.item_complex_sort, customerSourceModels);
        rv_customer_source.setLayoutManager(new GridLayoutManager(context, 4));
        rv_customer_source.addItemDecoration(new SpaceItemDecoration(10));
        rv_customer_source.setAdapter(customerSourceAdapter);
        rv_customer_source.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemChecked(2, position);
            }
        });
    }

    /**
     * A sortType of 2 checks both auth-status models, and any other value checks the model with
     * that id. A value matching no id checks nothing.
     */
    private void fillFormFields() {
        if (sortType != null) {
            if (sortType == 2) {
                for (SortModel model : authStatusModels) {
                    model.setChecked(true);
                }
            } else {
                for (SortModel model : authStatusModels) {
                    if (sortType == model.getId()) {
                        model.setChecked(true);
                    }
                }
            }
            authStatusAdapter.notifyDataSetChanged();
        }
        // Uses the same text split as for risk ids; for example, [1,4] checks the source models
        // with ids 1 and 4.
        if (sourceIdsJson != null) {
            String sourceArray = sourceIdsJson.toString();
            String[] sourceIds = sourceArray.substring(1, sourceArray.length() - 1).split(",");
            for (SortModel model : customerSourceModels) {
                for (String sourceId : sourceIds) {
                    if (Integer.parseInt(sourceId) == model.getId()) {
                        model.setChecked(true);
                    }
                }
            }
            customerSourceAdapter.notifyDataSetChanged();
        }
        // A field stays blank when its value is null, and the get* methods read blank text back as
        // null.
        if (leastCount != null) {
            edit_least_count.setText(String.valueOf(leastCount));
        }
        if (mostCount != null) {
            edit_most_count.setText(String.valueOf(mostCount));
        }
        if (leastAmount != null) {
            edit_least_amount.setText(String.valueOf(leastAmount));
        }
        if (mostAmount != null) {
            edit_most_amount.setText(String.valueOf(mostAmount));
        }

    }

    /**
     * Toggles one item in the list picked by type and redraws that grid. pos comes from that
     * grid's click, so it indexes the same list the adapter shows. Unknown type codes do nothing.
     */
    private void onItemChecked(int type, int pos) {
        if (type == 0) {
            SortModel model = authStatusModels.get(pos);
            if (model != null) {
                model.setChecked(!model.isChecked());
            }
            if (authStatusAdapter != null) {
                authStatusAdapter.notifyDataSetChanged();
            }
        } else if (type == 1) {
            RiskValueModel model = riskValueModels.get(pos);
            if (model != null) {
                model.setChecked(!model.isChecked());
            }
            if (riskTypeAdapter != null) {
                riskTypeAdapter.notifyDataSetChanged();
            }
        } else if (type == 2) {
            SortModel model = customerSourceModels.get(pos);
            if (model != null) {
                model.setChecked(!model.isChecked());
            }
            if (customerSourceAdapter != null) {
                customerSourceAdapter.notifyDataSetChanged();
            }
        }
    }

    private void submit() {
        try {
            // Each getter parses its field and stores the result in the matching field, which is
            // why the comparison can then read leastCount and mostCount directly. The null checks
            // guard the unboxing. For example, a least count of 5 and a most count of 3 shows the
            // count toast and reports nothing.
            if (getLeastCount() != null && getMostCount() != null && leastCount > mostCount) {
                ToastUtils2.show(context, "最大投资笔数不能小于最小投资比数");
            } else if (getLeastAmount() != null && getMostAmount() != null && leastAmount.compareTo(mostAmount) == 1) {
                ToastUtils2.show(context, "最大投资金额不能小于最小投资金额");
            } else {
                // The getters run again here and re-parse the same text, so they report the values
                // that were just checked.
                if (confirmListener != null) {
                    confirmListener.onConfirm(getSortType(), getRiskIds(), getSourceIds(), getLeastCount(),
                            getMostCount(), getLeastAmount(), getMostAmount());
                }
            }
        } catch (NumberFormatException e) {
            ToastUtils2.show(context, "请输入正确的数字");
        }
    }


    /**
     * Maps the checked auth-status models back to one value, which is also stored in sortType.
     * None checked gives null, both give 2, and exactly one gives its index; for example, only
     * position 1 checked gives 1. An empty list would return the old sortType.
     */
    private Integer getSortType() {
        if (authStatusModels != null && authStatusModels.size() > 0) {
            int i = 0;
            for (SortModel model : authStatusModels) {
                if (model.isChecked()) {
                    i++;
                }
            }
            if (i == 0) {
                return sortType = null;
            } else if (i == 2) {
                return sortType = 2;
            } else {
                for (int j = 0; j < authStatusModels.size(); j++) {
                    if (authStatusModels.get(j).isChecked()) {
                        sortType = j;
                    }
                }
            }
        }
        return sortType;
    }

    /**
     * Collects the ids of checked risk models, in list order, into a new JSONArray; checked ids 3
     * and 5 give [3,5]. With none checked it gives null rather than an empty array. While the list
     * has not loaded, the previous riskIdsJson is returned.
     */
    private JSONArray getRiskIds() {
        if (riskValueModels != null && riskValueModels.size() > 0) {
            List<Integer> riskList = new ArrayList<>();
            for (RiskValueModel model : riskValueModels) {
                if (model.isChecked()) {
                    riskList.add(model.getId());
                }
            }
            if (riskList.size() <= 0) {
                riskIdsJson = null;
            } else {
                JSONArray json = new JSONArray();
                for (Integer id : riskList) {
                    json.put(id);
                }
                riskIdsJson = json;
            }
        }
        return riskIdsJson;
    }

    /**
     * Works the same way as getRiskIds but over the customer-source models, which always exist, so
     * the result always reflects the current checks.
     */
    private JSONArray getSourceIds() {
        if (customerSourceModels != null && customerSourceModels.size() > 0) {
            List<Integer> sourceList = new ArrayList<>();
            for (SortModel model : customerSourceModels) {
                if (model.isChecked()) {
                    sourceList.add(model.getId());
                }
            }
            if (sourceList.size() <= 0) {
                sourceIdsJson = null;
            } else {
                JSONArray json = new JSONArray();
                for (Integer id : sourceList) {
                    json.put(id);
                }
                sourceIdsJson = json;
            }
        }
        return sourceIdsJson;
    }

    /**
     * Blank text maps to null. Any other text is parsed and may throw NumberFormatException, which
     * submit catches.
     */
    private Integer getLeastCount() {
        String leastCountStr = edit_least_count.getText().toString();
        return leastCount = TextUtils.isEmpty(leastCountStr) ? null : Integer.valueOf(leastCountStr);
    }

    private Integer getMostCount() {
        String mostCountStr = edit_most_count.getText().toString();
        return mostCount = TextUtils.isEmpty(mostCountStr) ? null : Integer.valueOf(mostCountStr);
    }

    /**
     * Parsed with BigDecimal, so "12.50" keeps its two decimal places.
     */
    private BigDecimal getLeastAmount() {
        String leastAmountStr = edit_least_amount.getText().toString();
        return leastAmount = TextUtils.isEmpty(leastAmountStr) ? null : new BigDecimal(leastAmountStr);
    }

    private BigDecimal getMostAmount() {
        String mostAmountStr = edit_most_amount.getText().toString();
        return mostAmount = TextUtils.isEmpty(mostAmountStr) ? null : new BigDecimal(mostAmountStr);
    }

    /**
     * Clears every check and field, then reports an all-null filter straight away without waiting
     * for confirm. The risk grid is skipped while its list has not loaded.
     */
    private void reset() {
        if (authStatusModels != null && authStatusModels.size() > 0) {
            for (SortModel model : authStatusModels) {
                model.setChecked(false);
            }
            authStatusAdapter.notifyDataSetChanged();
        }
        if (riskValueModels != null && riskValueModels.size() > 0) {
            for (RiskValueModel model : riskValueModels) {
                model.setChecked(false);
            }
            riskTypeAdapter.notifyDataSetChanged();
        }
        if (customerSourceModels != null && customerSourceModels.size() > 0) {
            for (SortModel model : customerSourceModels) {
                model.setChecked(false);
            }
            customerSourceAdapter.notifyDataSetChanged();
        }
        edit_least_count.setText(null);
        edit_most_count.setText(null);
        edit_least_amount.setText(null);
        edit_most_amount.setText(null);
        if (confirmListener != null) {
            confirmListener.onConfirm(null, null, null, null, null, null, null);
        }
    }

}
