/*
 * Starts the manifest's launcher through Start.launch on a data partition faked with ShadowStatFs,
 * then checks the storage figures and the switch between the two tabs on the home screen. The
 * stats are registered before launch so that the activity reads these figures instead of
 * Robolectric's defaults.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.StatFs;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsBothTabsAndTheStorageGauge() throws Exception {
        // 1,000,000 blocks of 4 KiB, 250,000 of them available: 75 % used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 250_000, 250_000);
        HomeActivity home = (HomeActivity) Start.launch();

        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // 4,096,000,000 bytes in total minus 1,024,000,000 available leaves 3,072,000,000 bytes
        // used.
        long used = statFs.getTotalBytes() - statFs.getAvailableBytes();
        // The expected text comes from the same ConvertUtils call with 0 decimals, so the
        // assertion does not depend on which unit it picks.
        assertEquals(ConvertUtils.byte2FitMemorySize(used, 0),
                ((TextView) home.findViewById(R.id.tvUsedSize)).getText().toString());
        assertEquals(home.getString(R.string.available_space) + ConvertUtils.byte2FitMemorySize(used, 0) + "/"
                        + ConvertUtils.byte2FitMemorySize(statFs.getTotalBytes(), 0),
                ((TextView) home.findViewById(R.id.tvStorage)).getText().toString());
        // 3,072,000,000 / 4,096,000,000 = 75 %.
        assertEquals(75, ((ProgressBar) home.findViewById(R.id.pbStorage)).getProgress());

        assertTrue(home.findViewById(R.id.ivCompress).isShown());
        // Clicking the second tab shows that tab's tools and hides the first tab's.
        home.findViewById(R.id.tvTabMd).performClick();
        assertTrue(home.findViewById(R.id.ivMdToWord).isShown());
        assertFalse(home.findViewById(R.id.ivCompress).isShown());
    }
}
