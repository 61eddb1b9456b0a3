/*
 * Takes the file path from the "image" extra and decodes it into the ImageView. Each of the four
 * buttons passes that same path to its own Ultil share method, and onClick picks the method by
 * view id.
 */
package com.talverix.free;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talverix.free.ultils.Ultil;

/**
 * Share screen: shows the saved picture (extra "image") and shares it to Facebook, Instagram,
 * email or any app.
 */
public class ShareImageActivity extends Activity implements View.OnClickListener {
    /**
     * Set once in onCreate and read by every share button; it is null if the intent lacks the
     * extra.
     */
    private String pathImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_image);
        pathImage = getIntent().getStringExtra("image");
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(pathImage));
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        findViewById(R.id.btn_instagram).setOnClickListener(this);
        findViewById(R.id.btn_email).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_facebook:
                Ultil.shareImageFacebook(this, pathImage);
                break;
            case R.id.btn_instagram:
                Ultil.shareImageInstagram(this, pathImage);
                break;
            case R.id.btn_email:
                Ultil.shareImagetoEmail(pathImage, this);
                break;
            case R.id.btn_share:
                Ultil.shareImageFunction(pathImage, this);
                break;
            default:
                break;
        }
    }
}
