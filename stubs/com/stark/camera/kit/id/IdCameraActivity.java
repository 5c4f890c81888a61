// Stand-in for the maker's camera kit's ID-photo screen: the views of its result step.
package com.stark.camera.kit.id;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class IdCameraActivity {
    public Binding mDataBinding;
    public Bitmap mCurBmp;

    public static class Binding {
        public View cameraView;
        public ImageView ivResult;
        public View ivFrame;
        public View llTakePhoto;
        public View llConfirm;
    }
}
