package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: a yellow wash.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFWaldenFilter extends GPUImageColorMatrixFilter {

    public IFWaldenFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.6, g 0.6, b 0.4.
        super(1.0f, new float[]{
                1.0f, 0.0f, 0.0f, 0.1f,
                0.0f, 1.0f, 0.0f, 0.1f,
                0.0f, 0.0f, 0.8f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
