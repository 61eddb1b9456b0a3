/*
 * Tests the editor's filter strip, and the filter factory and adjuster behind it, under
 * Robolectric. Some tests open the editor on a generated photo, tap rows of the strip, and read
 * the GPU view's filter and its private strength fields by reflection. Others build each filter
 * type directly, checking that each type has its own class and that the adjuster maps the ends of
 * its 0 to 100 scale onto a filter's range.
 */
package com.talverix.free;

import static com.talverix.free.Editor.field;
import static com.talverix.free.Editor.open;
import static com.talverix.free.Editor.tap;
import static com.talverix.free.Editor.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.talverix.free.adapters.ListFilterAdapter;
import com.talverix.free.filter.IF1977Filter;
import com.talverix.free.filter.IFAmaroFilter;
import com.talverix.free.filter.IFXprollFilter;
import com.talverix.free.ultils.GPUImageFilterTools;
import com.talverix.free.ultils.GPUImageFilterTools.FilterAdjuster;
import com.talverix.free.ultils.GPUImageFilterTools.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * The filter strip: each row's filter reaches the GPU view with its strength.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFilterTest {

    @Test
    public void aTapOnAFilterSetsItWithItsStrength() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        tap(editor, R.id.lnl_done_sticker);
        GPUImageView gpu = (GPUImageView) editor.findViewById(R.id.gpuimage);
        tapRow(editor, R.id.hlist_filter, 12); // Sunset: SATURATION, 86
        assertTrue(gpu.getFilter() instanceof GPUImageSaturationFilter);
        // A strength of 86 out of 100 becomes a saturation of 1.72, which puts full strength at 2.
        assertEquals(1.72f, (float) field(gpu.getFilter(), "saturation"), 1e-4);

        tapRow(editor, R.id.hlist_filter, 13); // 1992: MONOCHROME, 57
        GPUImageFilter monochrome = gpu.getFilter();
        // Monochrome intensity takes the percentage as a fraction: 57 becomes 0.57.
        assertEquals(0.57f, (float) field(monochrome, "intensity"), 1e-4);
        tapRow(editor, R.id.hlist_filter, 21); // Tomorow: MONOCHROME, 42, the same class
        // When the new row's filter has the same class as the current one, the same filter object
        // is kept and only its strength changes.
        assertSame(monochrome, gpu.getFilter());
        assertEquals(0.42f, (float) field(monochrome, "intensity"), 1e-4);

        tapRow(editor, R.id.hlist_filter, 4); // Amaro: its value is an overlay, not a strength
        // Only the class is checked here, because this row's value is not a strength that can be
        // compared.
        assertTrue(gpu.getFilter() instanceof IFAmaroFilter);
    }

    @Test
    public void eachStripRowKeepsItsOwnFilter() throws Exception {
        ShowPhotoActivity editor = open(40, 20);
        tap(editor, R.id.lnl_done_sticker);
        ListFilterAdapter strip = field(editor, "adapterFilter");
        ViewGroup parent = (ViewGroup) editor.findViewById(R.id.hlist_filter);
        // a list binds a row once more to a new view, as when it measures it before laying it out
        View first = strip.getView(13, null, parent); // 1992: MONOCHROME, 57
        GPUImageFilter again = ((GPUImageView) strip.getView(13, null, parent).findViewById(R.id.img_filter)).getFilter();
        assertTrue(again instanceof GPUImageMonochromeFilter);
        // Rebinding the first view to row 21 must leave alone the filter of the other view bound
        // to row 13.
        strip.getView(21, first, parent); // Tomorow: MONOCHROME, 42, on the recycled view
        // The value is still 0.57, so the rows do not share one filter object.
        assertEquals(0.57f, (float) field(again, "intensity"), 1e-4);
        assertEquals(0.42f, (float) field(((GPUImageView) first.findViewById(R.id.img_filter)).getFilter(), "intensity"), 1e-4);
    }

    @Test
    public void everyTypeGivesAFilterOfItsOwnClass() {
        Set<Class<?>> classes = new HashSet<>();
        for (FilterType type : FilterType.values()) {
            classes.add(GPUImageFilterTools.createFilterForType(RuntimeEnvironment.getApplication(), type).getClass());
        }
        // Equal sizes mean no two types produce the same class and that creating every type
        // succeeded.
        assertEquals(FilterType.values().length, classes.size());
        assertEquals(IF1977Filter.class, create(FilterType.I_1977).getClass());
        assertEquals(IFXprollFilter.class, create(FilterType.I_XPROII).getClass());
        assertEquals(GPUImageGrayscaleFilter.class, create(FilterType.GRAYSCALE).getClass());
        assertTrue(create(FilterType.LOOKUP_AMATORKA) instanceof GPUImageLookupFilter);
        // Two-input filters are created with their second image already loaded.
        assertNotNull(((GPUImageTwoInputFilter) create(FilterType.LOOKUP_AMATORKA)).getBitmap());
        assertNotNull(((GPUImageTwoInputFilter) create(FilterType.BLEND_DIVIDE)).getBitmap());
    }

    private static GPUImageFilter create(FilterType type) {
        return GPUImageFilterTools.createFilterForType(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void theAdjusterMapsZeroAndHundredOntoTheFilterRange() throws Exception {
        GPUImageExposureFilter exposure = new GPUImageExposureFilter();
        // Each new adjuster acts on the same filter object, so the second call overwrites the
        // value set by the first.
        new FilterAdjuster(exposure).adjust(0);
        assertEquals(-10f, (float) field(exposure, "exposure"), 1e-4);
        new FilterAdjuster(exposure).adjust(100);
        assertEquals(10f, (float) field(exposure, "exposure"), 1e-4);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter();
        new FilterAdjuster(contrast).adjust(100);
        // Each filter has its own range; contrast reaches 2 at the top of the scale.
        assertEquals(2f, (float) field(contrast, "contrast"), 1e-4);
    }
}
