// Stand-in for the maker's camera kit's camera-screen binding: the camera view and the record clock.
package com.stark.camera.kit.databinding;

import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;

public class ActivityCkCameraBinding {
    public CameraView a;
    public TextView tvRecordTime;
}
