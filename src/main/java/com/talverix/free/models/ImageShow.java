package com.talverix.free.models;

/**
 * A photo or video file of the gallery: its path, its name and whether it is a photo.
 */
public class ImageShow {

    /**
     * All three fields are set only by the constructor, since the class has no setters.
     */
    private String pathImage;
    private String nameImage;
    /**
     * False marks a video file.
     */
    private boolean isImage;

    public ImageShow(String pathImage, String nameImage, boolean isImage) {
        this.pathImage = pathImage;
        this.nameImage = nameImage;
        this.isImage = isImage;
    }

    public String getPathImage() {
        return pathImage;
    }

    public String getNameImage() {
        return nameImage;
    }

    public boolean isImage() {
        return isImage;
    }
}
