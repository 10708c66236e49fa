/*
 * BaseAdapter that shows each string of a list in a one-TextView row and reuses recycled rows
 * through a ViewHolder kept in the view's tag. It keeps the list reference it is given, so items
 * added to that list later count from the next getCount.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fennevik.R;

import java.util.ArrayList;

public class PopupListAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> items;

    public PopupListAdapter(Context context, ArrayList<String> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation creates a holder. A recycled view already carries one in its tag,
        // and the text is set in both cases.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.showpoplist, null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.textView = (TextView) view.findViewById(R.id.textview);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //根据位置重新设置数据
        holder.textView.setText(items.get(position));
        return view;
    }

    final class ViewHolder {
        TextView textView;

        private ViewHolder() {
        }
    }
}
