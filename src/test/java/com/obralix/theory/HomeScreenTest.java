/*
 * Robolectric tests of the home screen: the permission gating of its three buttons, camera and
 * picker results reaching the frame grid, the promo feed filling the back-button dialog, and
 * AdManager's load-and-show cycle. A fake media store answers picker queries. A local HTTP server
 * serves the promo feed and its icons from stubs/promo. Each test starts from a fresh MainActivity
 * with popupReady cleared.
 */
package com.obralix.theory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;
import com.theory.eid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String CAMERA = "android.permission.CAMERA";
    /**
     * A single granted result, as the platform passes back for one requested permission.
     */
    private static final int[] GRANTED = { PackageManager.PERMISSION_GRANTED };
    private MainActivity home;

    @Before
    public void launch() {
        // popupReady is static, so it is set to a known value before each launch.
        MainActivity.popupReady = false;
        // Registers MediaStoreAnswers under the media store authority, so the home screen's query
        // for a picked image reaches it.
        Robolectric.setupContentProvider(MediaStoreAnswers.class, MediaStore.AUTHORITY);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void grant(String permission) {
        // Grants through the shadow application, so checkSelfPermission reports the permission
        // held and the action runs at once.
        shadowOf(home.getApplication()).grantPermissions(permission);
    }

    private Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void savedPicturesOpenOnceStorageIsHeld() {
        grant(STORAGE);
        home.findViewById(R.id.saved).performClick();
        assertEquals(LoadImage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cameraWaitsForThePermissionAndDenialStartsNothing() {
        home.findViewById(R.id.camera).performClick();
        // Without the permission, the request shows up as a started ACTION_REQUEST_PERMISSIONS
        // intent. A denied result starts nothing, and a granted one under code 100 starts the
        // capture.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        home.onRequestPermissionsResult(100, new String[] { CAMERA }, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(nextStarted());
        grant(CAMERA);
        home.onRequestPermissionsResult(100, new String[] { CAMERA }, GRANTED);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted().getAction());
    }

    @Test
    public void cameraPhotoOpensTheFrameChooserAndCancelOpensNothing() {
        grant(CAMERA);
        home.findViewById(R.id.camera).performClick();
        Intent camera = nextStarted();
        // A cancelled result returns early. An OK one opens the frame grid with the camera file's
        // path even though the data intent is empty, since the camera branch never reads it.
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, new Intent());
        assertNull(nextStarted());
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(GalleryActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "camera.jpg").getPath(), GalleryActivity.imagePath);
    }

    /** The media store: a picked image's file path, and no content Uri for the camera's file. */
    public static class MediaStoreAnswers extends ContentProvider {
        public boolean onCreate() { return true; }
        public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        /**
         * Returns one row with one value for the requested column, built from the Uri's last
         * segment: a Uri ending in 42 gives /sdcard/DCIM/42.jpg.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] { "/sdcard/DCIM/" + uri.getLastPathSegment() + ".jpg" });
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedImagePathReachesTheFrameChooser() {
        grant(STORAGE);
        home.findViewById(R.id.pick).performClick();
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picker's result carries only this Uri, so the path must come from the provider's
        // DATA row.
        Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42"));
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(GalleryActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("/sdcard/DCIM/42.jpg", GalleryActivity.imagePath);
    }

    private String serve(String feed) throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath();
            // The feed's localhost:8000 addresses are rewritten to this server, so the icons it
            // names are fetched from here. Any other path /x is answered with the file
            // stubs/promo/x.
            byte[] body = name.equals("/feed.xml") ? feed.replace("http://localhost:8000", base).getBytes()
                    : Files.readAllBytes(Paths.get("stubs/promo" + name));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return base + "/feed.xml";
    }

    @Test
    public void feedFillsThePromoDialogWhoseAppsOpenTheStoreAndWhoseButtonLeaves() throws Exception {
        // Parses on the test thread, so the results are in place when parseUrl returns: two apps,
        // the first titled Sunset Frames with a 48-pixel-wide icon.
        new XmlDataParser().parseUrl(serve(new String(Files.readAllBytes(Paths.get("stubs/promo/feed.xml")))));
        assertTrue(MainActivity.popupReady);
        assertEquals(2, MainActivity.popupImages.size());
        AppItem first = MainActivity.popupImages.get(0);
        assertEquals("Sunset Frames", first.getTitle());
        assertEquals("com.example.bluecollage", MainActivity.popupImages.get(1).getPackageName());
        assertEquals(48, first.getBitmap().getWidth());

        // With the feed read, back shows the promo grid instead of finishing. Tapping the second
        // app opens its store page, and the Exit button finishes the activity once the looper has
        // run.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = (GridView) shadowOf(dialog).getView();
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.bluecollage", nextStarted().getDataString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void brokenFeedLeavesBackClosingTheApp() throws Exception {
        // A truncated document must leave popupReady false, so back closes the app as usual.
        new XmlDataParser().parseUrl(serve("<mainlist><promoapp><appname>x</app"));
        assertFalse(MainActivity.popupReady);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void adLoadsShowsClosesAndTheNextLoads() {
        // A new AdManager starts loading at once, and showAd before that ad has loaded must
        // replace it with one that shows on load. After idling, that ad has been shown and
        // replaced by a loaded one. Each further showAd of a loaded ad leaves a fresh, not yet
        // loaded ad, which loads on the next idle.
        AdManager ads = new AdManager(home);
        InterstitialAd pending = ads.interstitial;
        ads.showAd();
        assertNotSame(pending, ads.interstitial);
        InterstitialAd showAfterLoad = ads.interstitial;
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame("shown once loaded, then replaced", showAfterLoad, ads.interstitial);
        assertTrue(ads.interstitial.isLoaded());
        for (int shown = 0; shown < 2; shown++) {
            InterstitialAd loaded = ads.interstitial;
            ads.showAd();
            assertNotSame(loaded, ads.interstitial);
            assertFalse(ads.interstitial.isLoaded());
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(ads.interstitial);
        }
    }
}
