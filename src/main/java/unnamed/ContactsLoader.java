/*
 * Reads the phone-number rows of the device contacts through ContentResolver and turns each row
 * with a non-blank number into a GroupMemberBean. A contact with two numbers gives two entries,
 * and a blank name is replaced by the number.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import cn.fennevik.ui.contacts.GroupMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录：每个电话号码一条，带联系人姓名（无姓名时用号码）
 */
public class ContactsLoader {

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    /**
     * 没有读取权限或没有联系人时返回空列表
     */
    public List<GroupMemberBean> loadContacts(Context context) {
        List<GroupMemberBean> members = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes read below: 0 is the display name and
            // 1 is the number.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
            if (cursor == null) {
                return members;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String mobile = cursor.getString(1);
                // Rows whose number is null or only whitespace are skipped.
                if (mobile == null || mobile.trim().length() == 0) {
                    continue;
                }
                GroupMemberBean bean = new GroupMemberBean();
                bean.setName(name == null || name.trim().length() == 0 ? mobile : name);
                bean.setMobile(mobile);
                members.add(bean);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return and the exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return members;
    }
}
