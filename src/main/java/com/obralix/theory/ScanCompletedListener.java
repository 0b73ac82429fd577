/*
 * Receives the callback when the media scanner finishes a file saved by WeddingFrameClickListener;
 * the scanned path and URI are not used.
 */
package com.obralix.theory;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final WeddingFrameClickListener parentListener;

    ScanCompletedListener(WeddingFrameClickListener theListener) {
        this.parentListener = theListener;
    }

    public void onScanCompleted(String paramString, Uri paramUri)
    {
    }
}
