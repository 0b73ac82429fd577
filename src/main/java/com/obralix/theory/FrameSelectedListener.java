/*
 * Keeps WeddingFrameActivity's static counter equal to the gallery's selected position, so the
 * chooser's apply button applies that frame; clearing the selection leaves the counter unchanged.
 */
package com.obralix.theory;

import android.view.View;
import android.widget.AdapterView;

class FrameSelectedListener implements AdapterView.OnItemSelectedListener {
    final WeddingFrameClickListener parentListener;

    FrameSelectedListener(WeddingFrameClickListener theListener)  {
        this.parentListener = theListener;
    }

    public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt,   long paramLong)
    {
        WeddingFrameActivity.counter = paramInt;
    }

    public void onNothingSelected(AdapterView<?> paramAdapterView)   {
    }
}
