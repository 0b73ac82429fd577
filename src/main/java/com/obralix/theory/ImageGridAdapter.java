/*
 * Gives a RecyclerView one image cell per entry of GalleryActivity's static frameIds array.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindImage. Binding shows
 * the frame resource for that position and attaches an ImageClickListener that carries the
 * position.
 */
package com.obralix.theory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.theory.eid.R;

public class ImageGridAdapter extends RecyclerView.Adapter {
    final GalleryActivity activity;

    public ImageGridAdapter(GalleryActivity theActivity) {
        this.activity = theActivity;
    }

    @Override
    public int getItemCount()
    {
        return GalleryActivity.frameIds.length ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        return createHolder(paramViewGroup, paramInt);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
        // The cast holds because createHolder is the only place this adapter makes holders.
        bindImage((ImageViewHolder)paramViewHolder, paramInt);
    }

    public void bindImage(ImageViewHolder paramImageViewHolder, int paramInt)
    {
        paramImageViewHolder.imageView.setImageResource(GalleryActivity.frameIds[paramInt]);
        // A new listener on each bind keeps the position right when a recycled holder is bound to
        // another row.
        paramImageViewHolder.imageView.setOnClickListener(new ImageClickListener(this, paramInt));
    }

    public ImageViewHolder createHolder(ViewGroup paramViewGroup, int paramInt)
    {
        return new ImageViewHolder(this.activity, LayoutInflater.from(this.activity).inflate(R.layout.image_item, paramViewGroup, false));
    }

}
