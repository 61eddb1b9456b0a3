/*
 * Stand-in for the video player library's standard player, whose served versions need packages that
 * no registry serves: the title over the framework's VideoView, and a start button that plays it.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class JCVideoPlayerStandard extends FrameLayout {

    public ImageView startButton;
    private final VideoView mVideoView;
    private final TextView mTitle;

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the framework VideoView and hides the button. The library's standard
                // player also builds progress, loading and fullscreen controls.
                mVideoView.start();
                startButton.setVisibility(View.GONE);
            }
        });
    }

    public void setUp(String url, String title) {
        mVideoView.setVideoPath(url);
        mTitle.setText(title);
    }
}
