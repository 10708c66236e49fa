/*
 * Orders GroupMemberBean items by their sort letters: "@" comes before everything, "#" after
 * everything, and all other values follow string order. Both arguments must be GroupMemberBean.
 */
package unnamed;

import cn.fennevik.ui.contacts.GroupMemberBean;

import java.util.Comparator;

public class SortLettersComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        return compareByLetters((GroupMemberBean)o, (GroupMemberBean)t1);
    }

    public int compareByLetters(GroupMemberBean o1, GroupMemberBean o2) {
        // This check runs first, so "@" against "@" or "#" against "#" is a tie. For example, "#"
        // against "B" returns 1, and "A" against "#" returns -1.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if (!o1.getSortLetters().equals("@")
                && !o2.getSortLetters().equals("#")) {
            // 如果bean1是#或bean2是@, 则bean1往后排
            if (o1.getSortLetters().equals("#") ||
                    o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        } else {
            // 如果bean1是@或bean2是#, 则bean1往前排
            return -1;
        }
    }
}
