// Stand-in for the maker's camera kit's picture preview: the watermark and the result bitmap.
package com.stark.camera.kit.filter;

import android.graphics.Bitmap;

public class PicPreviewActivity {
    public static Bitmap watermarkBitmap;
    public static float watermarkLeftRate;
    public static float watermarkTopRate;
    public Object mDataBinding;
    public Bitmap mRetBitmap;
}
