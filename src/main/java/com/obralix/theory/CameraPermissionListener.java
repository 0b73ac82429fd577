/*
 * On click, stores pending action 1 on the main activity, then requests the camera permission
 * under request code 100.
 */
package com.obralix.theory;

import android.view.View;

class CameraPermissionListener implements View.OnClickListener {
    final MainActivity owner;

    CameraPermissionListener(MainActivity paramMainActivity)
    {
        this.owner = paramMainActivity;
    }

    public void onClick(View paramView)
    {
        this.owner.pendingAction = 1;
        this.owner.requestAppPermission(100, "android.permission.CAMERA");
    }
}
