// Stand-in for the maker's camera kit's altimeter binding: its step image.
package com.stark.camera.kit.databinding;

import android.widget.ImageView;

public class ActivityCkAltimeterDefBinding {
    public ImageView c;
}
