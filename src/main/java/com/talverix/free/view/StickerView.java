package com.talverix.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture laid over the canvas. While it is being edited it shows a frame with a delete corner at
 * the top left: a touch there deletes it, a touch elsewhere makes it the one being edited.
 */
public class StickerView extends ImageView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final float DELETE_CORNER = 48f;

    private OperationListener operationListener;
    private boolean isInEdit;
    private final Paint framePaint = new Paint();

    public StickerView(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4f);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEdit) {
            framePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, framePaint);
            framePaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, DELETE_CORNER, DELETE_CORNER, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (isInEdit && event.getX() < DELETE_CORNER && event.getY() < DELETE_CORNER) {
                onDeleteTouched();
            } else {
                onEditTouched(isInEdit);
            }
        }
        return true;
    }

    protected void onDeleteTouched() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    /**
     * wasInEdit tells a touch on the view already being edited from one that selects it.
     */
    protected void onEditTouched(boolean wasInEdit) {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }
}
