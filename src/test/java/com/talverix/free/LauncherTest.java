/*
 * Checks that the app's launcher entry opens MainCameraActivity, then builds that activity with
 * the camera and storage permissions granted. It checks that the preview is 3:4 and the shutter
 * button is visible, and draws the whole window into a PNG. The PNG goes to the folder named by
 * the screenshot.dir system property, or to target when the property is unset.
 */
package com.talverix.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the launcher that the manifest declares opens the camera screen. Also the
 * README's start command, which saves what the screen shows as target/camera-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LauncherTest {

    @Test
    public void launcherOpensTheCameraScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the launcher intent to the app's own package makes resolveActivity answer with
        // this app's entry and no other.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainCameraActivity.class.getName(), launcher.activityInfo.name);

        // Permissions are granted before the activity is built, so setup() runs the activity's
        // start-up with them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        View preview = activity.findViewById(R.id.surface_camera);
        // Width times 4 must equal height times 3 within 4. For example, a 360-pixel-wide preview
        // must be about 480 high (1440 against 1440), and the delta absorbs one pixel of rounding.
        assertEquals(preview.getWidth() * 4, preview.getHeight() * 3, 4);
        assertTrue(activity.findViewById(R.id.btn_shutter).isShown());

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw()
        // put real pixels into it.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shot));
        // Only the file is created here, not its folder, so FileOutputStream throws if the folder
        // does not already exist.
        File png = new File(System.getProperty("screenshot.dir", "target"), "camera-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Camera screen saved as " + png.getAbsolutePath());
    }
}
