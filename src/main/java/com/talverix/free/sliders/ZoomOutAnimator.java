/*
 * Prepares an exit animation: alpha goes 1 to 0 and scale goes 1 through 0.3 to 0 on both axes, so
 * the view is already invisible while still shrinking.
 */
package com.talverix.free.sliders;

import android.view.View;

import com.talverix.free.anim.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ZoomOutAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0)
        );
    }
}
