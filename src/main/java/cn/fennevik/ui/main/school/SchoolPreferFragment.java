/*
 * Shows a paged list of school courses for one category id and opens a tapped item either as a web
 * detail page or in the video player. The category id goes into the fragment arguments in
 * newInstance and is read back in initAdapter. requestData then uses it to build each page
 * request. Each response advances the page counter and hands the list to the base class through
 * onDataLoaded, while a failure ends in onLoadError. Tapping the count view on an item sends a
 * like and, on success, raises the shown count by one.
 */
package cn.fennevik.ui.main.school;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.fennevik.R;
import cn.fennevik.base.BaseStatusFragment;
import cn.fennevik.common.widget.webview.CommonWebViewActivity;
import cn.fennevik.net.URLChooser;
import cn.fennevik.net.api2.content.SchoolModel;
import cn.fennevik.ui.main.VideoPlayerActivity;
import cn.retrofit.net.ResponseModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import unnamed.BaseObserver;
import unnamed.CategoryRecommendRequest;
import unnamed.LegacyApiManager;
import unnamed.NullableIdRequest;
import unnamed.PlayRecord;
import unnamed.PlayRecordDbManager;
import unnamed.ApiManager;
import unnamed.RxHelper;
import unnamed.SchoolAdapter;

public class SchoolPreferFragment extends BaseStatusFragment<SchoolModel.SchoolBean> {
    private static final String TYPE_ID_KEY = "type_id";
    private int typeId;

    @Override
    public void initAdapter() {
        adapter = new SchoolAdapter(R.layout.item_school, dataList);

        // Type 1 items open the academic detail page in the web view screen, type 2 items open the
        // video player, and any other type does nothing on tap.
        base_recycler_view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolModel.SchoolBean market = (SchoolModel.SchoolBean) adapter.getItem(position);
                if (1 == market.getType()) {
                    String link = URLChooser.getAcademicDetailUrl(market.getId());
                    CommonWebViewActivity.launch(getContext(),
                            new CommonWebViewActivity.Builder()
                                    .setLink(link)
                                    .setShowFooter(false)
                                    .setCourseId(market.getId())
                                    .build());
                } else if (2 == market.getType()) {
                    Intent intent = new Intent(getContext(), VideoPlayerActivity.class);

                    intent.putExtra("extra_vedio_url", market.getVideoUrl());
                    intent.putExtra("extra_vedio_title", market.getTitle());
                    intent.putExtra("extra_course_id", market.getId());
                    intent.putExtra("extra_img_url", market.getPictureUrl());

                    intent.putExtra("extra_file_type", market.getFileType());
                    // If a play record exists for this course, the first record's duration is
                    // passed as the seek extra; with no record the extra is left out.
                    List<PlayRecord> records = PlayRecordDbManager.getInstance().queryByRecordId(market.getId());
                    if (records != null && records.size() > 0) {
                        intent.putExtra("extra_seek", records.get(0).getDuration());
                    }

                    startActivity(intent);
                }
            }
        });

        base_recycler_view.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the count view reacts here; a tap on it sends a like for that row's course.
                switch (view.getId()) {
                    case R.id.tv_number:
                        SchoolModel.SchoolBean market = (SchoolModel.SchoolBean) adapter.getItem(position);
                        if (market != null) {
                            addLike(market.getId(), (TextView) view);
                        }
                        break;
                }
            }
        });
        base_recycler_view.setAdapter(adapter);

        // Read after the adapter is set up and before any request, so requestData sees the
        // category id. Without arguments getArguments returns null and this throws, so the
        // fragment must come from newInstance; a missing key gives 0.
        typeId = getArguments().getInt(TYPE_ID_KEY);
    }

    @Override
    public void requestData() {
        // Pages of 20; page is advanced only once a response arrives, so a failed page is asked
        // for again.
        String request = new CategoryRecommendRequest(typeId, page, PAGE_SIZE).buildRequestBody();
        LegacyApiManager.getInstance().getApiService()
                .listCourseSchoolsWithScope(request)
                .compose(RxHelper.unwrapResponse())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver(getActivity(), false) {
                    @Override
                    public void onNext(Object o) {
                        // For example, after page 1 arrives the counter moves on and the next
                        // requestData asks for page 2.
                        page++;
                        handleList((List) o);
                    }

                    public void handleList(List<SchoolModel.SchoolBean> list) {
                        // The received page replaces dataList rather than extending it, and the
                        // base class is then told about the new list.
                        SchoolPreferFragment.this.dataList = list;
                        SchoolPreferFragment.this.onDataLoaded(SchoolPreferFragment.this.dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The shared observer handles the error first, then the base class is told
                        // the load failed.
                        super.onError(e);
                        onLoadError();
                    }
                });
    }

    public static SchoolPreferFragment newInstance(int typeId) {
        SchoolPreferFragment fragment = new SchoolPreferFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_ID_KEY, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createItemDecoration() {
        // Setting null leaves the list without any added item decoration.
        this.itemDecoration = null;

    }

    private void addLike(long courseId, final TextView view) {
        String r = new NullableIdRequest(courseId).buildRequestBody();
        BaseObserver observer = new BaseObserver(getContext()) {
            @Override
            public void onNext(Object o) {
                handleLike((ResponseModel) o);
            }

            public void handleLike(ResponseModel result) {
                Drawable drawable = ContextCompat.getDrawable(SchoolPreferFragment.this.getContext(), R.drawable.icon_like);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its natural size first; with empty bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                view.setCompoundDrawables(drawable, null, null, null);

                // The view must hold a plain integer, e.g. text 12 becomes 13; any other text
                // makes parseInt throw.
                int like = Integer.parseInt(view.getText().toString()) + 1;
                view.setText(String.valueOf(like));
            }
        };
        // Results are moved to the main thread because handleLike changes the TextView, and
        // bindToLifecycle ends the call if the fragment's lifecycle ends first.
        ApiManager.getInstance().getApiService()
                .likeCourse(r)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public boolean isLazyEnabled() {
        return true;
    }
}
