/*
 * Measures a SurfaceView so it keeps a 0.75 aspect within the space offered, shrinking whichever
 * side is too long: portrait aims for width = 0.75 × height, landscape for height = 0.75 × width.
 */
package com.talverix.free.ultils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AudioSurfaceView extends SurfaceView {

    private static final double ASPECT_RATIO = 0.75;

    public AudioSurfaceView(Context context) {
        super(context);
    }

    public AudioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example in portrait with 1080×1920 offered: 1080 is not above 1920 × 0.75 = 1440, so
        // height becomes (int)(1080 / 0.75 + 0.5) = 1440. The spec mode is ignored, so a size of 0
        // yields 0 on both sides.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            if (width > height * ASPECT_RATIO) {
                // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                // truncating.
                width = (int) (height * ASPECT_RATIO + 0.5);
            } else {
                height = (int) (width / ASPECT_RATIO + 0.5);
            }
        } else {
            if (height > width * ASPECT_RATIO) {
                height = (int) (width * ASPECT_RATIO + 0.5);
            } else {
                width = (int) (height / ASPECT_RATIO + 0.5);
            }
        }

        setMeasuredDimension(width, height);
    }
}
