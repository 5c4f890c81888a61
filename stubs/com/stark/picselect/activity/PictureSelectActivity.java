// Stand-in for the maker's picture-select kit's picker screen: its media, the checked ones in the
// order of the list, and the preview screen that it opens.
package com.stark.picselect.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectActivity extends BaseSelectActivity {
    public final List<SelectMediaEntity> mediaList = new ArrayList<>();
    public final List<SelectMediaEntity> selectedList = new ArrayList<>();

    public void refreshAllPosition() {
        selectedList.clear();
        for (SelectMediaEntity entity : mediaList) {
            if (entity.isChecked()) {
                selectedList.add(entity);
            }
        }
    }

    public void goPreview(int mode, int position) {
        startActivity(new Intent(this, PreviewActivity.class).putExtra("mode", mode).putExtra("position", position));
    }

    /** The kit's preview screen. */
    public static class PreviewActivity extends AppCompatActivity {
    }
}
