// Stand-in for the DiscreteScrollView widget (not served at 1.5.1): b() is its deferred layout pass.
package com.yarolegovich.discretescrollview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {
    public DiscreteScrollView(Context context) {
        super(context);
    }

    public void b() {
        requestLayout();
    }
}
