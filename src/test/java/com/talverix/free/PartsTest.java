/*
 * Builds each UI part alone, inside a plain Robolectric activity or on a bare view, and checks its
 * layout and contents. The parts are the filter grid adapter fed from Ultil's four filter lists,
 * the photo size list's mark on the saved size, a ViewPager of ScreenSlideImageFragment pages over
 * the static listImage, AudioSurfaceView's measured 3:4 size in portrait and landscape, and the
 * two zoom animators run to their end on the main looper. The gallery test takes a real
 * 40-pixel-wide photo from the pathImageEdit extra of an editor opened through Editor.
 */
package com.talverix.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.talverix.free.adapters.FilterCameraPreviewAdapter;
import com.talverix.free.adapters.PhotoSizeAdapter;
import com.talverix.free.fragments.ScreenSlideImageFragment;
import com.talverix.free.models.FilterObjectCamera;
import com.talverix.free.models.ImageShow;
import com.talverix.free.sliders.ZoomInAnimator;
import com.talverix.free.sliders.ZoomOutAnimator;
import com.talverix.free.ultils.AudioSurfaceView;
import com.talverix.free.ultils.SaveShare;
import com.talverix.free.ultils.Ultil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The parts offered to callers: the camera filter grid, the photo size list, the gallery page,
 * the 3:4 preview and the zoom animations.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartsTest {

    @Test
    public void theFilterGridHasSquareCellsAThirdOfTheScreenWide() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The three camera filter pages and the video filters are joined into one list of 34, and
        // the adapter gets the whole list.
        List<FilterObjectCamera> filters = new ArrayList<>(Ultil.prepareFilterPage1(activity));
        filters.addAll(Ultil.prepareFilterPage2(activity));
        filters.addAll(Ultil.prepareFilterPage3(activity));
        filters.addAll(Ultil.listFilterVideo(activity));
        assertEquals(34, filters.size());
        GridView grid = new GridView(activity);
        FilterCameraPreviewAdapter adapter = new FilterCameraPreviewAdapter(filters, activity);
        // Position 1 is the second filter, expected to be Amaro. With a null convertView, the
        // adapter has to build a new cell.
        View cell = adapter.getView(1, null, grid);
        // Cells must be square and a third of the display width, by integer division. For example,
        // a 320-pixel-wide display gives 106-pixel cells.
        int third = activity.getResources().getDisplayMetrics().widthPixels / 3;
        assertEquals(third, cell.getLayoutParams().width);
        assertEquals(third, cell.getLayoutParams().height);
        assertEquals("Amaro", ((TextView) cell.findViewById(R.id.name_itemFilter)).getText().toString());
        // Passing the first cell back as convertView checks that a reused cell is refilled with
        // the picture for position 2, filter_brannan.
        ImageView picture = (ImageView) adapter.getView(2, cell, grid).findViewById(R.id.item_surfaceView);
        assertEquals(R.drawable.filter_brannan, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void thePhotoSizeListMarksTheSavedSize() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        // There are six labels. Row 5 matches the default saved size of 5 (see UltilTest), so it
        // gets the mark colour #dd4250.
        PhotoSizeAdapter adapter = new PhotoSizeAdapter(activity, new String[]{"a", "b", "c", "d", "e", "f"});
        View saved = adapter.getView(5, null, list);
        assertEquals(Color.parseColor("#dd4250"), ((TextView) saved.findViewById(R.id.item_tv_size)).getCurrentTextColor());
        // Saving size 2 moves the mark. The same row, redrawn through its reused view, turns plain
        // #303030 and keeps its label f.
        SaveShare.addPhotoSize(activity, 2);
        View other = adapter.getView(5, saved, list);
        assertEquals(Color.parseColor("#303030"), ((TextView) other.findViewById(R.id.item_tv_size)).getCurrentTextColor());
        assertEquals("f", ((TextView) other.findViewById(R.id.item_tv_size)).getText().toString());
    }

    @Test
    public void theGalleryPageShowsAPhotoOrPlaysAVideoOnceShown() throws Exception {
        String photo = Editor.open(40, 20).getIntent().getStringExtra("pathImageEdit");
        // listImage is a static field, so it is set before the pager creates any page. Page 0 is
        // the photo and page 1 a video.
        ScreenSlideImageFragment.listImage = Arrays.asList(new ImageShow(photo, "photo.jpg", true),
                new ImageShow("/sdcard/DCIM/Camera/v.mp4", "v.mp4", false));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(activity);
        // FragmentStatePagerAdapter adds its fragments into the container by the container's id,
        // so the pager needs an id for the fragment manager to find it.
        pager.setId(R.id.rlt_img);
        activity.setContentView(pager);
        final List<ScreenSlideImageFragment> pages = new ArrayList<>();
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // Each created page is recorded so the test can reach its views. With ViewPager's
                // default offscreen limit of one, showing page 0 also builds page 1.
                pages.add(ScreenSlideImageFragment.create(position));
                return pages.get(pages.size() - 1);
            }
        });
        Editor.idle();
        ImageView image = (ImageView) pages.get(0).getView().findViewById(R.id.item_imgSlide);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(40, image.getDrawable().getIntrinsicWidth());

        // the pager builds the video page beside the one shown; the video plays once it is shown
        View player = pages.get(1).custom_videoplayer_standard;
        assertEquals(View.VISIBLE, player.getVisibility());
        VideoView video = (VideoView) ((ViewGroup) player).getChildAt(0);
        assertEquals("/sdcard/DCIM/Camera/v.mp4", shadowOf(video).getVideoPath());
        // Before page 1 becomes the current page, its video is set up but not started. Selecting
        // the page and letting the looper run must start it.
        assertNotEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        pager.setCurrentItem(1);
        Editor.idle();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void thePreviewIsThreeByFourAlongTheLongSide() {
        // Measured within AT_MOST bounds in portrait, the preview takes the full width and a
        // height of width × 4/3: 300 wide gives 400 tall, which fits inside 600.
        AudioSurfaceView preview = new AudioSurfaceView(RuntimeEnvironment.getApplication());
        preview.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        assertEquals(300, preview.getMeasuredWidth());
        assertEquals(400, preview.getMeasuredHeight());
        // Here 400 would not fit a 300 height, so the height limits instead and the width becomes
        // 300 × 3/4 = 225.
        preview.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(225, preview.getMeasuredWidth());
        // Under a landscape configuration, a new view puts the long side along the width: a height
        // of 300 gives a width of 400.
        RuntimeEnvironment.setQualifiers("+land");
        preview = new AudioSurfaceView(RuntimeEnvironment.getApplication());
        preview.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        assertEquals(400, preview.getMeasuredWidth());
        assertEquals(300, preview.getMeasuredHeight());
    }

    @Test
    public void zoomAnimationsRunOnAView() {
        View view = new View(RuntimeEnvironment.getApplication());
        new ZoomOutAnimator().animate(view);
        // Two seconds of looper time is expected to outlast the animation, so the view ends at its
        // final values of alpha 0 and scale 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(0f, view.getAlpha(), 1e-4);
        assertEquals(0f, view.getScaleX(), 1e-4);
        // ZoomIn starts from what ZoomOut left behind and must bring alpha and scale back to 1.
        new ZoomInAnimator().animate(view);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(1f, view.getAlpha(), 1e-4);
        assertEquals(1f, view.getScaleY(), 1e-4);
    }
}
