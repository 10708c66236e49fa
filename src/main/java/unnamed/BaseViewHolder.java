package unnamed;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Holder for a view that is not a list row, such as an inflated footer: the subclass's view
 * fields are bound with ButterKnife in the constructor, so they can be used right after super.
 */
public class BaseViewHolder {

    protected final View itemView;

    public BaseViewHolder(View view) {
        itemView = view;
        ButterKnife.bind(this, view);
    }
}
