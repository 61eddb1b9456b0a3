/*
 * Edits a bubble's text in a dialog with a text box and an OK button. setBubbleTextView fills the
 * box from the bubble. OK passes the box's text, with the bubble's current font name and colour,
 * to the callback and then closes the dialog. The dialog never changes the bubble; applying the
 * text is the callback's job.
 */
package com.talverix.free.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the text of a BubbleTextView and hands it, with the bubble's font and colour, to the
 * CompleteCallBack.
 */
public class BubbleInputDialog extends Dialog {

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text, String typeFace, int color);
    }

    private CompleteCallBack mCompleteCallBack;
    private BubbleTextView mBubbleTextView;
    private final EditText mEditText;

    public BubbleInputDialog(Context context) {
        super(context);
        mEditText = new EditText(context);
        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompleteCallBack != null) {
                    // setBubbleTextView must be called before OK is pressed while a callback is
                    // set, because the bubble's font and colour are read here.
                    mCompleteCallBack.onComplete(mBubbleTextView, mEditText.getText().toString(),
                            mBubbleTextView.getTypeFace(), mBubbleTextView.getTextColor());
                }
                // The dialog closes on OK even when no callback is set.
                dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mEditText);
        layout.addView(done);
        setContentView(layout);
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        mBubbleTextView = bubbleTextView;
        mEditText.setText(bubbleTextView.getText());
    }
}
