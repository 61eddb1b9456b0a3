/*
 * Wraps a single mutable string, nameTypeLeft, with a getter and setter and no other behaviour.
 */
package com.talverix.free.models;

public class FontObject {

    private String nameTypeLeft;

    public FontObject(String nameTypeLeft) {
        this.nameTypeLeft = nameTypeLeft;
    }

    public String getNameTypeLeft() {
        return nameTypeLeft;
    }

    public void setNameTypeLeft(String nameTypeLeft) {
        this.nameTypeLeft = nameTypeLeft;
    }
}
