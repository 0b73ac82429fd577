/*
 * Lists the files in the external-storage folder named by app_name and feeds them to a thumbnail
 * gallery. A tap listener previews one in savedImageView and shows ads through adManager, whose
 * first ad starts loading in onCreate.
 */
package com.obralix.theory;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.theory.eid.R;

import java.io.File;

/**
 * Saved pictures: thumbnails of what the editor saved, and a large preview of the tapped one.
 */
public class LoadImage extends Activity {
    /**
     * Holds the folder's entries in whatever order listFiles gives, which Java does not fix. Once
     * onCreate has run this is an empty array, never null.
     */
    File[] imageFiles;
    int screenWidth;
    ImageView savedImageView;
    int galleryPosition;
    int tapCount;
    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        imageFiles = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // No folder yet: nothing saved.
        if (imageFiles == null)
            imageFiles = new File[0];
        savedImageView = findViewById(R.id.savedImage);
        Gallery gallery = findViewById(R.id.gallery);
        gallery.setAdapter(new PreviewGalleryAdapter(this, this));
        gallery.setOnItemClickListener(new PreviewItemClickListener(this));
        adManager = new AdManager(this);
    }

    void showAd() {
        adManager.showAd();
    }
}
