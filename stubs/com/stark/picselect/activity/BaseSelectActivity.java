// Stand-in for the maker's picture-select kit base screen: the loading dialog that TaskRunner 25 closes.
package com.stark.picselect.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseSelectActivity extends AppCompatActivity {
    public void dismissLoadingDialog() {
    }
}
