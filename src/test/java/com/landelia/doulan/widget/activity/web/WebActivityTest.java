package com.landelia.doulan.widget.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.activity.share.ShareChooseActivity;
import com.landelia.tbs.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The web page as a home banner opens it: with a share address, its share button offers the share choices; a page's file field offers the camera, which saves through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends AppTest {

    @Test
    public void shareButtonOpensShareChoices() throws Exception {
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("URL", base + "h5/agent?app=android")
                .putExtra("SHARETITLE", "活动")
                .putExtra("SHAREURL", base + "h5/agent?app=android");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, banner).setup().get();
        tapOn(a.findViewById(R.id.iv_share));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareChooseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "h5/agent?app=android", next.getStringExtra("SHAREURL"));
    }

    @Test
    public void fileFieldOffersCameraWithContentUri() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // As on a device, the public folders (Pictures) lie under the storage root; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("URL", base + "h5/agent?app=android");
        WebActivity a = Robolectric.buildActivity(WebActivity.class, banner).setup().get();
        WebView web = a.findViewById(R.id.webView);
        // What the page's <input type="file"> asks of the browser.
        web.getWebChromeClient().onShowFileChooser(web, value -> { }, null);
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // A file:// address handed to the camera ends the app (FileUriExposedException) on Android 7 to 10.
        assertEquals("content", output.getScheme());
        assertEquals(a.getPackageName() + ".fileprovider", output.getAuthority());
    }
}
