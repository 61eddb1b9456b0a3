package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: cold blue light.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFHudsonFilter extends GPUImageColorMatrixFilter {

    public IFHudsonFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.45, g 0.52, b 0.675.
        super(1.0f, new float[]{
                0.9f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.02f,
                0.0f, 0.0f, 1.25f, 0.05f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
