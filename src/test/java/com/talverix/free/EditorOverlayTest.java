/*
 * Tests overlays on the editor canvas under Robolectric. Picking a shape lays a grey picture with
 * the shape cut out. A touch on the shape opens colour tools, where a seek bar sets alpha, rotate
 * turns the shape and remove takes it off. Stickers are browsed by category, added at their
 * asset's size, coloured and removed.
 */
package com.talverix.free;

import static com.talverix.free.Editor.open;
import static com.talverix.free.Editor.rows;
import static com.talverix.free.Editor.tap;
import static com.talverix.free.Editor.tapRow;
import static com.talverix.free.Editor.top;
import static com.talverix.free.EditorTextTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.talverix.free.ultils.Ultil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Shapes and stickers over the canvas, and their colour, alpha, rotate, remove and done tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorOverlayTest {

    /**
     * Expects the overlay's drawable to be a BitmapDrawable; any other drawable makes the cast
     * fail.
     */
    private static Bitmap picture(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static boolean clear(Bitmap bitmap, float x, float y) {
        // Fractions from 0 to 1 map to pixel indices: on a bitmap 101 pixels wide, 0.5 gives
        // column 50. A pixel with alpha 0 counts as cut away.
        return Color.alpha(bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)))) == 0;
    }

    @Test
    public void shapesAreAddedToolledAndRemoved() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.rlt_img);
        tap(editor, R.id.lnl_done_sticker);
        int before = canvas.getChildCount();
        tap(editor, R.id.lnl_shape);
        assertEquals(29, rows(editor, R.id.hlist_crop_bg));
        tapRow(editor, R.id.hlist_crop_bg, 2);
        tapRow(editor, R.id.hlist_crop_bg, 4); // a triangle, its tip up, replaces the first pick
        // The second pick replaced the first, so only one view was added.
        assertEquals(before + 1, canvas.getChildCount());
        ImageView shape = (ImageView) top(editor);
        assertEquals(0.6f, shape.getAlpha(), 1e-4);
        Bitmap cut = picture(shape);
        assertEquals(Color.parseColor("#acacac"), cut.getPixel(0, 0));
        // The corner is solid grey and a point low in the middle is cut away, as it would be
        // inside an upward triangle.
        assertTrue(clear(cut, 0.5f, 0.8f));

        touch(shape);
        assertTrue(editor.findViewById(R.id.include_color_layout).isShown());
        assertEquals(Ultil.prepareColor().size(), rows(editor, R.id.hlistColorShape));
        ((SeekBar) editor.findViewById(R.id.sbBlur)).setProgress(10);
        // The seek bar drives the shape's alpha, and progress 10 makes it fully opaque.
        assertEquals(1f, shape.getAlpha(), 1e-4);
        tap(editor, R.id.lnl_rotateRightShape);
        tap(editor, R.id.lnl_rotateRightShape);
        // a quarter turn a press: the tip now points down
        Bitmap turned = picture(shape);
        // Two quarter turns make a half turn: the top corners now fall inside the cut triangle and
        // the bottom corners stay grey.
        assertTrue(clear(turned, 0.15f, 0.15f) && clear(turned, 0.85f, 0.15f));
        assertTrue(!clear(turned, 0.15f, 0.85f) && !clear(turned, 0.85f, 0.85f));
        tapRow(editor, R.id.hlistColorShape, 4);
        assertNotNull(shape.getColorFilter());

        tap(editor, R.id.lnl_removeShape);
        assertEquals(-1, canvas.indexOfChild(shape));
        // Removing the shape brings the shape list back.
        assertTrue(editor.findViewById(R.id.hlist_crop_bg).isShown());
        tapRow(editor, R.id.hlist_crop_bg, 7);
        // Row 7 adds a shape and row 0 takes it away, leaving the child count where it began.
        tapRow(editor, R.id.hlist_crop_bg, 0); // the first item takes the shape away
        assertEquals(before, canvas.getChildCount());
    }

    @Test
    public void stickersAreListedByCategoryAddedAndRemoved() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.rlt_img);
        tap(editor, R.id.lnl_done_sticker);
        // A second Done opens the sticker categories.
        tap(editor, R.id.lnl_done_sticker);
        assertEquals(6, rows(editor, R.id.hlist_crop_bg));
        tapRow(editor, R.id.hlist_crop_bg, 2);
        // Category row 2 lists the files of image/listStickerType03, one row for each file.
        assertEquals(editor.getAssets().list("image/listStickerType03").length, rows(editor, R.id.hlist_crop_bg));
        assertTrue(editor.findViewById(R.id.img_back_bg).isShown());
        tap(editor, R.id.img_back_bg);
        assertEquals(6, rows(editor, R.id.hlist_crop_bg));
        tapRow(editor, R.id.hlist_crop_bg, 5);
        tapRow(editor, R.id.hlist_crop_bg, 1);
        ImageView sticker = (ImageView) top(editor);
        // Category row 5 and then item row 1 pick sticker02 of listStickerType06; matching widths
        // show the picture keeps its asset's size.
        assertEquals(Ultil.getBitmapFromAsset(editor, "image/listStickerType06/sticker02.png").getWidth(), picture(sticker).getWidth());

        touch(sticker);
        assertTrue(editor.findViewById(R.id.include_color_layout).isShown());
        tapRow(editor, R.id.hlistColorShape, 3);
        assertNotNull(sticker.getColorFilter());
        tap(editor, R.id.lnl_doneShape);
        // Done on the colour tools returns to the category list.
        assertEquals(6, rows(editor, R.id.hlist_crop_bg));
        touch(sticker);
        tap(editor, R.id.lnl_removeShape);
        assertEquals(-1, canvas.indexOfChild(sticker));
        // Removing the selected sticker also hides its colour tools.
        assertEquals(View.GONE, editor.findViewById(R.id.include_color_layout).getVisibility());
    }
}
