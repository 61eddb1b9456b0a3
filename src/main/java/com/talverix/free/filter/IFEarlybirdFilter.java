package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: warm, washed-out sepia.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFEarlybirdFilter extends GPUImageColorMatrixFilter {

    public IFEarlybirdFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.6, g 0.53, b 0.45.
        super(1.0f, new float[]{
                0.7f, 0.3f, 0.1f, 0.05f,
                0.3f, 0.6f, 0.1f, 0.03f,
                0.2f, 0.2f, 0.5f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
