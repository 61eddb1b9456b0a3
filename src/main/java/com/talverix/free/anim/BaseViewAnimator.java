package com.talverix.free.anim;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * A view animation: subclasses fill the animator set in prepare, and animate runs it on a view.
 */
public abstract class BaseViewAnimator {

    /**
     * One set per animator. Each call to animate fills it again through prepare before starting
     * it.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }

    protected abstract void prepare(View target);

    public void animate(View target) {
        // prepare must run first so that the set holds the target's animators when it starts.
        prepare(target);
        mAnimatorSet.start();
    }
}
