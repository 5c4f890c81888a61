/*
 * Runs DataUtils' colour matrix and image filter on tiny real bitmaps under Robolectric's native
 * graphics and checks single pixels.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** DataUtils' bitmap filters on real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataUtilsBitmapTest {

    @Test
    public void colorMatrixSwapsRedAndBlueAndScalesTheAlphaOffset() {
        Bitmap bitmap = Bitmap.createBitmap(new int[] {Color.rgb(200, 100, 10)}, 1, 1, Bitmap.Config.ARGB_8888);
        // The matrix made with true keeps green at 100 and alpha opaque, as the first check shows;
        // moving the 1s for red and blue turns (200, 100, 10) into (10, 100, 200).
        ColorMatrixSpec swap = new ColorMatrixSpec(true);
        swap.values[0][0] = 0f;
        swap.values[2][2] = 0f;
        swap.values[0][2] = 1f;
        swap.values[2][0] = 1f;
        assertEquals(Color.rgb(10, 100, 200), DataUtils.applyColorMatrix(swap, bitmap).getPixel(0, 0));
        // Entry [4][3] adds an offset to alpha scaled by 255: 255 − 0.5 × 255 = 127.5, so 128
        // within a tolerance of 1 for either rounding.
        swap.values[4][3] = -0.5f;
        assertEquals(128, Color.alpha(DataUtils.applyColorMatrix(swap, bitmap).getPixel(0, 0)), 1);
    }

    @Test
    public void imageFilterClearsTheKeyedRangeReplacesPairsAndThresholds() {
        int[] colors = {Color.rgb(10, 20, 30), Color.rgb(100, 0, 0), Color.rgb(100, 100, 100)};
        Bitmap bitmap = Bitmap.createBitmap(colors, 3, 1, Bitmap.Config.ARGB_8888);
        FilterSpec spec = new FilterSpec();
        spec.colorKey = new ColorKeySpec(new ColorKey(255, 0, 0, 0), new ColorKey(255, 50, 50, 50));
        spec.colorPairs = new ColorPair[] {new ColorPair(new ColorKey(255, 100, 0, 0), new ColorKey(255, 0, 0, 200))};
        spec.threshold = 0.5f;
        // (10, 20, 30) lies inside the key range and becomes transparent, (100, 0, 0) matches the
        // pair and ends white after the 0.5 threshold, and grey (100, 100, 100) ends black.
        Bitmap result = DataUtils.applyImageFilter(bitmap, spec);
        assertEquals(0, Color.alpha(result.getPixel(0, 0)));
        assertEquals(Color.WHITE, result.getPixel(1, 0));
        assertEquals(Color.BLACK, result.getPixel(2, 0));
    }
}
