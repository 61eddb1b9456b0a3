package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: dark, purple-brown tones.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFSutroFilter extends GPUImageColorMatrixFilter {

    public IFSutroFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.45, g 0.375, b 0.425.
        super(1.0f, new float[]{
                0.8f, 0.1f, 0.0f, 0.0f,
                0.05f, 0.65f, 0.05f, 0.0f,
                0.0f, 0.1f, 0.75f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
