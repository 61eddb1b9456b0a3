/*
 * Bundles an int imgFilter, a display name, a GPUImageFilterTools.FilterType and an int value into
 * one mutable record; nothing is validated or derived.
 */
package com.talverix.free.models;

import com.talverix.free.ultils.GPUImageFilterTools;

public class FilterObject {

    private int imgFilter;
    private String nameFilter;
    private GPUImageFilterTools.FilterType filter;
    private int values ;

    /**
     * Stores all four arguments exactly as given; filter may be null and values has no range check
     * here.
     */
    public FilterObject(int imgFilter, String nameFilter, GPUImageFilterTools.FilterType filter, int values) {
        this.imgFilter = imgFilter;
        this.nameFilter = nameFilter;
        this.filter = filter;
        this.values = values;
    }

    public int getImgFilter() {
        return imgFilter;
    }

    public void setImgFilter(int imgFilter) {
        this.imgFilter = imgFilter;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public GPUImageFilterTools.FilterType getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilterTools.FilterType filter) {
        this.filter = filter;
    }

    public int getValues() {
        return values;
    }

    public void setValues(int values) {
        this.values = values;
    }
}
