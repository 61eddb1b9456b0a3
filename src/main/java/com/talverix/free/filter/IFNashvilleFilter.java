package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: pink highlights and lifted blacks.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFNashvilleFilter extends GPUImageColorMatrixFilter {

    public IFNashvilleFilter(Context context) {
        // Opaque black comes out as r 0.12, g 0.05, b 0.15, and mid grey 0.5 as r 0.62, g 0.475, b
        // 0.55.
        super(1.0f, new float[]{
                1.0f, 0.0f, 0.0f, 0.12f,
                0.0f, 0.85f, 0.0f, 0.05f,
                0.0f, 0.0f, 0.8f, 0.15f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
