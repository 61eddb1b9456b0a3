package com.talverix.free.adapters;

/**
 * Allows to add an icon to a tab.
 */
public interface IconPagerAdapter {

    /**
     * Get icon representing the page at {@code index} in the adapter.
     *
     * @param index position
     * @return icon resource id
     */
    Object getIconResId(int index);

    /**
     * Number of pages, matching the pager adapter's own count.
     */
    int getCount();
}
