/*
 * Tests the editor's text tools under Robolectric. A new text starts with a placeholder at 30 sp
 * and brings up the text tool row. The tests select a text by touch, type into the edit box, pick
 * a colour and a font, and delete the text, checking that each change reaches only the selected
 * text. With no text on the canvas, each tool shows a toast instead.
 */
package com.talverix.free;

import static com.talverix.free.Editor.open;
import static com.talverix.free.Editor.row;
import static com.talverix.free.Editor.rows;
import static com.talverix.free.Editor.tap;
import static com.talverix.free.Editor.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talverix.free.ultils.Ultil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Text tools after Done: add, select, edit, colour, font, delete, and the guard with no text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {

    /**
     * Sends a down and then an up at (5, 5) inside the view, as a finger tap does, then runs
     * posted work so the editor's reaction has happened.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Editor.idle();
    }

    @Test
    public void textsAreAddedSelectedEditedColouredGivenAFontAndDeleted() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.rlt_img);
        tap(editor, R.id.lnl_done_sticker);
        tap(editor, R.id.lnl_close_text);
        TextView first = (TextView) Editor.top(editor);
        assertEquals("Double click to input text", first.getText().toString());
        // 30 sp in pixels is 30 times the scaled density; for example, a scaled density of 2 gives
        // 60.
        assertEquals(30 * editor.getResources().getDisplayMetrics().scaledDensity, first.getTextSize(), 0.01);
        assertTrue(editor.findViewById(R.id.layout_fonttext_include).isShown());
        tap(editor, R.id.row_lnl_add_text);
        TextView second = (TextView) Editor.top(editor);

        // Touching the first text makes it the selected one, so the edits below go to it and not
        // to the newer second text.
        touch(first);
        tap(editor, R.id.row_lnl_edt_text);
        EditText box = (EditText) editor.findViewById(R.id.edt_text);
        assertTrue(box.isShown());
        assertEquals("Double click to input text", box.getText().toString());
        box.setText("Hello");
        // The box updates the selected text as it changes, before Done is pressed.
        assertEquals("Hello", first.getText().toString());
        assertEquals("Double click to input text", second.getText().toString());
        tap(editor, R.id.img_done_editext);
        assertFalse(box.isShown());

        tap(editor, R.id.row_lnl_text_color);
        // The colour list has one row for each colour from prepareColor.
        assertEquals(Ultil.prepareColor().size(), rows(editor, R.id.hlist_crop_bg));
        tapRow(editor, R.id.hlist_crop_bg, 2);
        assertEquals(Color.parseColor("#f3705c"), first.getCurrentTextColor());
        tap(editor, R.id.img_back_bg);

        tap(editor, R.id.row_lnl_fonttext);
        assertEquals(3, rows(editor, R.id.lv_font));
        TextView fontRow = (TextView) row(editor, R.id.lv_font, 0).findViewById(R.id.tv_nameLeft);
        // Font rows are named by their font file.
        assertTrue(fontRow.getText().toString().endsWith(".ttf"));
        Typeface before = first.getTypeface();
        fontRow.performClick();
        // A different Typeface object shows the font was applied.
        assertNotSame(before, first.getTypeface());

        tap(editor, R.id.row_lnl_delete_text);
        assertEquals(-1, canvas.indexOfChild(first));
        // Delete removes only the selected text.
        assertTrue(canvas.indexOfChild(second) >= 0);
    }

    @Test
    public void withNoTextTheToolsAskForOne() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        tap(editor, R.id.lnl_done_sticker);
        tap(editor, R.id.lnl_close_text);
        // Deleting the one text leaves the canvas with no text for the tools below.
        tap(editor, R.id.row_lnl_delete_text);
        int[] tools = {R.id.row_lnl_edt_text, R.id.row_lnl_text_color, R.id.row_lnl_fonttext, R.id.row_lnl_delete_text};
        for (int tool : tools) {
            // Clearing toasts before each tap makes the latest toast belong to that tool.
            ShadowToast.reset();
            tap(editor, tool);
            assertEquals("Enter text, please!", ShadowToast.getTextOfLatestToast());
        }
        // The edit box layout was never opened.
        assertFalse(editor.findViewById(R.id.layout_edtiText).isShown());
    }
}
