/*
 * Tapping a frame in the chooser gallery stores its position, applies that frame resource to the
 * frame view and closes the dialog.
 */
package com.obralix.theory;

import android.view.View;
import android.widget.AdapterView;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final WeddingFrameClickListener parentListener;

    FrameItemClickListener(WeddingFrameClickListener theListener)   {
        this.parentListener = theListener;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt,  long paramLong)  {
        // Writing the shared counter first keeps it matched with the index the apply button would
        // use.
        WeddingFrameActivity.counter = paramInt;
        this.parentListener.activity.frameView.setBackgroundResource(WeddingFrameActivity.frameIds[WeddingFrameActivity.counter]);
        this.parentListener.activity.chooserDialog.dismiss();
    }
}
