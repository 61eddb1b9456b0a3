/*
 * Wraps a list of FilterObjectCamera entries; the list reference is kept as passed, so changes the
 * caller makes to that list show here too.
 */
package com.talverix.free.models;

import java.util.List;

public class ListFilterSlideModel {

    private List<FilterObjectCamera> listFilterSlide;

    public ListFilterSlideModel(List<FilterObjectCamera> listFilterSlide) {
        this.listFilterSlide = listFilterSlide;
    }

    public List<FilterObjectCamera> getListFilterSlide() {
        return listFilterSlide;
    }

    public void setListFilterSlide(List<FilterObjectCamera> listFilterSlide) {
        this.listFilterSlide = listFilterSlide;
    }
}
