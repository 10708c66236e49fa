/*
 * Lets the user pick investors and send an asset template to them. Chosen investors appear in a
 * horizontal strip backed by selectedAdapter. Keyword search results appear in a vertical list
 * backed by searchAdapter, which is visible only while a search is active. Picks from the search
 * list, and from the fragment through InvestedSelectEvent, both go through toggleSelection, which
 * updates the strip, its width and the count in the right title. Removing a chip posts an
 * AssetSelectPositionEvent so the fragment unticks the matching row. The right title opens a
 * confirm dialog, and confirming posts the user id, investor ids, template id and memo through
 * sendAssets.
 */
package cn.fennevik.ui.main.workroom.asset;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;
import cn.fennevik.net.api2.content.IncastConsumerModel;
import cn.fennevik.ui.contacts.ClearEditText;
import cn.retrofit.net.ResponseModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ApiManager;
import unnamed.AppUtils;
import unnamed.AssetSelectPositionEvent;
import unnamed.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil2;
import unnamed.FaInvestorRequest;
import unnamed.InvestedNameAdapter;
import unnamed.InvestedSelectAdapter;
import unnamed.InvestedSelectEvent;
import unnamed.KeywordSearchRequest;
import unnamed.SendConsumerRefreshEvent;
import unnamed.StringUtils;
import unnamed.ToastUtils2;
import unnamed.UserSession;

public class SendConsumerActivity extends BaseFragmentActivity implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, InvestedSelectAdapter.OnSelectListener {

    /**
     * Filled by SendConsumerActivity_ViewBinding.
     */
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.recyclerView_search_list)
    RecyclerView recyclerViewSearchList;
    private InvestedNameAdapter selectedAdapter;

    private long templateId;

    public static final String EXTRA_ASSETS_TEMPLATE_ID = "extra_assetsTemplateId";
    private ConfirmDialog sendDialog;
    private InvestedSelectAdapter searchAdapter;
    private IncastConsumerModel.SearchInvestedVo selectedVo;
    /**
     * Backing list given to selectedAdapter when it is created.
     */
    private ArrayList<IncastConsumerModel.SearchInvestedVo> selectedConsumers;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_consumer;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.asset_send_consumer_title));
        // Builds both adapters. Until this runs, initPush returns null, which the fragment treats
        // as no selection.
        onRightClick();
        initReserved();
        templateId = getIntent().getLongExtra(EXTRA_ASSETS_TEMPLATE_ID, AssetAllocationFragment.INVALID_ID);
        // Starts the right title at a count of 0, which gives it the empty-state colour.
        updateSendButton(0);
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        filterEdit.setOnEditorActionListener(this);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the field has an effect here. Typing text does not search until
                // the keyboard search action fires.
                if (StringUtils.isEmpty(filterEdit.getText().toString().trim())) {
                    recyclerViewSearchList.setVisibility(View.GONE);
                    // Hides the results and asks the fragment to reload its full list.
                    EventBus.getDefault().post(new SendConsumerRefreshEvent());
                }
            }
        });
    }

    private void onRightClick() {
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false));
        // Each adapter starts on its own list. searchAdapter gets its results when setNewData
        // runs on a search result.
        selectedConsumers = new ArrayList<>();
        selectedAdapter = new InvestedNameAdapter(R.layout.item_asset_select_consumer, selectedConsumers);
        selectedAdapter.setOnItemClickListener(this);
        recyclerViewSearch.setAdapter(selectedAdapter);

        recyclerViewSearchList.setLayoutManager(new LinearLayoutManager(getApplication()));
        searchAdapter = new InvestedSelectAdapter(R.layout.item_asset_search, new ArrayList<IncastConsumerModel.SearchInvestedVo>());
        recyclerViewSearchList.setAdapter(searchAdapter);
        searchAdapter.setSelectListener(this);
    }

    private void updateSendButton(int size) {
        setRightTitleColor(size <= 0 ? R.color.c16 : R.color.c2);
        setRightTitle(getString(R.string.asset_send_assets_confirm, size), 0, 0, 0, 0);
        // The listener is replaced on every call. It reads the adapter at click time, so it always
        // sees the current selection.
        setTitleClickListener(new DefaultTitleClickListener() {

            @Override
            public void onRightClick(View v) {
                List data = selectedAdapter.getData();
                // With nothing selected, the click does nothing and no dialog opens.
                if (data == null || data.size() <= 0) {
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                // Despite its name, this string collects the display names, each followed by ';',
                // so picks X and Y give "X;Y;" for the dialog. The JSON array holds the ids that
                // are actually sent.
                String investorIds = "";
                for (int i = 0; i < data.size(); i++) {
                    String name = ((IncastConsumerModel.SearchInvestedVo) data.get(i)).getName();
                    investorIds += name + ";";
                    try {
                        // Fills the array by index in selection order. If put throws, the
                        // exception is only printed.
                        jsonArray.put(i, ((IncastConsumerModel.SearchInvestedVo) data.get(i)).getInvestorId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                showSendDialog(investorIds, jsonArray);
            }
        });
    }

    private void initReserved() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The stored position is the fragment row this chip came from. Posting it makes the
        // fragment flip that row's flag.
        IncastConsumerModel.SearchInvestedVo removedVo = ((IncastConsumerModel.SearchInvestedVo) selectedAdapter.getData().get(position));
        int pos = removedVo.getPosition();
        AssetSelectPositionEvent event = new AssetSelectPositionEvent();
        event.setPosition(pos);
        EventBus.getDefault().post(event);

        // Runs before the removal, so the width is based on the old count. With 4 chips, 4 > 3
        // keeps the fixed 260dp. With 3 chips, the strip falls back to wrap content.
        updateListWidth(true);
        selectedAdapter.remove(position);
        // If search results are showing, items there with the removed id are unticked as well, and
        // the whole list is redrawn.
        if (recyclerViewSearchList.getVisibility() == View.VISIBLE) {
            List<IncastConsumerModel.SearchInvestedVo> searchInvestedVo = searchAdapter.getData();
            for (int i = 0; i < searchInvestedVo.size(); i++) {
                long id = searchInvestedVo.get(i).getId();
                if (id == removedVo.getId()) {
                    searchInvestedVo.get(i).setSelect(false);
                }
            }
            searchAdapter.notifyDataSetChanged();
        }
        updateSendButton(selectedAdapter.getData().size());
    }

    /**
     * Returns the adapter's data for the fragment's selection check, or null before onRightClick
     * has built the adapter.
     */
    public List<IncastConsumerModel.SearchInvestedVo> initPush() {
        return selectedAdapter != null ? selectedAdapter.getData() : null;
    }

    private void toggleSelection(IncastConsumerModel.SearchInvestedVo item) {
        if (item.isSelect()) {
            // Runs before addData, so the width uses the count before the add. With 2 chips
            // already present, 2 >= 2 fixes the width at 260dp for the third.
            updateListWidth(false);
            selectedAdapter.addData(item);
            // Scrolls the strip to the chip that was just appended.
            recyclerViewSearch.scrollToPosition(selectedAdapter.getData().size() - 1);
        } else {
            updateListWidth(true);
            long id = item.getId();
            List<IncastConsumerModel.SearchInvestedVo> searchInvestedVo = selectedAdapter.getData();
            // Removes strip entries whose id matches the unticked item.
            for (int i = 0; i < searchInvestedVo.size(); i++) {
                long selectedId = searchInvestedVo.get(i).getId();
                if (selectedId == id) {
                    selectedAdapter.remove(i);
                }
            }
        }
        // Refreshes the count and colour in the right title after either branch.
        updateSendButton(selectedAdapter.getData().size());
    }

    private void showSendDialog(String names, final JSONArray investorIds) {
        // The dialog is created once and reused. Its content view is inflated again on every call,
        // so the memo field starts empty each time.
        if (sendDialog == null) {
            sendDialog = new ConfirmDialog(this);
        }
        sendDialog.setCancelable(true);
        sendDialog.setTitle(getString(R.string.send_consumer_dialog_title));
        View view = View.inflate(this, R.layout.dialog_content_send_consumer, null);
        final EditText et_memo_msg = (EditText) view.findViewById(R.id.et_memo);
        TextView consumer_name_text = (TextView) view.findViewById(R.id.tv_consumer);
        consumer_name_text.setText(names);
        sendDialog.setCustomView(view);

        sendDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendDialog.dismiss();
            }
        });
        sendDialog.setPositiveButton(getResources().getString(R.string.commonDialog_btnPositive), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendDialog.dismiss();
                String memoStr = et_memo_msg.getText().toString().trim();
                submitSend(investorIds, memoStr);
            }
        });
        // Skips showing the dialog if the activity is finishing or the dialog is already visible.
        if (!this.isFinishing() && !sendDialog.isShowing()) {
            sendDialog.show();
        }
    }

    private void submitSend(JSONArray objArray, String memoStr) {
        // The sender id is the logged-in user's id from the session.
        int id = UserSession.getInstance().getUserProfile().getId();
        FaInvestorRequest faInvestorRequest = new FaInvestorRequest(id, objArray, templateId, memoStr);
        String body = faInvestorRequest.buildRequestBody();
        ApiManager.getInstance().getApiService().sendAssets(body)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseModel>(this) {
                    @Override
                    public void onNext(ResponseModel responseModel) {
                        ToastUtils2.show(SendConsumerActivity.this, getString(R.string.send_consumer_success_tip));
                        // After a successful send, shows a toast and leaves the screen.
                        onBackPressed();
                    }
                });
    }

    public void updateListWidth(boolean add) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerViewSearch.getLayoutParams();
        if (add) {
            // The remove path keeps the fixed 260dp width only above 3 chips.
            layoutParams.width = selectedAdapter.getData().size() > 3 ? DensityUtil2.dp2px(getApplication(), 260) : ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = selectedAdapter.getData().size() >= 2 ? DensityUtil2.dp2px(getApplication(), 260)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerViewSearch.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning true consumes it, and every other action
        // falls through as unhandled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard(getApplicationContext(), filterEdit);
            String searchKey = filterEdit.getText().toString();
            // The key is not trimmed, so a text of spaces still counts as non-empty and triggers a
            // search.
            if (!TextUtils.isEmpty(searchKey)) {
                recyclerViewSearchList.setVisibility(View.VISIBLE);
                getLoadingDialog(searchKey);
            }
            return true;
        }
        return false;
    }

    private void getLoadingDialog(String searchKey) {
        // Sends null flags and zero page values in a single request, unlike the fragment, which
        // pages.
        String requestBody = new KeywordSearchRequest(searchKey, null, null, 0, 0).buildRequestBody();
        ApiManager.getInstance().getApiService().listAssetInvestors(requestBody)
                .compose(this.<IncastConsumerModel>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<IncastConsumerModel>(this) {
                    @Override
                    public void onNext(IncastConsumerModel incastConsumerModel) {
                        List<IncastConsumerModel.SearchInvestedVo> list = incastConsumerModel.getList();
                        if (list ==null){
                            return;
                        }
                        // Applies the same id matching as the fragment, so results that are
                        // already in the strip show as ticked.
                        List<IncastConsumerModel.SearchInvestedVo> vos = initPush();
                        if (vos != null) {
                            for (int i = 0; i < vos.size(); i++) {
                                boolean select = vos.get(i).isSelect();
                                if (select) {
                                    long id1 = vos.get(i).getId();
                                    for (int j = 0; j < list.size(); j++) {
                                        long id2 = list.get(j).getId();
                                        if (id1 == id2) {
                                            list.get(j).setSelect(select);
                                        }
                                    }
                                }
                            }
                        }
                        // Replaces the previous results entirely.
                        searchAdapter.setNewData(list);
                    }
                });


    }

    @Override
    public void onItemSelectChanged(int position) {
        // toggleSelection adds or removes the item according to its current select flag.
        toggleSelection((IncastConsumerModel.SearchInvestedVo) searchAdapter.getData().get(position));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssetsSelectEvent(InvestedSelectEvent event) {
        // Selections made in the fragment's list arrive here and are handled the same way as
        // search picks.
        toggleSelection(event.getVo());
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

}
