/*
 * Shows the tapped gallery file in LoadImage's savedImageView and stores its position.
 */
package com.obralix.theory;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class PreviewItemClickListener implements AdapterView.OnItemClickListener {
    final LoadImage owner;

    PreviewItemClickListener(LoadImage paramLoadImage)
    {
        this.owner = paramLoadImage;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        this.owner.galleryPosition = paramInt;
        this.owner.savedImageView.setImageURI(Uri.fromFile(this.owner.imageFiles[paramInt]));

        // The post-increment tests the old count, so the ad shows on the 1st, 4th, 7th tap and so
        // on.
        if (this.owner.tapCount++ % 3 == 0)
            this.owner.showAd();
    }
}
