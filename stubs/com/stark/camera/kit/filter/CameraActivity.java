// Stand-in for the maker's camera kit's filter camera screen: the state that TaskRunner 12 and the
// exposure slider of MultiRoleHandler read.
package com.stark.camera.kit.filter;

import android.os.Handler;

import com.otaliastudios.cameraview.CameraOptions;
import com.stark.camera.kit.databinding.ActivityCkCameraBinding;

public class CameraActivity {
    public ActivityCkCameraBinding mDataBinding;
    public CameraOptions mCameraOptions;
    public Handler mHandler;
    public Runnable mUpdateRecordTimeTask;
    public int mRecordTime;
}
