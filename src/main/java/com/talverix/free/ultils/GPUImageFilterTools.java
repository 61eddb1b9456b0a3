/*
 * Turns a FilterType into a newly built GPUImage filter. Blend and lookup types first get their
 * second texture through createBlendFilter, which decodes a drawable. FilterAdjuster wraps one
 * built filter and maps a 0..100 value linearly onto that filter's strength range, so the same
 * slider can drive different filters. The I_ types use this package's fixed colour-matrix filters,
 * which have no strength setting that FilterAdjuster knows.
 */
package com.talverix.free.ultils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.talverix.free.R;
import com.talverix.free.filter.IF1977Filter;
import com.talverix.free.filter.IFAmaroFilter;
import com.talverix.free.filter.IFBrannanFilter;
import com.talverix.free.filter.IFEarlybirdFilter;
import com.talverix.free.filter.IFHefeFilter;
import com.talverix.free.filter.IFHudsonFilter;
import com.talverix.free.filter.IFInkwellFilter;
import com.talverix.free.filter.IFLomoFilter;
import com.talverix.free.filter.IFLordKelvinFilter;
import com.talverix.free.filter.IFNashvilleFilter;
import com.talverix.free.filter.IFSierraFilter;
import com.talverix.free.filter.IFSutroFilter;
import com.talverix.free.filter.IFToasterFilter;
import com.talverix.free.filter.IFValenciaFilter;
import com.talverix.free.filter.IFWaldenFilter;
import com.talverix.free.filter.IFXprollFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the GPUImage filter of each FilterType, and maps a 0..100 strength onto the range of the
 * filters that can be adjusted.
 */
public class GPUImageFilterTools {

    /**
     * createFilterForType has one case for each of these values; a value added here without a case
     * reaches its default and throws.
     */
    public enum FilterType {
        TONE_CURVE, LOOKUP_AMATORKA, BLEND_COLOR_DODGE, BLEND_LIGHTEN, BLEND_DISSOLVE, BLEND_DIVIDE,
        BLEND_EXCLUSION, GRAYSCALE, SATURATION, MONOCHROME, SHARPEN, BRIGHTNESS, HAZE, LEVELS_FILTER_MIN,
        VIGNETTE, RGB, EXPOSURE, GAMMA, EMBOSS, CONTRAST, BULGE_DISTORTION, TOON, SKETCH, DILATION, INVERT,
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Callback that receives a filter once one has been chosen.
     */
    public interface OnGpuImageFilterChosenListener {
        void onGpuImageFilterChosenListener(GPUImageFilter filter);
    }

    /**
     * Builds a new filter on each call, so callers never share filter state between views.
     */
    public static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        switch (type) {
            case TONE_CURVE:
                // lifts the mid tones
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                // The middle point maps input 0.5 to 0.62, and the ends stay fixed, so black and
                // white are unchanged.
                toneCurve.setRgbCompositeControlPoints(new PointF[]{new PointF(0.0f, 0.0f),
                        new PointF(0.5f, 0.62f), new PointF(1.0f, 1.0f)});
                return toneCurve;
            case LOOKUP_AMATORKA:
                // The lookup filter takes its colour table from this drawable as the second input.
                return createBlendFilter(context, new GPUImageLookupFilter(), R.drawable.lookup_amatorka);
            case BLEND_COLOR_DODGE:
                return createBlendFilter(context, new GPUImageColorDodgeBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92);
            case BLEND_LIGHTEN:
                return createBlendFilter(context, new GPUImageLightenBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
            case BLEND_DISSOLVE:
                return createBlendFilter(context, new GPUImageDissolveBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93);
            case BLEND_DIVIDE:
                return createBlendFilter(context, new GPUImageDivideBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai);
            case BLEND_EXCLUSION:
                // Uses the same overlay drawable as BLEND_LIGHTEN; only the blend mode differs.
                return createBlendFilter(context, new GPUImageExclusionBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SATURATION:
                // A saturation of 1.0 leaves colours unchanged until FilterAdjuster moves it.
                return new GPUImageSaturationFilter(1.0f);
            case MONOCHROME:
                // Full intensity toward the colour (0.6, 0.45, 0.3) with alpha 1.0.
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case BRIGHTNESS:
                // Brightness 0.0 starts neutral; this matches FilterAdjuster at 50, since
                // range(50, -1, 1) = 0.
                return new GPUImageBrightnessFilter(0.0f);
            case HAZE:
                return new GPUImageHazeFilter();
            case LEVELS_FILTER_MIN:
                return new GPUImageLevelsFilter();
            case VIGNETTE:
                // Black vignette centred at (0.5, 0.5) that starts at 0.3 and ends at 0.75.
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case RGB:
                // Red, green and blue factors of 1.0 leave the image unchanged.
                return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
            case EXPOSURE:
                return new GPUImageExposureFilter(0.0f);
            case GAMMA:
                // Starts at gamma 2.0; on FilterAdjuster's 0..3 scale this lies near 67, because
                // range(67, 0, 3) is about 2.0.
                return new GPUImageGammaFilter(2.0f);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case CONTRAST:
                // Starts at contrast 2.0, which is FilterAdjuster's value at 100.
                return new GPUImageContrastFilter(2.0f);
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case TOON:
                return new GPUImageToonFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case DILATION:
                return new GPUImageDilationFilter();
            case INVERT:
                return new GPUImageColorInvertFilter();
            case I_1977:
                return new IF1977Filter(context);
            case I_AMARO:
                return new IFAmaroFilter(context);
            case I_BRANNAN:
                return new IFBrannanFilter(context);
            case I_EARLYBIRD:
                return new IFEarlybirdFilter(context);
            case I_HEFE:
                return new IFHefeFilter(context);
            case I_HUDSON:
                return new IFHudsonFilter(context);
            case I_INKWELL:
                return new IFInkwellFilter(context);
            case I_LOMO:
                return new IFLomoFilter(context);
            case I_LORDKELVIN:
                return new IFLordKelvinFilter(context);
            case I_NASHVILLE:
                return new IFNashvilleFilter(context);
            case I_SIERRA:
                return new IFSierraFilter(context);
            case I_SUTRO:
                return new IFSutroFilter(context);
            case I_TOASTER:
                return new IFToasterFilter(context);
            case I_VALENCIA:
                return new IFValenciaFilter(context);
            case I_WALDEN:
                return new IFWaldenFilter(context);
            case I_XPROII:
                return new IFXprollFilter(context);
            default:
                // Reached only by a FilterType value that has no case above.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Gives a two-input filter its second texture, a drawable of the app.
     */
    private static GPUImageFilter createBlendFilter(Context context, GPUImageTwoInputFilter filter, int overlay) {
        // Decodes the drawable again on every call, so each filter gets its own bitmap.
        filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), overlay));
        return filter;
    }

    /**
     * Sets the strength of the filters that have one: 0 gives the low end of the filter's range and
     * 100 the high end. The other filters are left as they are.
     */
    public static class FilterAdjuster {
        /**
         * The filter built by createFilterForType; adjust changes this same instance.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(final GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Tests the filter's class in the order below, and only the first match is set. Types not
         * listed, such as the tone curve, blends, grayscale and all I_ filters, are left
         * unchanged. For example, 50 gives saturation 1.0, sharpness 0, brightness 0 and gamma
         * 1.5. For levels, only the middle argument moves, while 0.0 and 1.0 stay fixed. For RGB,
         * only red changes.
         */
        public void adjust(final int percentage) {
            if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageHazeFilter) {
                ((GPUImageHazeFilter) filter).setDistance(range(percentage, -0.3f, 0.3f));
            } else if (filter instanceof GPUImageLevelsFilter) {
                ((GPUImageLevelsFilter) filter).setMin(0.0f, range(percentage, 0.0f, 1.0f), 1.0f);
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percentage, 0.0f, 4.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percentage, -1.0f, 1.0f));
            }
        }

        /**
         * Linear map: range(25, -4, 4) = 8 * 25 / 100 - 4 = -2. Values are not clamped, so
         * range(150, 0, 2) gives 3.0.
         */
        private static float range(final int percentage, final float start, final float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
