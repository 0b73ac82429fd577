/*
 * Home screen that puts each of three actions behind a runtime permission and then runs it. Camera
 * capture and gallery pick return through onActivityResult, which stores the chosen path in
 * GalleryActivity.imagePath before opening that screen; the saved button opens LoadImage directly.
 * A background thread reads the promo feed at startup. Back shows the promo dialog once popupReady
 * is set, and otherwise closes the screen as usual.
 */
package com.obralix.theory;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.theory.eid.R;

import java.io.File;
import java.util.List;

/**
 * Home screen: take a photo, pick one or open the saved pictures, each once its permission is
 * held. The promo feed is read in the background and offered when the user leaves.
 */
public class MainActivity extends Activity implements Runnable {
    /**
     * Shared with the feed parser and AdManager: the parser fills this list and sets popupReady,
     * as the home test checks, and the promo grid and its taps index into the list.
     */
    static List<AppItem> popupImages;
    static boolean popupReady;
    /**
     * Chooses what runPendingAction starts: 1 is the camera, 2 the picker, 3 the saved pictures;
     * any other value starts nothing.
     */
    int pendingAction;
    AdManager adManager;
    // Where the camera writes the photo it takes.
    private final File cameraFile = new File(Environment.getExternalStorageDirectory(), "camera.jpg");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.camera).setOnClickListener(new CameraPermissionListener(this));
        findViewById(R.id.pick).setOnClickListener(new StoragePermissionListener(this));
        findViewById(R.id.saved).setOnClickListener(new SavePermissionListener(this));
        adManager = new AdManager(this);
        new Thread(this).start();
    }

    public void run() {
        new XmlDataParser().parseUrl(getString(R.string.feed_url));
    }

    void requestAppPermission(int requestCode, String permission) {
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            runPendingAction();
        else
            requestPermissions(new String[] { permission }, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is acted on. An empty grantResults, as a cancelled request gives,
        // starts nothing.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            runPendingAction();
    }

    private void runPendingAction() {
        if (pendingAction == 1)
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 1);
        else if (pendingAction == 2)
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        else if (pendingAction == 3)
            startActivity(new Intent(this, LoadImage.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        // The camera writes to cameraFile through EXTRA_OUTPUT, so the path comes from there and
        // data is not read. Any other request is treated as a pick, whose first row's DATA column
        // gives the file path.
        if (requestCode == 1) {
            GalleryActivity.imagePath = cameraFile.getPath();
        } else {
            Cursor cursor = getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            cursor.moveToFirst();
            GalleryActivity.imagePath = cursor.getString(0);
            cursor.close();
        }
        startActivity(new Intent(this, GalleryActivity.class));
    }

    @Override
    public void onBackPressed() {
        if (popupReady)
            adManager.showPromoDialog();
        else
            super.onBackPressed();
    }
}
