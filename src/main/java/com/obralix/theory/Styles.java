package com.obralix.theory;

/**
 * Styleables read with obtainStyledAttributes.
 */
class Styles {
    // Index 0: the background of a Gallery item.
    static final int[] MyGallery = { android.R.attr.galleryItemBackground };
}
