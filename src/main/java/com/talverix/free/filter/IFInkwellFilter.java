package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: black and white.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFInkwellFilter extends GPUImageColorMatrixFilter {

    public IFInkwellFilter(Context context) {
        // The weights sum to 1, so a grey keeps its level; pure red gives 0.3 in every channel.
        super(1.0f, new float[]{
                0.3f, 0.59f, 0.11f, 0.0f,
                0.3f, 0.59f, 0.11f, 0.0f,
                0.3f, 0.59f, 0.11f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
