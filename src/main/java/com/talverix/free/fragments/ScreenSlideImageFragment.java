package com.talverix.free.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talverix.free.R;
import com.talverix.free.models.ImageShow;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing one page of the slide: either a still image or a video
 * taken from {@link #listImage} at the page number passed in its arguments.
 */
public class ScreenSlideImageFragment extends Fragment {

    /**
     * Argument key that create() writes and onCreate() reads back; both must use this same name.
     */
    public static final String ARG_PAGE = "page";

    private int mPageNumber;

    private ImageView item_imgSlide;
    public JCVideoPlayerStandard custom_videoplayer_standard;

    private View rootView;

    public static List<ImageShow> listImage;
    private ImageShow imageShowing;
    /**
     * False while the pager keeps this page built beside the one on screen.
     */
    private boolean mPageShown = true;

    /**
     * Preferred factory: the page number goes into the arguments Bundle so it survives the
     * fragment being recreated by the system.
     */
    public static ScreenSlideImageFragment create(int pageNumber) {
        ScreenSlideImageFragment fragment = new ScreenSlideImageFragment();
        Bundle args = new Bundle();
        args.putInt(ScreenSlideImageFragment.ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public ScreenSlideImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null if the fragment was built without create(), so this line then
        // throws.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.item_viewpager_slideimage, container, false);

        getUI();

        return rootView;
    }

    private void getUI() {

        item_imgSlide = (ImageView) rootView.findViewById(R.id.item_imgSlide);
        // This page's own player.
        custom_videoplayer_standard = (JCVideoPlayerStandard) rootView.findViewById(R.id.custom_videoplayer_standard);

        // An empty list still makes the get below throw, so listImage must be filled before any
        // page is created.
        if (listImage == null) {
            listImage = new ArrayList<>();
        }
        // mPageNumber must be in 0..listImage.size()-1.
        imageShowing = listImage.get(mPageNumber);
        if (imageShowing.isImage()){
            custom_videoplayer_standard.setVisibility(View.GONE);
            item_imgSlide.setVisibility(View.VISIBLE);
            // createFromPath returns null for an unreadable file, which leaves the ImageView
            // empty.
            item_imgSlide.setImageDrawable(Drawable.createFromPath(imageShowing.getPathImage()));
        } else {
            custom_videoplayer_standard.setVisibility(View.VISIBLE);
            item_imgSlide.setVisibility(View.GONE);
            custom_videoplayer_standard.setUp(imageShowing.getPathImage(), imageShowing.getNameImage());
            // Simulates a tap on start so the video plays as soon as the page view is built, unless
            // the pager built it off screen; setMenuVisibility starts it once shown.
            if (mPageShown) {
                custom_videoplayer_standard.startButton.performClick();
            }
        }


    }

    /**
     * The pager's adapter makes only the page on screen menu-visible.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        mPageShown = menuVisible;
        if (menuVisible && imageShowing != null && !imageShowing.isImage()) {
            custom_videoplayer_standard.startButton.performClick();
        }
    }

}
