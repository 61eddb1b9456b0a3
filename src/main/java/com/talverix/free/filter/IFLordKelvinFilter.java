package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: an orange glow.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFLordKelvinFilter extends GPUImageColorMatrixFilter {

    public IFLordKelvinFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.7, g 0.52, b 0.35.
        super(1.0f, new float[]{
                1.2f, 0.1f, 0.0f, 0.05f,
                0.0f, 1.0f, 0.0f, 0.02f,
                0.0f, 0.0f, 0.7f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
