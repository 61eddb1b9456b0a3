package com.talverix.free.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * Colour-matrix look: soft and faded.
 * Each group of four weighs (r, g, b, a) into one output channel.
 */
public class IFSierraFilter extends GPUImageColorMatrixFilter {

    public IFSierraFilter(Context context) {
        // At full intensity, opaque mid grey 0.5 comes out as r 0.58, g 0.56, b 0.55.
        super(1.0f, new float[]{
                0.8f, 0.1f, 0.1f, 0.08f,
                0.1f, 0.8f, 0.1f, 0.06f,
                0.1f, 0.1f, 0.8f, 0.05f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
