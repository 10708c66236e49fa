// Stand-in for ImageSelector's com.donkingliang.imageselector.ImageSelectorActivity: lists the
// images in MediaStore, lets the user tick up to the allowed count and returns their file paths
// under ImageSelectorUtils.SELECT_RESULT.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_IS_SINGLE = "is_single";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";

    private final ArrayList<String> imagePaths = new ArrayList<>();
    private ListView listView;
    private Button confirmButton;
    private boolean isSingle;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSingle = getIntent().getBooleanExtra(EXTRA_IS_SINGLE, false);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirmButton = new Button(this);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirmButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Unlike the library's picker, which shows a grid of image thumbnails, this stub lists
        // only the file names in a plain ListView, with a check box per row in multi-select mode
        // and no preview.
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadImages();
        ArrayList<String> names = new ArrayList<>();
        for (String path : imagePaths) {
            names.add(new File(path).getName());
        }
        listView.setChoiceMode(isSingle ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, isSingle ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isSingle) {
                    ArrayList<String> result = new ArrayList<>();
                    result.add(imagePaths.get(position));
                    finishWith(result);
                    return;
                }
                if (maxCount > 0 && listView.isItemChecked(position) && getSelected().size() > maxCount) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImageSelectorActivity.this, "最多只能选" + maxCount + "张", Toast.LENGTH_SHORT).show();
                }
                updateConfirmButton();
            }
        });
        updateConfirmButton();
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    imagePaths.add(path);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private ArrayList<String> getSelected() {
        ArrayList<String> selected = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (checked != null && checked.get(i)) {
                selected.add(imagePaths.get(i));
            }
        }
        return selected;
    }

    private void updateConfirmButton() {
        int count = isSingle ? 0 : getSelected().size();
        confirmButton.setText(maxCount > 0 ? "确定(" + count + "/" + maxCount + ")" : "确定(" + count + ")");
        confirmButton.setEnabled(count > 0);
    }

    private void confirm() {
        finishWith(getSelected());
    }

    private void finishWith(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }
}
