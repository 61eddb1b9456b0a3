package com.talverix.free.models;

/**
 * List item of the background, shape, colour and sticker pickers: an asset path, a drawable id and
 * a colour (or full shape) resource id; which fields are used depends on the list.
 */
public class ShapeObject {

    /**
     * All three fields are set only by the constructor; a list leaves its unused fields at
     * whatever it passed in.
     */
    private String linkPath;
    private int drawable;
    private int color;

    public ShapeObject(String linkPath, int drawable, int color) {
        this.linkPath = linkPath;
        this.drawable = drawable;
        this.color = color;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getColor() {
        return color;
    }
}
