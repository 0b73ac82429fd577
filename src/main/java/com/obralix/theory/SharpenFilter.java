/*
 * Sharpens through ConvolutionMatrix with a fixed 3x3 kernel, divisor 1 and offset 127, returning
 * a new bitmap.
 */
package com.obralix.theory;

import android.graphics.Bitmap;

public class SharpenFilter {
    public static Bitmap sharpen(Bitmap source) {
        double kernel[][] = new double[][] { { -1D, 0.0D, -1D }, { 0.0D, 4D, 0.0D }, { -1D, 0.0D, -1D } };
        ConvolutionMatrix matrix = new ConvolutionMatrix(3);
        matrix.setKernel(kernel);
        matrix.divisor = 1.0D;
        // The offset puts a zero sum at mid-gray 127 before clamping.
        matrix.offset = 127D;
        return ConvolutionMatrix.apply(source, matrix);
    }
}
