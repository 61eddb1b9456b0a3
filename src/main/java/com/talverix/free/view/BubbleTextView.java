/*
 * Paints a line of text centred on a sticker's picture, in a font loaded from assets/fonts and in
 * the colour held by its paint. setText replaces text, font and colour together and redraws; the
 * getters read them back for the input dialog. The base class's touches come here: a first touch
 * selects and raises the bubble, and a touch on a bubble already being edited also asks for its
 * text.
 */
package com.talverix.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.talverix.free.R;

/**
 * A text bubble laid over the canvas: its picture with a text drawn on it in a font of
 * assets/fonts. A touch on the bubble being edited asks for its text (onClick).
 */
public class BubbleTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    private OperationListener operationListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private String typeFace;

    public BubbleTextView(Context context, int color, long id, String typeFace) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40f);
        // Gives the bubble a placeholder text and the constructor's colour before its first draw.
        setText(context.getString(R.string.double_click_input_text), typeFace, color);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setText(String text, String typeFace, int color) {
        this.text = text;
        this.typeFace = typeFace;
        // The font name is a file name under assets/fonts, and the font is loaded again on every
        // call.
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typeFace));
        textPaint.setColor(color);
        invalidate();
    }

    public String getText() {
        return text;
    }

    public String getTypeFace() {
        return typeFace;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is drawn after the base picture and frame. With centre alignment, and y being
        // the baseline, the text's baseline sits at mid-height.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    @Override
    protected void onDeleteTouched() {
        // Both touch hooks report to this class's own listener, so a StickerView listener set on a
        // bubble gets no calls from either hook.
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    protected void onEditTouched(boolean wasInEdit) {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
            // Only a touch on a bubble that was already being edited asks for its text; a first
            // touch just selects it.
            if (wasInEdit) {
                operationListener.onClick(this);
            }
        }
    }
}
