package com.zalravia.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsScreenWidthTest {

    @Test
    // The widths are read once, when AppConstants loads; a sandbox of its own (keyed by its
    // instrumentation) loads it on this screen, whatever screen an earlier test loaded it on.
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", instrumentedPackages = "com.zalravia.base.utils")
    public void quarterOfA1080PixelWidthLessTheDpOffsets() {
        // 1080 / 4 = 270; 63 dp and 88 dp at density 3 are 189 and 264 px
        assertEquals(81, AppConstants.QUARTER_SCREEN_WIDTH_MINUS_63);
        assertEquals(6, AppConstants.QUARTER_SCREEN_WIDTH_MINUS_88);
    }
}
