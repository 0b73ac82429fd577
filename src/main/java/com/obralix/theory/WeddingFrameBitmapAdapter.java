/*
 * Feeds a Gallery with WeddingFrameActivity's effectBitmaps, building a new ImageView on each call
 * that stretches its bitmap to half the screen width by half the screen height.
 */
package com.obralix.theory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class WeddingFrameBitmapAdapter extends BaseAdapter{
    final WeddingFrameActivity activity;
    private Context context;

    public WeddingFrameBitmapAdapter(WeddingFrameActivity theActivity, Context theContext)  {
        this.activity = theActivity;
        this.context = theContext;
    }

    public int getCount()
    {
        return this.activity.effectBitmaps.length;
    }

    public Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ImageView localImageView = new ImageView(this.context);
        // Holds the position of whichever view was built last; views are built as they scroll into
        // sight, so this need not be the last index.
        WeddingFrameActivity.counterMax = paramInt;
        localImageView.setImageBitmap(this.activity.effectBitmaps[paramInt]);
        // Example: a 1080 by 1920 screen gives 540 by 960 pixel views.
        localImageView.setLayoutParams(new Gallery.LayoutParams(this.activity.screenWidth / 2, this.activity.screenHeight / 2));
        localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return localImageView;
    }
}
