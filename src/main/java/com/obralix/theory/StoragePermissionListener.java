/*
 * On click, stores pending action 2 on the main activity, then requests the external storage write
 * permission under request code 100.
 */
package com.obralix.theory;

import android.view.View;

class StoragePermissionListener
        implements View.OnClickListener
{
    final MainActivity owner;

    StoragePermissionListener(MainActivity paramMainActivity)
    {
        this.owner = paramMainActivity;
    }

    public void onClick(View paramView)
    {
        this.owner.pendingAction = 2;
        this.owner.requestAppPermission(100, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
