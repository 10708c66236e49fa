/*
 * Binds school article and video cards. Each card gets a title, summary, an author line, a picture
 * that prefers the app URL, and a like count with an icon that shows whether the item is liked.
 * The first row gets fixed larger padding, and every other row gets back the padding saved from
 * the layout. Taps on the like count go to the adapter's child-click callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.net.api2.content.SchoolModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolAdapter extends BaseQuickAdapter<SchoolModel.SchoolBean,BaseViewHolder> {
    /**
     * Filled once from the first holder bound and reused for every other row, so all rows are
     * assumed to share one item layout.
     */
    private int[] mDefaultPadding;

    public SchoolAdapter(int layoutResId, List<SchoolModel.SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolModel.SchoolBean item) {
        bindSchool(holder,item);
    }

    protected void bindSchool(BaseViewHolder holder, final SchoolModel.SchoolBean bean) {
        // Only the row at layout position 0 gets 18dp side padding and 25dp top and bottom
        // padding. Other rows get the padding from the item layout.
        if (mDefaultPadding == null) {
            // Saved before any setPadding call, so it holds the layout's own values; restoring
            // them stops a recycled holder that once sat at position 0 from keeping the larger
            // padding.
            mDefaultPadding = new int[]{holder.getConvertView().getPaddingLeft(), holder.getConvertView().getPaddingTop(),
                    holder.getConvertView().getPaddingRight(), holder.getConvertView().getPaddingBottom()};
        }
        if (holder.getLayoutPosition() == 0) {
            holder.getConvertView().setPadding(DensityUtil2.dp2px(mContext, 18.0f), DensityUtil2.dp2px(mContext,
                    25.0f), DensityUtil2.dp2px(mContext, 18.0f), DensityUtil2.dp2px(mContext, 25.0f));
        } else {
            holder.getConvertView().setPadding(mDefaultPadding[0], mDefaultPadding[1], mDefaultPadding[2], mDefaultPadding[3]);
        }
        ImageView imageView = (ImageView) holder.getView(R.id.img_bg);
        // The app picture URL is used unless StringUtils.isEmpty reports it empty, and then
        // getPictureUrl is used; no resize is applied here.
        String picUrl = StringUtils.isEmpty(bean.getAppPictureUrl()) ? bean.getPictureUrl() : bean.getAppPictureUrl();
        GlideImageLoader2.load(mContext, picUrl, imageView);
        holder.setText(R.id.tv_title,bean.getTitle());
        holder.setText(R.id.tv_description,bean.getSummary());

        // Starts empty and is always set, so a recycled row never keeps an old author; other
        // types, or an empty author, show blank text.
        String author = "";
        if (1 == bean.getType()) { //文章
            // Type 1 fills the label with "作者" and type 2 with "主讲人", each as the first format
            // argument before the author name.
            author = TextUtils.isEmpty(bean.getAuthor()) ? "" :
                    mContext.getResources().getString(R.string.author, "作者",
                    bean.getAuthor());
        } else if (2 == bean.getType()) {  //视频
            author = TextUtils.isEmpty(bean.getAuthor()) ? "" :
                    mContext.getResources().getString(R.string.author, "主讲人",
                            bean.getAuthor());
        }
        holder.setText(R.id.tv_author,author);

        /** 设置未点赞和点赞之后的页面 */
        final TextView numberTextView = (TextView) holder.getView(R.id.tv_number);
        // BaseQuickAdapter reports taps on tv_number through its item-child click listener, not
        // through this method.
        holder.addOnClickListener(R.id.tv_number);
        Drawable iconDrawable =   null;
        // An isFabulous of 0 shows the default icon; any other value shows the liked icon.
        if (0 == bean.getIsFabulous()) {
            //未点赞
            iconDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like_default);
        } else {
            //已点赞
            iconDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_like);
        }
        // setCompoundDrawables draws the drawable with the bounds it already has, so without this
        // call the icon would have zero size.
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(),
                iconDrawable.getIntrinsicHeight());
        numberTextView.setText(String.valueOf(bean.getFabulousNum()));
        numberTextView.setCompoundDrawables(iconDrawable, null, null, null);

    }
}
