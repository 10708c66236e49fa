/*
 * Shows group members in a RecyclerView with a check icon on each row, and provides section
 * headers through HeaderAdapter. Rows come straight from the caller's list. Headers are keyed by
 * the first character of each member's sort letters. Tapping a row's icon flips the member's own
 * select flag and reports the change through GroupMemberActionListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.ui.contacts.GroupMemberBean;

import java.util.List;

public class GroupMemberListAdapter extends RecyclerView.Adapter implements HeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, so the caller's changes appear after a notify call.
     */
    private List<GroupMemberBean> members;

    public void setListener(GroupMemberActionListener listener) {
        this.listener = listener;
    }

    /**
     * Read at click time, so it can be set after rows are bound.
     */
    private GroupMemberActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the member item layout; there is no other view type.
        bindItemViewHolder((GroupMemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public GroupMemberListAdapter(List<GroupMemberBean> members) {
        this.members = members;
    }

    public GroupMemberListAdapter.GroupMemberViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.activity_group_member_item, parent, false
        );
        return new GroupMemberViewHolder(layout);
    }

    public void bindItemViewHolder(GroupMemberViewHolder holder, int position) {
        final GroupMemberBean member = members.get(position);
        if (member != null) {
            // Saves the bound position for the row click callback in GroupMemberViewHolder.
            holder.position = holder.getAdapterPosition();
            holder.nameView.setText(members.get(position).getName());
            holder.mobileView.setText(members.get(position).getMobile());
            holder.selectView.setImageResource(member.isSelect() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            // Each bind sets a new listener that replaces the one for the row's previous member,
            // so a recycled row only toggles the member it now shows.
            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the bean, so the check survives recycling and is redrawn
                    // on the next bind.
                    member.setSelect(!member.isSelect());
                    holder.selectView.setImageResource(member.isSelect() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
                    if (listener != null) {
                        if (member.isSelect()) {
                            listener.onMemberSelected(member);
                        } else {
                            listener.onMemberDeselected(member);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Members whose sort letters share a first character get the same header id; for example,
        // every row starting with "A" maps to 65.
        return getSortLetter(position).charAt(0);
    }


    public String getSortLetter(int position) {
        return members.get(position).getSortLetters();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TextView headerView = (TextView) holder.itemView;
        // The header shows the full sort letters for the position it is bound to.
        headerView.setText(getSortLetter(position));
    }


    /**
     * Scans in order for the first member whose sort letters start with section, and returns -1 if
     * none does, as with an empty list. The index is the start of that section only when the list
     * is sorted by those letters.
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            char firstChar = members.get(i).getSortLetters().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public class GroupMemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Set during binding, so a click reports the position from the last bind.
         */
        public int position;

        public TextView nameView;

        public TextView mobileView;

        public ImageView selectView;

        public GroupMemberViewHolder(LinearLayout view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.mobileView = (TextView) view.findViewById(R.id.tv_mobile);
            this.selectView = (ImageView) view.findViewById(R.id.iv_select);
            // The whole row reports clicks; the select icon gets its own listener in
            // bindItemViewHolder.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onPositionClick(position);
            }
        }
    }
}
