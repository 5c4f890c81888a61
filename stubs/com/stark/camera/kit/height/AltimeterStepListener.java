// Stand-in for the maker's camera kit's altimeter step listener.
package com.stark.camera.kit.height;

public interface AltimeterStepListener {
    void onStep(AltimeterStep step);
}
