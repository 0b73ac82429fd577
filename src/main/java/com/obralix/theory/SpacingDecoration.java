/*
 * Gives every RecyclerView item the same spacing on all four sides, set either in pixels or from a
 * dimension resource.
 */
package com.obralix.theory;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    final GalleryActivity activity;
    private int spacing;

    public SpacingDecoration(GalleryActivity theActivity, int paramInt) {
        this.activity = theActivity;
        this.spacing = paramInt;
    }

    public SpacingDecoration(GalleryActivity theActivity, Context theContext, int spaceId)   {
        // getDimensionPixelSize turns the dimension into whole pixels for the current screen
        // density.
        this(theActivity, theContext.getResources().getDimensionPixelSize(spaceId));
    }

    @Override
    public void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState)
    {
        super.getItemOffsets(paramRect, paramView, paramRecyclerView, paramState);
        // This replaces whatever the superclass set; adjacent items end up twice the spacing
        // apart, since each one adds its own.
        paramRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
