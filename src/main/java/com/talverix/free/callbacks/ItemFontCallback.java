package com.talverix.free.callbacks;

/**
 * Called with the file name of the font tapped in the font list.
 */
public interface ItemFontCallback {
    /**
     * Runs on each tap in the font list and receives the font's file name.
     */
    void itemFontClickListenner(String nameFont);
}
