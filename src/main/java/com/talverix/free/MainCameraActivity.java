/*
 * Holds at most one Camera at a time, from onResume or a granted permission until onPause releases
 * it, and every use of it first checks that it is not null. The preview starts from whichever step
 * comes last: openCamera when the surface is already valid, or surfaceCreated when the camera is
 * already open. A tap draws the focus circle through DrawingView and runs autofocus. The shutter's
 * picture callback writes the JPEG bytes to a file and opens ShowPhotoActivity on that path.
 */
package com.talverix.free;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.talverix.free.ultils.AudioSurfaceView;
import com.talverix.free.ultils.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera screen, the app's first: the preview fills a 3:4 surface, a tap on it focuses there and
 * shows the focus circle, and the shutter writes the photo to DCIM/Camera and opens the editor on it.
 */
public class MainCameraActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Request code for the permission dialog; onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Null while no camera is held: before permission is granted and after onPause.
     */
    private Camera camera;
    private AudioSurfaceView surfaceCamera;
    private DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_camera);
        surfaceCamera = (AudioSurfaceView) findViewById(R.id.surface_camera);
        drawingView = (DrawingView) findViewById(R.id.drawing_view);
        surfaceCamera.getHolder().addCallback(this);
        surfaceCamera.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture focuses, and only while a camera is open,
                // because focusAt calls the camera directly.
                if (event.getAction() == MotionEvent.ACTION_DOWN && camera != null) {
                    focusAt((int) event.getX(), (int) event.getY());
                }
                // Returning true consumes the gesture, so the view keeps receiving its later
                // events.
                return true;
            }
        });
        if (!hasCameraPermission()) {
            // asked once per screen: a refusal leaves the preview empty
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA);
        }
        findViewById(R.id.btn_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the camera opens, or after onPause, do nothing.
                if (camera != null) {
                    camera.takePicture(null, null, pictureCallback);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause released. On a first run without permission,
        // onRequestPermissionsResult opens it instead.
        if (hasCameraPermission()) {
            openCamera();
        }
    }

    private boolean hasCameraPermission() {
        // Below API 23 (M), permissions are granted at install time, so the check passes. Only
        // CAMERA is checked; storage permission is not.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is read, and it is CAMERA because CAMERA comes first in the
        // requested array. A refused storage permission still opens the camera.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Setting camera to null after release lets the next openCamera open the camera again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void openCamera() {
        // onResume and the permission result can both call this method, so the camera is never
        // opened twice.
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        // Rotates only the on-screen preview by 90 degrees; the JPEG bytes in onPictureTaken are
        // not rotated.
        camera.setDisplayOrientation(90);
        // If the surface is not ready yet, surfaceCreated starts the preview later.
        if (surfaceCamera.getHolder().getSurface() != null && surfaceCamera.getHolder().getSurface().isValid()) {
            startPreview(surfaceCamera.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The focus circle stays at the tap point until the camera has focused.
     */
    private void focusAt(int x, int y) {
        // Builds a zero-size rectangle at the tap: a tap at (200, 300) gives Rect(200, 300, 200,
        // 300).
        drawingView.setHaveTouch(true, new Rect(x, y, x, y));
        drawingView.invalidate();
        // No focus area is set, so the camera focuses where it chooses; the tap point only places
        // the circle.
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // The circle is cleared whether focusing succeeded or not.
                drawingView.setHaveTouch(false, null);
                drawingView.invalidate();
            }
        });
    }

    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Saves to the shared DCIM/Camera folder. mkdirs returns false when the folder already
            // exists, and that is ignored.
            File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            dir.mkdirs();
            // The name comes from the current time in milliseconds, so two shots in the same
            // millisecond would get the same name.
            File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(photo);
                out.write(data);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a failed write, the editor is not opened and the screen stays on the camera.
                return;
            }
            Intent intent = new Intent(MainCameraActivity.this, ShowPhotoActivity.class);
            intent.putExtra("fromCameraOS9", true);
            intent.putExtra("pathImageEdit", photo.getAbsolutePath());
            // The preview is not restarted here after takePicture; leaving this screen releases
            // the camera in onPause.
            startActivity(intent);
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where openCamera ran before the surface was valid.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
