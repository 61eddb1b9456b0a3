package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: warm, slightly faded.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFValenciaFilter extends GPUImageColorMatrixFilter {

    public IFValenciaFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.59, g 0.53, b 0.47.
        super(1.0f, new float[]{
                1.1f, 0.0f, 0.0f, 0.04f,
                0.0f, 1.0f, 0.0f, 0.03f,
                0.0f, 0.0f, 0.9f, 0.02f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
