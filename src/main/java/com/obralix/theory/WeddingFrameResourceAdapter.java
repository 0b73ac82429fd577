/*
 * Feeds the frame chooser Gallery with one stretched ImageView per drawable id in
 * WeddingFrameActivity's static frameIds array, building a new view on each call.
 */
package com.obralix.theory;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.theory.eid.R;

public class WeddingFrameResourceAdapter extends BaseAdapter {
    final WeddingFrameActivity activity;
    private Context context;
    private int galleryStyleId;

    public WeddingFrameResourceAdapter(WeddingFrameActivity theActivity, Context theContext) {
        this.activity = theActivity;
        this.context = theContext;
        TypedArray localTypedArray = theActivity.obtainStyledAttributes(R.styleable.MyGallery);
        // Reads the galleryItemBackground resource id from the MyGallery styled attributes, or 0
        // if it is unset.
        this.galleryStyleId = localTypedArray.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
        localTypedArray.recycle();
    }

    public int getCount()
    {
        return WeddingFrameActivity.frameIds.length ;
    }

    public Object getItem(int paramInt) {
        // Items are identified by position alone: getItem boxes the index and getItemId returns
        // it.
        return Integer.valueOf(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ImageView localImageView = new ImageView(this.context);
        localImageView.setImageResource(WeddingFrameActivity.frameIds[paramInt]);
        // FIT_XY stretches each frame to the view's bounds without keeping its aspect ratio.
        localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return localImageView;
    }
}
