package com.talverix.free.touchscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view: one finger drags it, two fingers scale and rotate it about its centre.
 * A new touch first calls EditTextView.doSomeThing, so the caller can select the view.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface EditTextView {
        void doSomeThing();
    }

    /**
     * Pointer ids are never negative, so findPointerIndex gives -1 for this value and moves are
     * then ignored.
     */
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Id of the finger that drags the view, or -1 while no finger is down.
     */
    private int mActivePointerId;
    private float mPrevX, mPrevY;
    private float mPrevSpan, mPrevAngle;
    private EditTextView editTextView;

    /**
     * The id passed in is only a starting value; ACTION_DOWN replaces it before any move reads it.
     */
    public MultiTouchListener(int activePointerId, EditTextView editTextView) {
        this.mActivePointerId = activePointerId;
        this.editTextView = editTextView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Runs on every first finger, before the drag state is reset.
                editTextView.doSomeThing();
                mPrevX = event.getX();
                mPrevY = event.getY();
                mActivePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the base span and angle. Moves with more fingers
                // still measure fingers 0 and 1.
                if (event.getPointerCount() == 2) {
                    float[] vector = fingersVector(view, event);
                    mPrevSpan = span(vector);
                    mPrevAngle = angle(vector);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                // The tracked finger is gone, or no finger is down since ACTION_UP or
                // ACTION_CANCEL.
                if (index == -1) {
                    break;
                }
                if (event.getPointerCount() >= 2) {
                    float[] vector = fingersVector(view, event);
                    float span = span(vector);
                    float angle = angle(vector);
                    // A zero span, with both fingers on one point, would divide by zero or shrink
                    // the view to nothing. Example: a span going from 100 to 150 scales by 1.5.
                    if (mPrevSpan > 0 && span > 0) {
                        float scale = span / mPrevSpan;
                        view.setScaleX(view.getScaleX() * scale);
                        view.setScaleY(view.getScaleY() * scale);
                    }
                    // Example: going from 170 to -170 degrees gives -340, which becomes +20.
                    float turn = angle - mPrevAngle;
                    // the shorter way round when the angle passes +-180 degrees
                    turn = turn > 180 ? turn - 360 : (turn < -180 ? turn + 360 : turn);
                    view.setRotation(view.getRotation() + turn);
                    // Stored so that the next move applies only its own change.
                    mPrevSpan = span;
                    mPrevAngle = angle;
                } else {
                    // Event coordinates are the view's own: the finger keeps its point on the view
                    // while the view follows it, so the previous point stays as it is.
                    float[] delta = {event.getX(index) - mPrevX, event.getY(index) - mPrevY};
                    // mapVectors applies scale and rotation but not translation: at scale 2, a
                    // 10-pixel move becomes 20 parent pixels.
                    view.getMatrix().mapVectors(delta);
                    view.setTranslationX(view.getTranslationX() + delta[0]);
                    view.setTranslationY(view.getTranslationY() + delta[1]);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == mActivePointerId) {
                    // the dragging finger left: the other one drags from where it is
                    int newIndex = index == 0 ? 1 : 0;
                    mPrevX = event.getX(newIndex);
                    mPrevY = event.getY(newIndex);
                    mActivePointerId = event.getPointerId(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Consuming every event, the press included, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    /**
     * From the first finger to the second, in the parent's scale and rotation.
     */
    private static float[] fingersVector(View view, MotionEvent event) {
        // Needs at least two pointers; both callers check the pointer count first.
        float[] vector = {event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)};
        view.getMatrix().mapVectors(vector);
        return vector;
    }

    /**
     * Example: the vector (30, 40) gives 50.
     */
    private static float span(float[] vector) {
        return (float) Math.hypot(vector[0], vector[1]);
    }

    private static float angle(float[] vector) {
        // Screen y grows downward, so a positive angle is clockwise, the same direction
        // setRotation uses. The result lies in -180..180.
        return (float) Math.toDegrees(Math.atan2(vector[1], vector[0]));
    }
}
