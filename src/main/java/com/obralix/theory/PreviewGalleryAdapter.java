/*
 * Feeds a Gallery with one thumbnail per file in the LoadImage activity's imageFiles array. The
 * constructor reads the galleryItemBackground resource from the MyGallery styled attributes once.
 * getView then builds a new ImageView on each call, loads the file through its URI, sizes it to a
 * third of the screen width by a quarter of it and applies that background.
 */
package com.obralix.theory;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.theory.eid.R;

public class PreviewGalleryAdapter extends BaseAdapter {
    final LoadImage owner;
    private Context context;
    private int styleId;

    public PreviewGalleryAdapter(LoadImage paramLoadImage, Context theContext) {
        this.owner = paramLoadImage;
        this.context = theContext;
        TypedArray localTypedArray = paramLoadImage.obtainStyledAttributes(R.styleable.MyGallery);
        this.styleId = localTypedArray.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
        // The TypedArray is recycled right after the one value is read, because it is a shared
        // resource.
        localTypedArray.recycle();
    }

    public int getCount()
    {
        return this.owner.imageFiles.length;
    }

    public Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ImageView localImageView = new ImageView(this.context);
        try {
            localImageView.setImageURI(Uri.fromFile(this.owner.imageFiles[paramInt]));
            // Example: a screen 1080 pixels wide gives thumbnails of 360 by 270 pixels.
            localImageView.setLayoutParams(new Gallery.LayoutParams(this.owner.screenWidth / 3, this.owner.screenWidth / 4));
            localImageView.setBackgroundResource(this.styleId);
            return localImageView;
        } catch (Exception localException) {
        }
        return localImageView;
    }
}
