/*
 * Opens WeddingFrameActivity with the gallery's static image path and the tapped cell's position
 * as extras, then finishes the gallery activity so it is removed from the back stack.
 */
package com.obralix.theory;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    ImageClickListener(ImageGridAdapter paramImageGridAdapter, int paramInt) {
        this.adapter = paramImageGridAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        this.adapter.activity.startActivity(
                new Intent(this.adapter.activity, WeddingFrameActivity.class).
                        putExtra("imgpath", GalleryActivity.imagePath).putExtra("imgframe", this.position));

        this.adapter.activity.finish();
    }
}
