/*
 * Runs a 3x3 convolution over a bitmap's red, green and blue channels and keeps each center
 * pixel's alpha. An instance holds the kernel weights, a divisor and an offset, and setKernel
 * copies a 3x3 array into the kernel. The static apply reads every full 3x3 window of the source
 * and writes the scaled, clamped sum to the window's center pixel in a new bitmap.
 */
package com.obralix.theory;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionMatrix
{
    public double divisor = 1.0D;
    public double[][] kernel;
    public double offset = 1.0D;

    public ConvolutionMatrix(int size)
    {
        // The array is size by size, but setKernel and apply touch only the top-left 3x3 cells, so
        // size must be at least 3.
        this.kernel = new double[size][size];
    }

    // Applies the 3x3 kernel; the one-pixel border of the result is left unset.
    public static Bitmap apply(Bitmap source, ConvolutionMatrix matrix)
    {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
        int[][] window = new int[3][3];
        // Each loop stops two short of the edge so x+2 and y+2 stay inside the source; a source
        // narrower or shorter than 3 pixels gets no result pixels set.
        for (int y = 0; y < height - 2; y++)
        {
            for (int x = 0; x < width - 2; x++)
            {
                for (int i = 0; i < 3; i++)
                {
                    for (int j = 0; j < 3; j++)
                    {
                        // window[i][j] is the pixel i columns right and j rows down from (x, y),
                        // so the kernel's first index runs along x.
                        window[i][j] = source.getPixel(x + i, y + j);
                    }
                }
                int alpha = Color.alpha(window[1][1]);
                int blueSum = 0;
                int greenSum = 0;
                int redSum = 0;
                for (int i = 0; i < 3; i++)
                {
                    for (int j = 0; j < 3; j++)
                    {
                        // Each sum is truncated to int after every weighted term is added, not
                        // once at the end.
                        redSum = (int)(redSum + Color.red(window[i][j]) * matrix.kernel[i][j]);
                        greenSum = (int)(greenSum + Color.green(window[i][j]) * matrix.kernel[i][j]);
                        blueSum = (int)(blueSum + Color.blue(window[i][j]) * matrix.kernel[i][j]);
                    }
                }
                // Example: a sum of 300 with divisor 1 and offset 127 gives 427, clamped to 255; a
                // sum of -200 gives -73, clamped to 0.
                int red = (int)(redSum / matrix.divisor + matrix.offset);
                if (red < 0)
                    red = 0;
                else if (red > 255)
                    red = 255;
                int green = (int)(greenSum / matrix.divisor + matrix.offset);
                if (green < 0)
                    green = 0;
                else if (green > 255)
                    green = 255;
                int blue = (int)(blueSum / matrix.divisor + matrix.offset);
                if (blue < 0)
                    blue = 0;
                else if (blue > 255)
                    blue = 255;
                result.setPixel(x + 1, y + 1, Color.argb(alpha, red, green, blue));
            }
        }
        return result;
    }

    public void setKernel(double[][] values)
    {
        for (int i = 0; i < 3; i++)
        {
            for (int j = 0; j < 3; j++)
            {
                this.kernel[i][j] = values[i][j];
            }
        }
    }
}
