/*
 * Decodes a 90 x 160 drawable through BitmapHelper with several target sizes and checks the
 * resulting dimensions against the expected power-of-two sample size.
 */
package com.pelviro.helper;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.pelviro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pages' images are sampled down by powers of two, never below the size asked for. */
@RunWith(RobolectricTestRunner.class)
public class BitmapHelperTest {

    @Test
    public void samplesDownWhileBothSidesStayLargeEnough() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The placeholder is 90 x 160.
        Bitmap half = BitmapHelper.decodeSampledBitmapFromResource(res, R.drawable.coolsea, 40, 70);
        assertEquals(45, half.getWidth());
        assertEquals(80, half.getHeight());
        // For 20 x 40 the sample size reaches 4, since 45 x 80 still covers the target, and 90 / 4
        // truncates to 22.
        Bitmap quarter = BitmapHelper.decodeSampledBitmapFromResource(res, R.drawable.coolsea, 20, 40);
        assertEquals(22, quarter.getWidth());
        // A width of 46 stops any halving, since 45 is already too narrow, so the sample size
        // stays 1.
        Bitmap full = BitmapHelper.decodeSampledBitmapFromResource(res, R.drawable.coolsea, 46, 70);
        assertEquals(90, full.getWidth());
    }
}
