// Stand-in for the maker's picture-select kit's picker screen.
package com.stark.picselect.activity;

public class PictureSelectActivity extends BaseSelectActivity {
    public void refreshAllPosition() {
    }

    public void goPreview(int mode, int position) {
    }
}
