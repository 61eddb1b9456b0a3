/*
 * Tests Ultil's static helpers against Robolectric's file system, assets, package manager and
 * system services, and SaveShare's stored settings with their defaults. The nested MediaIndex
 * provider, registered under the authority media, answers every query with one _data row for each
 * entry of its static paths array. A test fills that array before calling Ultil.
 */
package com.talverix.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.talverix.free.models.ImageShow;
import com.talverix.free.ultils.SaveShare;
import com.talverix.free.ultils.Ultil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * Ultil's media, asset, share, toast, vibrate and keyboard helpers, and SaveShare's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UltilTest {

    /**
     * The application context. Helpers that need an activity get one from
     * Robolectric.setupActivity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The device's media index: every row it is asked for, with the paths given. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static so that a test can fill it before Robolectric creates the provider. Empty, it
         * gives a cursor with no rows.
         */
        static String[] paths = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, and add ignores a column name
            // outside it, so rows carry a path only if _data was asked for. Selection, arguments
            // and order are ignored, so every path comes back in array order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.newRow().add("_data", path);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theCameraFolderListsPhotosAndVideosOrNullWhenMissing() throws Exception {
        // Before DCIM/Camera exists, loadfileSD gives null rather than an empty list.
        assertNull(Ultil.loadfileSD(context));
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // a.JPG checks an upper-case extension and c.txt a type that is not listed. The d.jpg
        // directory checks that only files count, which leaves two entries.
        for (String name : new String[]{"a.JPG", "b.mp4", "c.txt"}) {
            new File(camera, name).createNewFile();
        }
        new File(camera, "d.jpg").mkdir();
        List<ImageShow> files = Ultil.loadfileSD(context);
        assertEquals(2, files.size());
        for (ImageShow file : files) {
            // Only a.JPG is marked as an image; the other entry, b.mp4, is not.
            assertEquals(file.getNameImage().equals("a.JPG"), file.isImage());
        }

        Ultil.deleteImage(context, new File(camera, "a.JPG").getPath());
        assertFalse(new File(camera, "a.JPG").exists());
    }

    @Test
    public void theMediaIndexKeepsOnlyCameraFolders() {
        // The kept paths lie under a DCIM folder whatever its case, and /sdcard/Pictures is
        // dropped. The result keeps the cursor's order.
        MediaIndex.paths = new String[]{"/sdcard/DCIM/Camera/a.jpg", "/sdcard/Pictures/b.jpg", "/sdcard/dcim/100ANDRO/c.jpg"};
        Robolectric.setupContentProvider(MediaIndex.class, "media");
        List<ImageShow> shown = Ultil.getAllShownImagesPath(context);
        assertEquals(2, shown.size());
        assertEquals("/sdcard/DCIM/Camera/a.jpg", shown.get(0).getPathImage());
        assertEquals("/sdcard/dcim/100ANDRO/c.jpg", shown.get(1).getPathImage());
    }

    @Test
    public void assetsAreListedAndOpened() {
        // Counts and names come from the test assets: six files in listTypeSticker, listed with
        // their folder prefix, and three fonts. A missing asset gives null rather than throwing.
        assertEquals(6, Ultil.getAllNameImageByType(context, "image/listTypeSticker").size());
        assertEquals("image/listTypeSticker/type01.png", Ultil.getAllNameImageByType(context, "image/listTypeSticker").get(0).getKeyEmoji());
        assertEquals("image/listStickerType01/sticker01.png", Ultil.getAllBackground(context, "image/listStickerType01").get(0).getLinkPath());
        assertNotNull(Ultil.getBitmapFromAsset(context, "image/listTypeSticker/type01.png"));
        assertNull(Ultil.getBitmapFromAsset(context, "image/none.png"));
        assertEquals(3, Ultil.prepareFont(context, "fonts").size());
    }

    @Test
    public void shareHelpersStartTheirIntents() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Ultil.shareTextFunction("hi", activity);
        // shareTextFunction wraps its send intent in a chooser, so the text is read from
        // EXTRA_INTENT.
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi", text.getStringExtra(Intent.EXTRA_TEXT));
        Ultil.sendFeedbackToEmail(activity);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Registers an Instagram activity that takes image sends, so shareImageInstagram finds it.
        // The chooser's inner intent is then tied to that package.
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Share");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(instagram, send);
        Ultil.shareImageInstagram(activity, "/sdcard/a.jpg");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void toastVibrateAndKeyboard() throws Exception {
        // A null message is shown as the text null, with the long duration.
        Ultil.showToastLong(null, context);
        assertEquals("null", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        Ultil.runVibrateDot(context);
        // runVibrateDot vibrates for 50 ms.
        assertEquals(50, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The keyboard helpers take an activity, and the shadow input method manager records
        // whether the soft keyboard is shown.
        Ultil.showKeyBoard(activity);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        Ultil.hideKeyBoard(activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void settingsHaveDefaultsAndKeepWhatIsSaved() {
        // The defaults before anything is saved are an empty path, touch capture off, sound on,
        // location off, size 5, timer 0 and selected image 0.
        assertEquals("", SaveShare.getPath(context));
        assertFalse(SaveShare.getTouchCamera(context));
        assertTrue(SaveShare.getSound(context));
        assertFalse(SaveShare.getLocation(context));
        assertEquals(5, SaveShare.getPhotoSize(context));
        assertEquals(0, SaveShare.getTimeCame(context));
        // The (int) cast unboxes the Integer result, so assertEquals(long, long) is chosen and the
        // call is not ambiguous.
        assertEquals(0, (int) SaveShare.getPositionImageSelected(context));
        SaveShare.addPath(context, "/p");
        SaveShare.addTouchCamera(context, true);
        SaveShare.addSound(context, false);
        SaveShare.addLocation(context, true);
        SaveShare.addPhotoSize(context, 2);
        SaveShare.addTimeCame(context, 10);
        SaveShare.savePositionImageSelected(context, 7);
        assertEquals("/p", SaveShare.getPath(context));
        assertTrue(SaveShare.getTouchCamera(context));
        assertFalse(SaveShare.getSound(context));
        assertTrue(SaveShare.getLocation(context));
        assertEquals(2, SaveShare.getPhotoSize(context));
        assertEquals(10, SaveShare.getTimeCame(context));
        assertEquals(7, (int) SaveShare.getPositionImageSelected(context));
    }
}
