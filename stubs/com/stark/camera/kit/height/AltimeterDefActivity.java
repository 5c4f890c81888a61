// Stand-in for the maker's camera kit's altimeter screen: its binding.
package com.stark.camera.kit.height;

public class AltimeterDefActivity {
    public Object mDataBinding;
}
