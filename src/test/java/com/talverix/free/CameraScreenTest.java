/*
 * Drives the camera screen under Robolectric with a shadow camera, surface and permissions. The
 * first test grants both permissions and starts the preview by telling each callback on the fake
 * surface holder that the surface was created. It then checks that a touch draws a focus ring
 * until autofocus reports back, that the shutter saves a photo under DCIM/Camera and opens the
 * editor on it, and that pausing releases the camera. The second test checks that, without the
 * permissions, the screen requests them and opens the camera only after they are granted.
 */
package com.talverix.free;

import static com.talverix.free.Editor.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

/**
 * The camera screen: preview, tap to focus, shutter, and the camera permission.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScreenTest {

    /**
     * Renders the view into a bitmap of the view's own size and reads one pixel from it; the view
     * must already be laid out with a non-zero size.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void previewFocusAndShutterOpenTheEditorOnThePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainCameraActivity> controller = Robolectric.buildActivity(MainCameraActivity.class).setup();
        MainCameraActivity activity = controller.get();
        SurfaceView surface = (SurfaceView) activity.findViewById(R.id.surface_camera);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Each registered callback is told the surface exists, as happens with a real surface; the
        // preview check below relies on this.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = field(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        View drawing = activity.findViewById(R.id.drawing_view);
        int radius = activity.getResources().getInteger(R.integer.circle_forcus);
        // The point one radius to the right of the touch point lies on the focus ring, and it
        // stays transparent until a touch draws the ring.
        assertEquals(0, Color.alpha(pixel(drawing, 100 + radius, 120)));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 120, 0));
        assertEquals(Color.parseColor("#2196f3"), pixel(drawing, 100 + radius, 120));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // A successful autofocus callback clears the ring again.
        assertEquals(0, Color.alpha(pixel(drawing, 100 + radius, 120)));

        activity.findViewById(R.id.btn_shutter).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("fromCameraOS9", false));
        File photo = new File(edit.getStringExtra("pathImageEdit"));
        // The photo is written under DCIM/Camera in external storage, and the file already exists
        // when the editor's intent is read.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), photo.getParentFile());
        assertTrue(photo.exists());

        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withoutThePermissionTheScreenAsksBeforeOpeningTheCamera() throws Exception {
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(field(activity, "camera"));
        // A denied result for request code 1 leaves the camera unopened; only the granted result
        // opens it.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(field(activity, "camera"));
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(field(activity, "camera") instanceof Camera);
    }
}
