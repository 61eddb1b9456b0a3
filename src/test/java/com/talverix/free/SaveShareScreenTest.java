/*
 * Tests the editor's save button and the share screen from tap to started intent. Saving an editor
 * opened on a camera photo overwrites that file. Saving an editor opened without one writes a new
 * numbered JPEG in Pictures/Talverix. After a save the path is stored, a media scan is broadcast,
 * a toast is shown and ShareImageActivity is started with the path in its image extra, while a
 * failed write only shows a different toast. The share screen shows the file, reports apps that
 * are not installed by toast, and wraps its send intents in a chooser that carries the file's Uri.
 */
package com.talverix.free;

import static com.talverix.free.Editor.open;
import static com.talverix.free.Editor.tap;
import static com.talverix.free.Editor.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Save writes the canvas as a JPEG and opens the share screen, which shares it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareScreenTest {

    @Test
    public void saveWritesTheCanvasOverTheCameraPhotoAndOpensTheShareScreen() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        String path = editor.getIntent().getStringExtra("pathImageEdit");
        tapRow(editor, R.id.hlist_crop_bg, 0); // red background
        tap(editor, R.id.lnl_done_sticker);
        tap(editor, R.id.lnl_shape);
        tapRow(editor, R.id.hlist_crop_bg, 1); // a round hole in a grey frame
        tap(editor, R.id.img_save);

        // Save overwrote the photo at the editor's own path. Decoding that path therefore gives
        // the saved canvas: square and as wide as rlt_img, not the 40 by 20 source.
        Bitmap saved = BitmapFactory.decodeFile(path);
        int side = editor.findViewById(R.id.rlt_img).getWidth();
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        // top corner: the red background under the grey frame at 60 %; centre: the photo, through the hole
        int corner = saved.getPixel(2, 2);
        // The bounds are loose because JPEG compression shifts colours by a few levels.
        assertTrue(Color.red(corner) > 180 && Math.abs(Color.green(corner) - 116) < 20);
        // At x = side/4 on the middle row, the pixel lies inside the hole, where the test expects
        // the strongly red photo.
        int centre = saved.getPixel(side / 4, side / 2);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 40 && Color.blue(centre) < 40);

        // The saved path is stored under imgGallery in the frontflash preferences.
        assertEquals(path, editor.getSharedPreferences("frontflash", 0).getString("imgGallery", null));
        // The media scan must be the first broadcast sent during the test.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(new File(path)), scan.getData());
        assertEquals("Picture was saved in albums.", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns the oldest started intent, so the share screen must be
        // the first activity started.
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("image"));
    }

    @Test
    public void fromTheGallerySaveWritesANewFileInTheAppFolder() {
        ShowPhotoActivity editor = Editor.start(new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class));
        tap(editor, R.id.lnl_done_sticker);
        tap(editor, R.id.img_save);
        String saved = shadowOf(editor).getNextStartedActivity().getStringExtra("image");
        // The new file goes into a Talverix folder under the public Pictures directory, named
        // Talverix plus digits plus .jpg.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Talverix");
        assertEquals(folder, new File(saved).getParentFile());
        assertTrue(new File(saved).getName().matches("Talverix\\d+\\.jpg"));
        assertTrue(BitmapFactory.decodeFile(saved).getWidth() > 0);
    }

    @Test
    public void aFailedWriteIsNotReportedAsSavedNorShared() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named Talverix takes the place of the app folder, so the JPEG cannot be
        // written there.
        assertTrue(new File(pictures, "Talverix").createNewFile()); // a file where the app folder goes
        ShowPhotoActivity editor = Editor.start(new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class));
        tap(editor, R.id.lnl_done_sticker);
        tap(editor, R.id.img_save);
        assertEquals("Picture was not saved.", ShadowToast.getTextOfLatestToast());
        // After a failed save, no share screen is started.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void theShareScreenShowsThePictureAndSharesIt() throws Exception {
        String path = open(40, 20).getIntent().getStringExtra("pathImageEdit");
        ShareImageActivity screen = Robolectric.buildActivity(ShareImageActivity.class,
                new Intent().putExtra("image", path)).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img_share)).getDrawable()).getBitmap();
        // The decoded picture keeps the file's 40-pixel width.
        assertEquals(40, shown.getWidth());

        // No Facebook or Instagram app is installed in the test's package manager, so each of
        // these buttons only shows a toast.
        screen.findViewById(R.id.btn_facebook).performClick();
        assertEquals("You have not installed Facebook.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_instagram).performClick();
        assertEquals("You have not installed Instagram.", ShadowToast.getTextOfLatestToast());
        int[] buttons = {R.id.btn_email, R.id.btn_share};
        // Email and the general share button must each start a chooser whose wrapped send intent
        // carries the file Uri as EXTRA_STREAM. Each getNextStartedActivity call takes that
        // click's intent.
        for (int button : buttons) {
            screen.findViewById(button).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
