// Stand-in for the maker's video-editor kit's GIF screen (the app has its own,
// tool.ast.activity.VideoGifActivity): its edit callbacks.
package com.stark.ve.gif;

import androidx.appcompat.app.AppCompatActivity;

public class VideoGifActivity extends AppCompatActivity {
    public boolean hasReqRet;

    public void onEditProgress(int progress) {
    }

    public void onEditFailure(Object error, String msg) {
    }

    public void dismissDialog() {
    }
}
