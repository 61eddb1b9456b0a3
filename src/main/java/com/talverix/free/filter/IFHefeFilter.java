package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: warm and saturated.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFHefeFilter extends GPUImageColorMatrixFilter {

    public IFHefeFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.55, g 0.5, b 0.35.
        super(1.0f, new float[]{
                1.3f, -0.1f, -0.1f, 0.0f,
                -0.05f, 1.1f, -0.05f, 0.0f,
                -0.1f, -0.1f, 1.0f, -0.05f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
