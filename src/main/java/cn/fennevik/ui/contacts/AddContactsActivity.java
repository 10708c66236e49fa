/*
 * Lets the user pick phone contacts and import them as customers. initPage first checks the
 * contacts permission, then loads the contacts, tags each one with an upper-case initial or '#',
 * and sorts them. It then builds a horizontal strip for the chosen members and the main list with
 * sticky headers. allMembers holds every contact, filteredMembers is the list shown and refilled
 * by the search box, and selectedMembers backs the strip. Selection callbacks keep the strip, its
 * width and the title button's count in step. Confirming posts the selection as JSON and closes
 * the screen on success.
 */
package cn.fennevik.ui.contacts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fennevik.R;
import cn.fennevik.base.BaseFragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseObserver;
import unnamed.CharacterParser;
import unnamed.ConfirmDialog;
import unnamed.ContactsLoader;
import unnamed.CustomersRequest;
import unnamed.DensityUtil2;
import unnamed.EventBusHelper;
import unnamed.GroupMemberActionListener;
import unnamed.GroupMemberListAdapter;
import unnamed.GroupMemberSimpleAdapter;
import unnamed.LegacyApiManager;
import unnamed.RxHelper;
import unnamed.SortLettersComparator;
import unnamed.StickyDecoration;
import unnamed.ToastUtils2;
import unnamed.TypedItem;

public class AddContactsActivity extends BaseFragmentActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private TextView emptyView;

    /**
     * Full sorted contact list; searches filter from it, and strip clicks look items up in it.
     */
    private List<GroupMemberBean> allMembers = new ArrayList<>();
    /**
     * This same list object is given to contactsAdapter, so filtering has to clear and refill it
     * in place, not replace it.
     */
    private List<GroupMemberBean> filteredMembers = new ArrayList<>();
    private GroupMemberListAdapter contactsAdapter;

    private SideBar sideBar;
    private TextView dialogText;

    private ClearEditText filterEdit;

    private ContactsLoader contactsLoader;
    private CharacterParser characterParser;
    private SortLettersComparator pinyinComparator;
    private GroupMemberSimpleAdapter selectedAdapter;
    /**
     * Backs selectedAdapter; callbacks change it in place and then notify that adapter.
     */
    private List<GroupMemberBean> selectedMembers = new ArrayList<>();
    /**
     * Assigned by AddContactsActivity_ViewBinding rather than by findViewById like the other
     * views.
     */
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    ConfirmDialog permissionDialog;
    private ConfirmDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friends;
    }

    @Override
    protected void initPage(Bundle bundle) {
        setTitle(R.string.contacts_import);
        // The title's right button starts with a count of 0, before anything is selected.
        updateConfirmButton(0);

        registerNetworkReceiver();
        // initViews fills filteredMembers before initContactsList gives that list to the adapter;
        // the side-bar and search listeners that initViews installs use contactsAdapter only once
        // the user interacts.
        initViews();
        initSearchList();
        initContactsList();
    }

    /**
     * Checks READ_CONTACTS and shows the settings prompt when it is not granted; any exception
     * from the check is ignored.
     */
    private void registerNetworkReceiver() {
        try {
            int permission = PermissionChecker.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_CONTACTS);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                onRightClick();
            }
        } catch (Exception e) {
        }
    }

    private void onRightClick() {
        // Does not build a second dialog while one is showing, since both the permission check and
        // an empty contact load can call this during one initPage.
        if ((permissionDialog == null || !permissionDialog.isShowing())) {
            permissionDialog = new ConfirmDialog(this);
            permissionDialog.setCancelable(true);
            permissionDialog.setTitle("您尚未开启通讯录访问权限,是否前往设置开启");
            permissionDialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                }
            });
            permissionDialog.setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAppSettings(AddContactsActivity.this);
                    permissionDialog.dismiss();
                }
            });
            // The dialog is not shown if the activity is already finishing.
            if (!isFinishing() && !permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        }
    }

    private void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above opens this app's details page in system settings; older versions target
        // the legacy settings component and pass the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        startActivity(localIntent);
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.tv_no_contacts);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new SortLettersComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogText);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = contactsAdapter.getPositionForSection(s.charAt(0));
                // -1 means no shown contact has that initial, so the list does not scroll;
                // otherwise the first match is scrolled to the top with offset 0.
                if (position != -1) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                }
            }
        });

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change filters again from allMembers and re-sorts the result.
                getLoadingDialog(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //获取联系人数据
        contactsLoader = new ContactsLoader();
        // The loaded list replaces the initial empty one; it is then tagged, sorted and copied
        // into filteredMembers for the adapter.
        allMembers = contactsLoader.loadContacts(this);
        allMembers = assignSortLetters(allMembers);
        Collections.sort(allMembers, pinyinComparator);
        filteredMembers.addAll(allMembers);

        //没有读取到联系人时，提示前往设置开启权限
        if (allMembers == null || allMembers.size() == 0) {
            onRightClick();
        }
    }

    /**
     * 为List中的GroupMemberBean设置首字母
     */
    private List<GroupMemberBean> assignSortLetters(List<GroupMemberBean> members) {
        // Returns a new list holding the same bean objects; the beans get their letter set, but
        // the input list itself is not reordered or changed.
        List result = new ArrayList();
        for (int i = 0; i < members.size(); i++) {
            GroupMemberBean item = members.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.convert(item.getName());
            // Takes the first character of the converted name: one starting with 'w' gives 'W',
            // while one starting with '1' fails the A-Z test below and gets '#'.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            result.add(item);
        }
        return result;
    }

    private void initSearchList() {
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new GroupMemberSimpleAdapter(R.layout.item_asset_select_consumer, selectedMembers);
        selectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberBean item = (GroupMemberBean) adapter.getItem(position);
                // Looks up the matching bean in allMembers by equals and clears its select flag;
                // the main list holds the same bean objects, so its row unchecks on refresh.
                int index = allMembers.indexOf(item);
                allMembers.get(index).setSelect(false);
                selectedMembers.remove(item);
                selectedAdapter.notifyDataSetChanged();
                contactsAdapter.notifyDataSetChanged();
                // Resizes the strip after every change to the selection.
                initPush();

                updateConfirmButton(selectedMembers.size());
            }
        });
        recyclerViewSearch.setAdapter(selectedAdapter);
    }

    private void initContactsList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        contactsAdapter = new GroupMemberListAdapter(filteredMembers);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        StickyDecoration stickyDecoration = new StickyDecoration(contactsAdapter);
        recyclerView.addItemDecoration(stickyDecoration);
        recyclerView.setAdapter(contactsAdapter);
        contactsAdapter.setListener(new GroupMemberActionListener() {
            @Override
            public void onPositionClick(int position) {
            }

            @Override
            public void onMemberSelected(GroupMemberBean item) {
                // Members are appended in the order they are selected, and the strip shows them in
                // that order.
                selectedMembers.add(item);
                selectedAdapter.notifyDataSetChanged();
                initPush();

                updateConfirmButton(selectedMembers.size());
            }

            @Override
            public void onMemberDeselected(GroupMemberBean item) {
                selectedMembers.remove(item);
                selectedAdapter.notifyDataSetChanged();
                initPush();

                updateConfirmButton(selectedMembers.size());
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void getLoadingDialog(String filterStr) {
        // Cleared and refilled in place because contactsAdapter holds this same list object.
        filteredMembers.clear();

        // An empty filter restores every contact.
        if (TextUtils.isEmpty(filterStr)) {
            filteredMembers.addAll(allMembers);
        } else {
            for (GroupMemberBean item : allMembers) {
                String name = item.getName();
                // The match is case-sensitive: a contact is kept if its name contains the input or
                // if its converted name starts with it, so input 'li' keeps a contact whose
                // converted name begins with 'li'.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.convert(name).startsWith(filterStr.toString())) {
                    filteredMembers.add(item);
                }
            }
        }

        // The empty view appears only when nothing matches, which includes an empty contact list.
        if (filteredMembers.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        //根据a-z进行排序
        Collections.sort(filteredMembers, pinyinComparator);
        contactsAdapter.notifyDataSetChanged();
    }

    public void initPush() {
        // 根据已选数量动态调整横向列表的宽度，超过两个时固定宽度并滚动到最后一个
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerViewSearch.getLayoutParams();

        // selectedAdapter is null only before initSearchList has run; counting that as 0 keeps the
        // strip at wrap-content.
        int size = (selectedAdapter != null) ? selectedAdapter.getData().size() : 0;
        if (size > 2) {
            // 260dp is converted to pixels for the current screen density.
            params.width = DensityUtil2.dp2px(getApplication(), 260.0F);
            recyclerViewSearch.scrollToPosition(selectedAdapter.getData().size() - 1);
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerViewSearch.setLayoutParams(params);
    }

    /**
     * The list argument is used only for the count in the title; the positive button reads the
     * selectedMembers field, which is the same list when this is called from the title button.
     */
    private void showImportDialog(List<GroupMemberBean> selectedMembers) {
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCancelable(true);
        String content = getString(R.string.confirm_import_contacts, selectedMembers.size());
        confirmDialog.setTitle(content);
        confirmDialog.setNegativeButton(getResources().getString(R.string.consumer_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton(getResources().getString(R.string.consumer_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray selectedArray = new JSONArray();
                int size = AddContactsActivity.this.selectedMembers == null ? 0
                    : AddContactsActivity.this.selectedMembers.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    GroupMemberBean bean = AddContactsActivity.this.selectedMembers.get(i);
                    if (bean != null) {
                        try {
                            // Each selected contact becomes an object with mobile and name, the
                            // number cleaned by normalizePhone; a null bean is skipped, and a put
                            // that fails leaves the object partly filled.
                            jsonObject.put("mobile", normalizePhone(bean.getMobile()));
                            jsonObject.put("name", bean.getName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        selectedArray.put(jsonObject);
                    }
                }
                String jsonString = new CustomersRequest(selectedArray).buildRequestBody();

                LegacyApiManager.getInstance().getApiService().addCustomer(jsonString)
                    .compose(RxHelper.unwrapResponse())
                    .compose(AddContactsActivity.this.bindToLifecycle())
                    .subscribe(new BaseObserver(AddContactsActivity.this) {
                        @Override
                        public void onNext(Object o) {
                            // The unwrapped value is cast to String; on success a toast is shown,
                            // the screen is closed and a TypedItem(1) event is posted.
                            onSuccess((String) o);
                        }

                        public void onSuccess(String s) {
                            ToastUtils2.show(AddContactsActivity.this, R.string.add_consumer_success);
                            AddContactsActivity.this.onBackPressed();
                            EventBusHelper.postEvent(new TypedItem(1));
                        }
                    });

                // Dismissed as soon as the request is subscribed, without waiting for the server's
                // answer.
                confirmDialog.dismiss();
            }
        });
        if (!isFinishing() && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    private void updateConfirmButton(int count) {
        // The colour depends on whether any member is selected, and the count is formatted into
        // the title text.
        setRightTitleColor(count > 0 ? R.color.c2 : R.color.c16);
        setRightTitle(getString(R.string.asset_send_assets_confirm, count),
            0, 0, 0, 0);
        // A new listener is installed on every count change; it reads the selectedMembers field
        // when clicked, so it always sees the current selection, and does nothing when the
        // selection is empty.
        setTitleClickListener(new DefaultTitleClickListener() {
            @Override
            public void onRightClick(View button) {
                List<GroupMemberBean> selectedMembers = AddContactsActivity.this.selectedMembers;
                if (selectedMembers != null && selectedMembers.size() > 0) {
                    showImportDialog(selectedMembers);
                }
            }
        });
    }

    /**
     * Removes every '+86', hyphen and space: '+86 123-4567-8901' becomes ' 123-4567-8901', then '
     * 12345678901', then '12345678901'. Null or empty input gives an empty string.
     */
    private String normalizePhone(String mobile) {
        String result = "";
        if (mobile != null && mobile.length() > 0) {
            if (mobile.contains("+86")) {
                mobile = mobile.replace("+86", "");
            }
            if (mobile.contains("-")) {
                mobile = mobile.replace("-", "");
            }
            result = mobile.replace(" ", "");
        }

        return result;
    }
}
