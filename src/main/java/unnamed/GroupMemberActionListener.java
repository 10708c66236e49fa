/*
 * Callbacks from GroupMemberListAdapter: one for a row click by position, and one for each change
 * to a member's check.
 */
package unnamed;

import cn.fennevik.ui.contacts.GroupMemberBean;

public interface GroupMemberActionListener {
    void onPositionClick(int position);

    void onMemberSelected(GroupMemberBean member);

    void onMemberDeselected(GroupMemberBean member);


}
