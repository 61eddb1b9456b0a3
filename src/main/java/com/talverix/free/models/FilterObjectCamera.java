/*
 * Pairs a ready GPUImageFilter instance with its FilterType, a name, an int value and avataFilter,
 * so a caller can apply the filter object directly while still knowing which type it came from.
 * All fields are mutable and unchecked.
 */
package com.talverix.free.models;

import com.talverix.free.ultils.GPUImageFilterTools;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class FilterObjectCamera {

    private String nameFilter;
    private int avataFilter ;
    /**
     * The filter instance and filterType are kept separately, so setFilter does not change
     * filterType; updating only one lets them disagree.
     */
    private GPUImageFilter filter;
    private GPUImageFilterTools.FilterType filterType;
    private int values ;

    /**
     * The argument order differs from the field order: filterType comes fourth and avataFilter
     * last, so swapping the two int arguments values and avataFilter still compiles.
     */
    public FilterObjectCamera(String nameFilter,  GPUImageFilter filter, int values,
                              GPUImageFilterTools.FilterType filterType, int avataFilter) {
        this.avataFilter = avataFilter;
        this.nameFilter = nameFilter;
        this.filter = filter;
        this.values = values;
        this.filterType = filterType;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public void setNameFilter(String nameFilter) {
        this.nameFilter = nameFilter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public int getValues() {
        return values;
    }

    public void setValues(int values) {
        this.values = values;
    }

    public GPUImageFilterTools.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUImageFilterTools.FilterType filterType) {
        this.filterType = filterType;
    }

    public int getAvataFilter() {
        return avataFilter;
    }

    public void setAvataFilter(int avataFilter) {
        this.avataFilter = avataFilter;
    }
}
