/*
 * Editor that decodes the photo at imgpath, scaled toward the screen size, and shows it under the
 * frame numbered by imgframe; one click listener serves all of its buttons. Effects open a gallery
 * of the photo and its sharpened copy, and a tap swaps that bitmap in and closes the dialog. Share
 * and wallpaper both render mainFrame, the photo with the frame over it, into a bitmap. Share
 * writes it as a JPEG to the app's folder for a send chooser, and wallpaper sets it after a yes.
 */
package com.obralix.theory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.theory.eid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Frame editor: the photo under the chosen frame, with effects, frame change, save, share and
 * wallpaper. The effects gallery's taps and the wallpaper dialog's yes come here.
 */
public class WeddingFrameActivity extends Activity implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {
    /**
     * Three frame backgrounds, indexed by imgframe; GalleryActivity reads this same array for its
     * grid.
     */
    static int[] frameIds = { R.drawable.frame1, R.drawable.frame2, R.drawable.frame3 };
    /**
     * Index into frameIds of the frame now shown. It is static, so it stays set after this
     * activity ends.
     */
    static int counter;
    static int counterMax;
    ImageView frameView;
    ImageView photoView;
    FrameLayout mainFrame;
    Button effectsButton;
    Button loadFramesButton;
    Button saveButton;
    Button shareButton;
    Button wallpaperButton;
    AlertDialog.Builder dialogBuilder;
    AlertDialog chooserDialog;
    Bitmap savedBitmap;
    Bitmap photo;
    String savedFileName;
    Bitmap[] effectBitmaps;
    int screenWidth;
    int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        initialize();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Must be 0 to 2 to index frameIds; with no extra it is 0, the first frame.
        counter = getIntent().getIntExtra("imgframe", 0);
        frameView.setBackgroundResource(frameIds[counter]);
        // Decoded at about the screen size.
        String path = getIntent().getStringExtra("imgpath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Uses the smaller of the two whole size ratios, so neither side drops below the screen's;
        // a photo no larger than the screen gives 0, raised to 1. BitmapFactory rounds the factor
        // down to a power of two. E.g. 4320x7680 on a 1080x1920 screen gives min(4, 4) = 4, a
        // 1080x1920 decode; 4000x3000 gives min(3, 1) = 1, full size.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / screenWidth, options.outHeight / screenHeight));
        options.inJustDecodeBounds = false;
        photo = BitmapFactory.decodeFile(path, options);
        photoView.setImageBitmap(photo);
    }

    // Finds the views and sets the buttons' listener; the photo, frame and effect stay as they are.
    void initialize() {
        mainFrame = findViewById(R.id.mainframe);
        frameView = findViewById(R.id.imageView1);
        photoView = findViewById(R.id.photo);
        effectsButton = findViewById(R.id.effects);
        loadFramesButton = findViewById(R.id.frames);
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share);
        wallpaperButton = findViewById(R.id.wallpaper);
        WeddingFrameClickListener listener = new WeddingFrameClickListener(this);
        effectsButton.setOnClickListener(listener);
        loadFramesButton.setOnClickListener(listener);
        saveButton.setOnClickListener(listener);
        shareButton.setOnClickListener(listener);
        wallpaperButton.setOnClickListener(listener);
    }

    /**
     * Builds the list before the adapter and listener so a tapped position indexes straight into
     * it: 0 is the photo as decoded, 1 its sharpened copy. Each call sharpens again and replaces
     * chooserDialog.
     */
    void processEffects() {
        effectBitmaps = new Bitmap[] { photo, SharpenFilter.sharpen(photo) };
        Gallery gallery = new Gallery(this);
        gallery.setAdapter(new WeddingFrameBitmapAdapter(this, this));
        gallery.setOnItemClickListener(this);
        chooserDialog = new AlertDialog.Builder(this).setTitle("Choose Effect").setView(gallery).create();
        chooserDialog.show();
    }

    // An effect tapped in the effects gallery.
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        photoView.setImageBitmap(effectBitmaps[paramInt]);
        chooserDialog.dismiss();
    }

    Bitmap captureView(View view) {
        // Takes the view's laid-out size, so the view must already be measured; createBitmap
        // rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    void shareImage() {
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            folder.mkdirs();
            // Named by the current milliseconds, so two writes within the same millisecond use one
            // file.
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(file);
            // Closes the stream even when compress throws; any IOException, including a folder
            // that could not be made, ends at the failure toast.
            try {
                captureView(mainFrame).compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } finally {
                stream.close();
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(send, "Share image"));
        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Image could not be shared", Toast.LENGTH_SHORT).show();
        }
    }

    void showWallpaperDialog() {
        // Only the yes button gets this activity as its listener, so onClick runs for yes alone;
        // no just closes the dialog.
        new AlertDialog.Builder(this).setMessage("Set this picture as wallpaper?")
                .setPositiveButton(android.R.string.yes, this).setNegativeButton(android.R.string.no, null).show();
    }

    // Yes in the wallpaper dialog.
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        try {
            WallpaperManager.getInstance(this).setBitmap(captureView(mainFrame));
            Toast.makeText(this, "Wallpaper is set", Toast.LENGTH_SHORT).show();
        } catch (IOException ex) {
            // A failed set shows no toast, only the stack trace.
            ex.printStackTrace();
        }
    }
}
