package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: strong contrast and green tones.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFLomoFilter extends GPUImageColorMatrixFilter {

    public IFLomoFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.5, g 0.6, b 0.4.
        super(1.0f, new float[]{
                1.4f, 0.0f, 0.0f, -0.2f,
                0.0f, 1.5f, 0.0f, -0.15f,
                0.0f, 0.0f, 1.2f, -0.2f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
