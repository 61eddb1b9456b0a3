/*
 * Prepares an entrance animation through getAnimatorAgent: the target scales from 0.65 to full
 * size on both axes while alpha fades from 0 to 1, all together.
 */
package com.talverix.free.sliders;

import android.view.View;

import com.talverix.free.anim.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class ZoomInAnimator extends BaseViewAnimator {
    @Override
    public void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.65f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.65f, 1),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1)
        );
    }
}
