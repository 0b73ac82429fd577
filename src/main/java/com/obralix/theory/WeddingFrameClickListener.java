/*
 * Handles the buttons of the frame editing screen by checking which of the activity's stored
 * button fields the clicked view is. The effects, share and wallpaper buttons call activity
 * methods. The frames button builds a chooser dialog with a gallery of frame resources, whose
 * listeners share a static index and write to the activity's frameView. The save button captures
 * the main frame layout as a bitmap, writes it as a JPEG to an app-named folder on external
 * storage and asks the media scanner to index it.
 */
package com.obralix.theory;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.Toast;

import com.theory.eid.R;

import java.io.File;
import java.io.FileOutputStream;

public class WeddingFrameClickListener implements View.OnClickListener{
    final WeddingFrameActivity activity;

    public WeddingFrameClickListener(WeddingFrameActivity theActivity)   {
        this.activity = theActivity;
    }

    public void onClick(View paramView)
    {
        // Views are compared by reference, so only the exact button objects stored on the activity
        // match, and any other view does nothing.
        if (paramView == this.activity.effectsButton) {
            this.activity.processEffects();
        } else if (paramView == this.activity.loadFramesButton) {
            LayoutInflater theInflater = LayoutInflater.from(this.activity);
            View theView = theInflater.inflate(R.layout.dialoggallery, null);
            // The builder and the dialog are kept on the activity so the gallery and button
            // listeners can close the dialog later.
            this.activity.dialogBuilder = new AlertDialog.Builder(this.activity).setView(theView).setTitle("Choose Frame here...");
            Gallery theGallery = theView.findViewById(R.id.gallerydlg);
            Button applyButton = theView.findViewById(R.id.seldlgframe);
            theGallery.setAdapter(new WeddingFrameResourceAdapter(this.activity, this.activity));
            theGallery.setOnItemSelectedListener(new FrameSelectedListener(this));
            theGallery.setOnItemClickListener(new FrameItemClickListener(this));
            applyButton.setOnClickListener(new ApplyFrameClickListener(this));
            this.activity.chooserDialog = this.activity.dialogBuilder.create();
            this.activity.chooserDialog.show();
        } else if (paramView == this.activity.saveButton) {
            this.activity.initialize();
            // The frame views are looked up again after initialize and before the capture.
            this.activity.mainFrame = this.activity.findViewById(R.id.mainframe);
            this.activity.frameView = this.activity.findViewById(R.id.imageView1);
            Log.v("savebut clicked", "");
            this.activity.mainFrame.setDrawingCacheEnabled(true);
            this.activity.savedBitmap = activity.captureView(this.activity.mainFrame);
            try {
                // The folder is named by the app_name string; mkdirs just returns false when the
                // folder already exists.
                File folder = new File(Environment.getExternalStorageDirectory() + "/" + this.activity.getResources().getString(R.string.app_name)+"/");
                folder.mkdirs();
                // Naming files by the current time in milliseconds keeps successive saves from
                // overwriting each other.
                this.activity.savedFileName = (Long.toString(System.currentTimeMillis()) + ".jpg");
                Log.d("image", "" + activity.savedFileName);
                File file = new File(folder, activity.savedFileName);
                FileOutputStream theStream = new FileOutputStream(file);
                try {
                    activity.savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, theStream);
                    theStream.flush();
                } finally {
                    // Closing in finally frees the file even when compress or flush throws, and
                    // the outer catch then shows the failure toast.
                    theStream.close();
                }
                // The scan makes the new file visible to gallery apps through the media store.
                MediaScannerConnection.scanFile(this.activity, new String[]{ file.toString() }, null, new ScanCompletedListener(this));
                Toast.makeText(this.activity.getApplicationContext(), "Image is Saved in  " + file.getParentFile().getName(), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this.activity.getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
            }
        } else if (paramView == this.activity.shareButton) {
            Log.v("Textbut clicked", "");
            this.activity.shareImage();
        } else if (paramView == this.activity.wallpaperButton) {
            this.activity.showWallpaperDialog();
        }
    }
}
