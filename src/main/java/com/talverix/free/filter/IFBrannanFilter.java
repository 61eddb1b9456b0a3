package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: high contrast with a yellow cast.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFBrannanFilter extends GPUImageColorMatrixFilter {

    public IFBrannanFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.55, g 0.525, b 0.4.
        super(1.0f, new float[]{
                1.3f, 0.0f, 0.0f, -0.1f,
                0.0f, 1.25f, 0.0f, -0.1f,
                0.0f, 0.0f, 1.0f, -0.1f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
