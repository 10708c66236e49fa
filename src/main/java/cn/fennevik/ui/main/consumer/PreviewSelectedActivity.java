/*
 * Full-screen pager that previews a list of photo paths, lets the user delete photos when they are
 * local files, and hands the remaining list back to the caller. Callers go through start, which
 * parks the paths and source type in static fields before launching for a result. onCreate takes
 * the paths once, then wires the views, listeners and adapter in that order. Tapping a photo
 * toggles the top bar with slide animations paired with status-bar changes. finish reports the
 * surviving paths under "select_result" only in file mode.
 */
package cn.fennevik.ui.main.consumer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennevik.R;

import com.donkingliang.imageselector.view.MyViewPager;

import java.util.ArrayList;

import unnamed.ConfirmDialog;
import unnamed.PhotoPagerAdapter;
import android.support.annotation.Nullable;

public class PreviewSelectedActivity extends AppCompatActivity {
    public static final String TYPE_FILE = "file";
    public static final String TYPE_URL = "url";
    // Paths and type are handed over statically instead of through the Intent.
    private static ArrayList<String> pendingPaths;
    /**
     * Unlike pendingPaths, sourceType is neither cleared in onCreate nor kept in the saved state;
     * the delete button, the adapter and finish all read it.
     */
    private static String sourceType;
    private MyViewPager viewPager;
    private TextView indicatorText;
    private TextView deleteButton;
    private ArrayList<String> photoPaths;
    private PhotoPagerAdapter adapter;
    private RelativeLayout topBar;
    /**
     * Decides which way the next photo tap toggles the top bar; it is set at the start of each
     * animation, not at its end.
     */
    private boolean topBarVisible = true;

    /**
     * position is the page to open first and travels in the Intent. The caller gets the outcome in
     * onActivityResult under requestCode, and it carries paths only in file mode.
     */
    public static void start(Activity activity, int requestCode, ArrayList<String> paths, int position, String type) {
        pendingPaths = paths;
        sourceType = type;
        Intent intent = new Intent(activity, PreviewSelectedActivity.class);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_selected);
        setFullScreen(true);
        // After a recreation the paths come from the list saved under "photo_paths". Otherwise
        // they are taken from the static handover, which is then cleared so the list is not held
        // beyond this screen.
        photoPaths = savedInstanceState != null ? savedInstanceState.getStringArrayList("photo_paths") : pendingPaths;
        pendingPaths = null;
        Intent intent = getIntent();
        setupStatusBar();
        // initViews must run before initListeners and initAdapter, which use the views it finds.
        initViews();
        initListeners();
        initAdapter();
        // A type other than the two constants leaves the delete button at its layout default.
        if (TYPE_FILE.equals(sourceType)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else if (TYPE_URL.equals(sourceType)) {
            deleteButton.setVisibility(View.GONE);
        }
        // A null list shows "1/1". For a start position other than 0, setCurrentItem below fires
        // onPageSelected, which rewrites the text; for example, position 2 of 5 gives "3/5".
        indicatorText.setText("1/" + (photoPaths != null ? photoPaths.size() : 1));
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));
    }

    private void initViews() {
        viewPager = findViewById(R.id.vp_image);
        indicatorText = findViewById(R.id.tv_indicator);
        deleteButton = findViewById(R.id.tv_delete);
        topBar = findViewById(R.id.rl_top_bar);
        // The layout is drawn under the status bar, so the top bar is pushed down by the status
        // bar height to sit below it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
        params.topMargin = getStatusBarHeight(this);
        topBar.setLayoutParams(params);
    }

    private void initListeners() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(PreviewSelectedActivity.this);
                dialog.setTitle("要删除这张照片吗？");
                dialog.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Removes the page being shown. Deleting the last remaining photo closes
                        // the screen, which then returns an empty list in file mode.
                        adapter.removeImage(viewPager.getCurrentItem());
                        if (adapter.getImagePaths().size() == 0) {
                            finish();
                        } else {
                            // Recomputed after removal because both the current index and the
                            // count may have changed.
                            indicatorText.setText(viewPager.getCurrentItem() + 1 + "/" + photoPaths.size());
                        }
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    private void initAdapter() {
        adapter = new PhotoPagerAdapter(this, photoPaths, sourceType);
        viewPager.setAdapter(adapter);
        adapter.setOnPhotoClickListener(new PhotoPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position, String path) {
                // Each tap on a photo flips the top bar between shown and hidden.
                if (topBarVisible) {
                    hideTopBar();
                } else {
                    showTopBar();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Indices are zero-based, so page 0 of 3 displays "1/3".
                indicatorText.setText(position + 1 + "/" + photoPaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupStatusBar() {
        // Colouring the status bar needs API 21 or higher; older versions keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#373c3d"));
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform's own status_bar_height dimension. An identifier of 0 means it was
        // not found, and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // true keeps the status bar shown over the layout, false hides it as well.
    private void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void showTopBar() {
        topBarVisible = true;
        // The status bar is restored at once, and the slide starts 100 ms later.
        setFullScreen(true);
        topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animates from the current offset rather than a fixed value, so a bar caught
                // mid-hide slides back from where it is. It is made visible as the slide starts
                // because hideTopBar leaves it GONE.
                ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", topBar.getTranslationY(), 0).setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        topBar.setVisibility(View.VISIBLE);
                    }
                });
                animator.start();
            }
        }, 100);
    }

    private void hideTopBar() {
        topBarVisible = false;
        // Slides the bar up by its own height over 300 ms, e.g. from 0 to -150 for a 150 px bar.
        // It becomes GONE only at the end, and the status bar is hidden 5 ms after that.
        ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", 0, -topBar.getHeight()).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                topBar.setVisibility(View.GONE);
                topBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setFullScreen(false);
                    }
                }, 5);
            }
        });
        animator.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's current list, so photos deleted before a recreation stay deleted.
        outState.putStringArrayList("photo_paths", adapter.getImagePaths());
    }

    @Override
    public void finish() {
        // Overriding finish makes every way out, the back button and deleting the last photo
        // alike, report the remaining list; -1 is Activity.RESULT_OK. In URL mode no result is
        // set.
        if (TYPE_FILE.equals(sourceType)) {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", adapter.getImagePaths());
            setResult(-1, data);
        } else if (TYPE_URL.equals(sourceType)) {
        }
        super.finish();
    }
}
