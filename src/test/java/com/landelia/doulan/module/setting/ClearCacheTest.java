/*
 * Writes one file into the app's temp folder and opens the clear-cache page from settings. It
 * waits for the temp size to show that file, then taps the temp row and waits until the size reads
 * zero and the file is gone.
 */
package com.landelia.doulan.module.setting;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' clear-cache page: the temporary files' size, then emptied by a tap. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest extends AppTest {

    @Test
    public void clearTemporaryFiles() throws Exception {
        File temp = new File(StoragePaths.tempDir, "x.tmp");
        temp.getParentFile().mkdirs();
        // 2048 bytes is 2048 / 1024 = 2 kilobytes, shown as "2.00K".
        Files.write(temp.toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cl_clear_cache).performClick();
        ClearCacheActivity a = Robolectric.buildActivity(ClearCacheActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Polled, because the size need not be shown yet when setup returns.
        await(() -> text(a, R.id.tv_temp).equals("2.00K"));
        a.findViewById(R.id.tempLL).performClick();
        await(() -> text(a, R.id.tv_temp).equals("0.00K"));
        assertFalse(temp.exists());
    }
}
