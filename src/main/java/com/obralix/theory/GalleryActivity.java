package com.obralix.theory;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.theory.eid.R;

/**
 * Frame chooser: a grid of the frames; tapping one opens the editor with the photo at imagePath.
 */
public class GalleryActivity extends Activity {
    /**
     * This is the editor's own array, so every grid cell is a frame index the editor accepts.
     */
    static int[] frameIds = WeddingFrameActivity.frameIds;
    /**
     * Static: the home screen sets it before starting this activity, and it is not passed in the
     * intent.
     */
    static String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code with no layout. The tests find it as the content view's first child.
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new ImageGridAdapter(this));
        grid.addItemDecoration(new SpacingDecoration(this, this, R.dimen.spacing));
        setContentView(grid);
    }
}
