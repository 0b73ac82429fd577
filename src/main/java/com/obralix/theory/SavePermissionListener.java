/*
 * On click, stores pending action 3 on the main activity, then requests the external storage write
 * permission under request code 100.
 */
package com.obralix.theory;

import android.view.View;

class SavePermissionListener implements View.OnClickListener {
    final MainActivity owner;

    SavePermissionListener(MainActivity paramMainActivity)
    {
        this.owner = paramMainActivity;
    }

    public void onClick(View paramView)
    {
        this.owner.pendingAction = 3;
        this.owner.requestAppPermission(100, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
