/*
 * Starts the photo editor the way the camera screen does and pokes at it for tests. open writes a
 * two-colour JPEG and passes its path in the intent. start sets up the GPU check before setup.
 * row, rows and top reach into the editor's lists and canvas. The action helpers run the main
 * looper afterwards, so posted work has finished before a test asserts. field reads private state
 * by reflection.
 */
package com.talverix.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Opens the editor as the camera opens it, on a JPEG made here (left half red, right half blue),
 * and taps its views as a finger does.
 */
final class Editor {

    static ShowPhotoActivity open(int width, int height) throws Exception {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Only the colour split matters: for a width of 40, columns 0 to 19 are red and
                // columns 20 to 39 are blue.
                photo.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        // Every call writes the same file name, replacing the previous photo.
        File jpeg = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return start(new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class)
                .putExtra("fromCameraOS9", true).putExtra("pathImageEdit", jpeg.getAbsolutePath()));
    }

    static ShowPhotoActivity start(Intent intent) {
        ActivityController<ShowPhotoActivity> controller = Robolectric.buildActivity(ShowPhotoActivity.class, intent);
        // the device's GPU: GPUImageView asks the activity's ActivityManager for OpenGL ES 2.0
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        // This must come before setup, because setup runs onCreate, where the GPU view makes its
        // check.
        shadowOf(controller.get().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles2);
        controller.setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(ShowPhotoActivity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /** The view of a horizontal list's row at that position. */
    static View row(ShowPhotoActivity editor, int listId, int position) {
        // The list's first child holds the row views, so only rows the list has already created
        // can be reached.
        return ((ViewGroup) ((ViewGroup) editor.findViewById(listId)).getChildAt(0)).getChildAt(position);
    }

    static void tapRow(ShowPhotoActivity editor, int listId, int position) {
        row(editor, listId, position).performClick();
        idle();
    }

    /** The view laid last over the canvas. */
    static View top(ShowPhotoActivity editor) {
        ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.rlt_img);
        // When views are appended, the last child is the overlay added most recently; on an empty
        // canvas the index is -1 and getChildAt returns null.
        return canvas.getChildAt(canvas.getChildCount() - 1);
    }

    static int rows(ShowPhotoActivity editor, int listId) {
        return ((ViewGroup) ((ViewGroup) editor.findViewById(listId)).getChildAt(0)).getChildCount();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        // Searches the owner's class and then each superclass in turn, so fields declared in a
        // parent are found. Past the top of the chain, the last NoSuchFieldException is rethrown.
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The cast is unchecked, so a wrong type shows up as a ClassCastException where
                // the caller uses the value; primitive fields arrive boxed.
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }
}
