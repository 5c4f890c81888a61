// Stand-in for the maker's picture-select kit base screen: the loading dialog that TaskRunner 25 closes.
package com.stark.picselect.activity;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

public class BaseSelectActivity extends AppCompatActivity {
    public Dialog mLoadingDialog;

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
