package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: a faded pink tint.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IF1977Filter extends GPUImageColorMatrixFilter {

    public IF1977Filter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.6, g 0.5, b 0.55.
        super(1.0f, new float[]{
                1.0f, 0.0f, 0.0f, 0.1f,
                0.0f, 0.9f, 0.0f, 0.05f,
                0.0f, 0.0f, 0.9f, 0.1f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
