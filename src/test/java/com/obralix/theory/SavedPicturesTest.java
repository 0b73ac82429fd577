/*
 * Robolectric tests of the saved-pictures screen, reached as a user would. Pictures are first
 * saved by clicking save in a real editor, then LoadImage is opened from the intent that the home
 * screen's saved button starts. The tests check the listing and preview, the ad rhythm on
 * thumbnail taps, and an empty folder.
 */
package com.obralix.theory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;

import com.google.android.gms.ads.InterstitialAd;
import com.theory.eid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest {
    private LoadImage openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With storage granted, the click starts LoadImage at once, and that intent is then built
        // into the activity.
        shadowOf(home.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        home.findViewById(R.id.saved).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(LoadImage.class, next).setup().get();
    }

    private void saveTwoPicturesInTheEditor() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No imgframe extra, so the editor uses frame index 0.
        WeddingFrameActivity editor = Robolectric.buildActivity(WeddingFrameActivity.class,
                new Intent().putExtra("imgpath", photo.getPath())).setup().get();
        editor.saveButton.performClick();
        // Idling a second between the two saves moves the clock on, so the second save is taken at
        // a later time; the tests then expect two files.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.saveButton.performClick();
    }

    @Test
    public void savedPicturesAreListedAndTheTappedOnePreviewed() throws Exception {
        saveTwoPicturesInTheEditor();
        LoadImage saved = openFromHome();
        assertEquals(2, saved.imageFiles.length);
        Gallery thumbnails = (Gallery) saved.findViewById(R.id.gallery);
        assertEquals(2, thumbnails.getAdapter().getCount());
        // Tapping the second thumbnail must record position 1 and put a drawable in the preview.
        thumbnails.performItemClick(null, 1, 1);
        assertEquals(1, saved.galleryPosition);
        assertNotNull(saved.savedImageView.getDrawable());
    }

    @Test
    public void adShowsOnTheFirstTapAndEveryThirdAfter() throws Exception {
        saveTwoPicturesInTheEditor();
        LoadImage saved = openFromHome();
        Gallery thumbnails = (Gallery) saved.findViewById(R.id.gallery);
        for (int tap = 0; tap < 7; tap++) {
            InterstitialAd before = saved.adManager.interstitial;
            thumbnails.performItemClick(null, tap % 2, tap % 2);
            // An ad must show on taps 0, 3 and 6 and on no other. A shown ad is detected by
            // AdManager holding a different interstitial after the tap.
            if (tap % 3 == 0)
                assertNotSame("ad on tap " + tap, before, saved.adManager.interstitial);
            else
                assertSame("no ad on tap " + tap, before, saved.adManager.interstitial);
            // Idling lets queued ad work run before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nothingSavedYetListsNothing() {
        LoadImage saved = openFromHome();
        // Without the folder, listFiles gives null, which LoadImage turns into an empty array, so
        // the gallery has no items.
        assertEquals(0, saved.imageFiles.length);
        assertEquals(0, ((Gallery) saved.findViewById(R.id.gallery)).getAdapter().getCount());
    }
}
