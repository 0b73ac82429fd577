/*
 * Holds one gallery cell's ImageView, found by the image_view id in the inflated layout, together
 * with the GalleryActivity that created it.
 */
package com.obralix.theory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.theory.eid.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    final GalleryActivity activity;
    public ImageView imageView;

    public ImageViewHolder(GalleryActivity theActivity, View paramView) {
        super(paramView);
        this.activity = theActivity;
        this.imageView = paramView.findViewById(R.id.image_view);
    }
}
