// Stand-in for the maker's camera kit's altimeter steps.
package com.stark.camera.kit.height;

public enum AltimeterStep {
    GROUND, BOTTOM, TOP
}
