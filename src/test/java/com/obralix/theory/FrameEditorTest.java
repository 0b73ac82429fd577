/*
 * Robolectric tests, with native graphics so pixels are real, of the frame editor and the frame
 * grid that opens it. Each test starts from an editor that openEditorOnAPhoto opens on a flat blue
 * PNG with the second frame. The tests click the editor's buttons and check the saved JPEG's
 * pixels, the frame chooser's two ways of applying a frame, the effect swap, the sharpen filter's
 * output, the share intent and the wallpaper.
 */
package com.obralix.theory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.theory.eid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {
    /**
     * The photo's single colour; saved images are checked for it at the centre, where the photo
     * shows through the frame.
     */
    private static final int PHOTO = Color.rgb(20, 60, 220);
    private String photoPath;
    private WeddingFrameActivity editor;

    @Before
    public void openEditorOnAPhoto() throws Exception {
        // Filled flat, so any sample size or scaling leaves the same colour at every inner pixel.
        Bitmap photo = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photoPath = file.getPath();
        // imgframe 1 selects frame2 from frameIds.
        editor = Robolectric.buildActivity(WeddingFrameActivity.class, new Intent()
                .putExtra("imgpath", photoPath).putExtra("imgframe", 1)).setup().get();
    }

    /**
     * Compares red, green and blue with a tolerance under 16 each, since JPEG compression shifts
     * colours; alpha is not compared.
     */
    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " != " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 16);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 16);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    /**
     * Runs the main looper's queued tasks, such as work a dialog or gallery posts, before the
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameGridOpensTheEditorWithTheTappedFrame() {
        GalleryActivity.imagePath = photoPath;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        // GalleryActivity sets the RecyclerView as its whole content view, so it is the content
        // frame's first child.
        RecyclerView grid = (RecyclerView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping position 2 must start the editor with imgframe 2 and the same imagePath, and
        // finish the grid.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WeddingFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photoPath, next.getStringExtra("imgpath"));
        assertEquals(2, next.getIntExtra("imgframe", -1));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void saveWritesThePhotoInTheChosenFrameAsJpeg() {
        editor.saveButton.performClick();
        // Saved files are expected in the Wedding Frames folder of external storage, exactly one
        // of them here.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Wedding Frames").listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.mainFrame.getWidth(), jpeg.getWidth());
        // The centre pixel must carry the photo and the pixel at (4, 4) the frame's own colour,
        // both within the JPEG tolerance.
        assertNear(PHOTO, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
        assertNear(Color.rgb(200, 60, 110), jpeg.getPixel(4, 4));
        // Exact text, the two spaces included.
        assertEquals("Image is Saved in  Wedding Frames", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chooserSetsTheFrameByApplyAndByTap() {
        editor.loadFramesButton.performClick();
        Gallery frames = (Gallery) editor.chooserDialog.findViewById(R.id.gallerydlg);
        assertEquals(3, frames.getAdapter().getCount());
        // Selecting position 2 and idling lets the gallery settle on it, so the apply button sets
        // frame3; a plain tap on position 0 then sets frame1. Each way must also close the
        // chooser.
        frames.setSelection(2);
        idle();
        editor.chooserDialog.findViewById(R.id.seldlgframe).performClick();
        assertEquals(R.drawable.frame3, shadowOf(editor.frameView.getBackground()).getCreatedFromResId());
        assertFalse(editor.chooserDialog.isShowing());

        editor.loadFramesButton.performClick();
        ((Gallery) editor.chooserDialog.findViewById(R.id.gallerydlg)).performItemClick(null, 0, 0);
        assertEquals(R.drawable.frame1, shadowOf(editor.frameView.getBackground()).getCreatedFromResId());
        assertFalse(editor.chooserDialog.isShowing());
    }

    @Test
    public void effectTapPutsTheSharpenedPhotoInPlace() {
        editor.effectsButton.performClick();
        assertEquals(2, editor.effectBitmaps.length);
        ((Gallery) shadowOf(editor.chooserDialog).getView()).performItemClick(null, 1, 1);
        assertSame(editor.effectBitmaps[1], ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap());
        assertFalse(editor.chooserDialog.isShowing());
    }

    @Test
    public void sharpenGivesMidGreyOnFlatAreasClampsAndLeavesTheBorderUnset() {
        // On a flat 4x4 grey the inner pixels must come out mid-grey 127, and the one-pixel border
        // stays 0, fully transparent. A lone white or black centre keeps its extreme value, so
        // results stay within 0..255.
        Bitmap flat = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        flat.eraseColor(Color.rgb(200, 200, 200));
        Bitmap sharpened = SharpenFilter.sharpen(flat);
        assertEquals(Color.rgb(127, 127, 127), sharpened.getPixel(1, 1));
        assertEquals(0, sharpened.getPixel(0, 0));
        assertEquals(0, sharpened.getPixel(3, 2));
        Bitmap spot = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        spot.eraseColor(Color.BLACK);
        spot.setPixel(1, 1, Color.WHITE);
        assertEquals(Color.WHITE, SharpenFilter.sharpen(spot).getPixel(1, 1));
        spot.eraseColor(Color.WHITE);
        spot.setPixel(1, 1, Color.BLACK);
        assertEquals(Color.BLACK, SharpenFilter.sharpen(spot).getPixel(1, 1));
    }

    @Test
    public void shareSendsTheFramedPhotoAsJpeg() {
        editor.shareButton.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT. Its stream Uri is a file path,
        // which is decoded to check that its width matches mainFrame.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(editor.mainFrame.getWidth(), BitmapFactory.decodeFile(stream.getPath()).getWidth());
    }

    @Test
    public void wallpaperIsSetOnYesOnly() {
        WallpaperManager wallpapers = WallpaperManager.getInstance(editor);
        editor.wallpaperButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        editor.wallpaperButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(editor.mainFrame.getWidth(), shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper is set", ShadowToast.getTextOfLatestToast());
    }
}
