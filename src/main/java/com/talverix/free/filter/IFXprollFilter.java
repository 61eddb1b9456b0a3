package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: cross-processed: yellow highlights, blue shadows.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFXprollFilter extends GPUImageColorMatrixFilter {

    public IFXprollFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.55, g 0.55, b 0.55.
        super(1.0f, new float[]{
                1.2f, 0.0f, 0.0f, -0.05f,
                0.0f, 1.1f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.8f, 0.15f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
