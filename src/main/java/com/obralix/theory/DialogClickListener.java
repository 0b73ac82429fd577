/*
 * Passes a press of any dialog button, whichever one it is, to DialogActions.handleClick with the
 * stored ad manager.
 */
package com.obralix.theory;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final AdManager owner;

    DialogClickListener(AdManager paramAdManager) {
        this.owner = paramAdManager;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        DialogActions.handleClick(this.owner);
    }
}
