/*
 * Applies the frame picked in the chooser dialog to the activity's frame view, then closes the
 * dialog.
 */
package com.obralix.theory;

import android.view.View;

class ApplyFrameClickListener implements View.OnClickListener {
    final WeddingFrameClickListener parentListener;

    ApplyFrameClickListener(WeddingFrameClickListener theListener)   {
        this.parentListener = theListener;
    }

    public void onClick(View paramView)
    {
        // The index comes from the static counter that the gallery's selection and click listeners
        // update.
        this.parentListener.activity.frameView.setBackgroundResource(WeddingFrameActivity.frameIds[WeddingFrameActivity.counter]);
        this.parentListener.activity.chooserDialog.dismiss();
    }
}
