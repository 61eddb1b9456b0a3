/*
 * Drives MultiTouchListener with built MotionEvents. One test goes through the editor's text view,
 * and the rest call onTouch directly on a bare View whose listener counts its callback in touched.
 * The event helper builds multi-finger events from x,y pairs, and second() marks the finger at
 * index 1 as the one the action concerns. The tests cover a one-finger drag, scale and turn from
 * two fingers, the shortest-way turn, and how the drag carries on when one finger lifts.
 */
package com.talverix.free;

import static com.talverix.free.Editor.open;
import static com.talverix.free.Editor.tap;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.talverix.free.touchscreen.MultiTouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A finger drags a text, shape or sticker; two fingers scale and turn it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchTest {

    /**
     * Counts calls of the listener's callback. JUnit creates a new test instance for each test, so
     * the count starts at 0 every time.
     */
    private int touched;

    /** An event of fingers firstId, firstId + 1, ... at x0, y0, x1, y1, ... */
    private static MotionEvent event(int action, int firstId, float... xy) {
        // Values come in x,y pairs, so an odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = firstId + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event time 0, meta and button state 0, precision 1 on both axes, and device id,
        // edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int second(int action) {
        // Puts pointer index 1 into the action's index bits. For example, ACTION_POINTER_DOWN (5)
        // with a shift of 8 gives 5 | 256 = 261, so the second finger is the one that goes down.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    private MultiTouchListener listener() {
        // The callback only bumps touched, which the tests read to see which events select the
        // view.
        return new MultiTouchListener(-1, new MultiTouchListener.EditTextView() {
            @Override
            public void doSomeThing() {
                touched++;
            }
        });
    }

    @Test
    public void aFingerDragsATextOnTheCanvas() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        tap(editor, R.id.lnl_done_sticker);
        tap(editor, R.id.lnl_close_text);
        View text = Editor.top(editor);
        // Down at (5, 5) and up after a move to (35, 25), so the text should end up moved by the
        // difference: 30 in x and 20 in y.
        text.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 5, 5));
        text.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 35, 25));
        text.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 0, 35, 25));
        assertEquals(30f, text.getTranslationX(), 1e-3);
        assertEquals(20f, text.getTranslationY(), 1e-3);
    }

    @Test
    public void aTouchSelectsAndTwoFingersScaleAndTurn() {
        View view = new View(RuntimeEnvironment.getApplication());
        MultiTouchListener listener = listener();
        // One finger going down fires the callback once.
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, touched);
        // The fingers start 100 pixels apart, so moving the second one out to 200 doubles the span
        // and the scale becomes 2 on both axes.
        listener.onTouch(view, event(second(MotionEvent.ACTION_POINTER_DOWN), 0, 0, 0, 100, 0));
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 0, 0, 0, 200, 0));
        assertEquals(2f, view.getScaleX(), 1e-4);
        assertEquals(2f, view.getScaleY(), 1e-4);
        // the view is twice as large: (0, 100) on it is as far as the fingers already were
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 0, 0, 0, 0, 100));
        assertEquals(2f, view.getScaleX(), 1e-4);
        // The span turns from lying along x to lying along y, a quarter turn, so the rotation
        // reads 90 while the scale stays at 2.
        assertEquals(90f, view.getRotation(), 1e-3);
        assertEquals(0f, view.getTranslationX(), 1e-4);
        // Only the first DOWN fired the callback; the second finger and the moves did not.
        assertEquals(1, touched);
    }

    @Test
    public void turningPastAHalfTurnTakesTheShortWay() {
        View view = new View(RuntimeEnvironment.getApplication());
        MultiTouchListener listener = listener();
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The span (-100, 10) points at about 174.29 degrees and (-100, -10) at about -174.29.
        // Their difference is 348.58 degrees one way, so the short way is 360 - 348.58 = 11.42.
        listener.onTouch(view, event(second(MotionEvent.ACTION_POINTER_DOWN), 0, 0, 0, -100, 10));
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 0, 0, 0, -100, -10));
        assertEquals(11.42f, view.getRotation(), 0.01);
    }

    @Test
    public void whenTheDraggingFingerLeavesTheOtherDragsFromWhereItIs() {
        View view = new View(RuntimeEnvironment.getApplication());
        MultiTouchListener listener = listener();
        listener.onTouch(view, event(MotionEvent.ACTION_DOWN, 0, 10, 10));
        listener.onTouch(view, event(second(MotionEvent.ACTION_POINTER_DOWN), 0, 10, 10, 50, 50));
        // Without second(), the index bits are 0, so finger 0 lifts and finger 1 stays at (50,
        // 50). The two fingers never moved, so the scale is unchanged.
        listener.onTouch(view, event(MotionEvent.ACTION_POINTER_UP, 0, 10, 10, 50, 50));
        // Finger 1 moving from (50, 50) to (60, 50) must drag the view by 10 in x and 0 in y. The
        // drag is measured from where finger 1 was, not from finger 0's start at (10, 10).
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE, 1, 60, 50));
        assertEquals(10f, view.getTranslationX(), 1e-4);
        assertEquals(0f, view.getTranslationY(), 1e-4);
    }
}
