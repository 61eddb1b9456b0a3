package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: a burnt orange centre.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFToasterFilter extends GPUImageColorMatrixFilter {

    public IFToasterFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.7, g 0.5, b 0.4.
        super(1.0f, new float[]{
                1.2f, 0.0f, 0.0f, 0.1f,
                0.0f, 0.9f, 0.0f, 0.05f,
                0.0f, 0.0f, 0.7f, 0.05f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
