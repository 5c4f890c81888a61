// Stand-in for the maker's camera kit's picture-preview binding: its image.
package com.stark.camera.kit.databinding;

import android.widget.ImageView;

public class ActivityCkPicPreviewBinding {
    public ImageView imageView;
}
