package com.obralix.theory;

/**
 * Actions of the promo dialog's button.
 */
class DialogActions {
    // Leaves the app: the activity that showed the dialog finishes.
    static void handleClick(AdManager owner) {
        // owner.activity is the activity passed to the AdManager constructor.
        owner.activity.finish();
    }
}
