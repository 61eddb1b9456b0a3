/*
 * Draws a blue focus circle once setHaveTouch(true, rect) is called; the circle's centre is the
 * rectangle's left and top values and its radius is the circle_forcus integer resource.
 */
package com.talverix.free.ultils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.talverix.free.R;

public class DrawingView extends View {

    private Paint paint;
    private boolean haveTouch = false;
    private Rect touchArea;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        // This grey is replaced with blue in onDraw before any circle is drawn.
        paint.setColor(0xeed7d7d7);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        haveTouch = false;
    }

    /**
     * Does not invalidate the view, so the change appears only on the next redraw; passing true
     * with a null rectangle makes onDraw throw.
     */
    public void setHaveTouch(boolean val, Rect tArea) {
        haveTouch = val;
        touchArea = tArea;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (haveTouch) {
            paint.setColor(Color.parseColor("#2196f3"));
            canvas.drawCircle(touchArea.left, touchArea.top, getResources().getInteger(R.integer.circle_forcus),
                    paint);
        }
    }
}
