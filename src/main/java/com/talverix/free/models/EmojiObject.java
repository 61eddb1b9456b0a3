/*
 * Holds an emoji's name, key and asset path as plain mutable fields, with no checks on any of
 * them.
 */
package com.talverix.free.models;

public class EmojiObject {

    private String nameEmoji;
    private String keyEmoji;
    private String pathEmojiInAssert;

    /**
     * pathEmojiInAssert stays null when this constructor is used.
     */
    public EmojiObject(String nameEmoji, String keyEmoji) {
        this.nameEmoji = nameEmoji;
        this.keyEmoji = keyEmoji;
    }

    /**
     * Leaves nameEmoji and pathEmojiInAssert null, so callers reading them after this constructor
     * must handle null.
     */
    public EmojiObject(String keyEmoji) {
        this.keyEmoji = keyEmoji;
    }

    public EmojiObject(String nameEmoji, String keyEmoji, String pathEmojiInAssert) {
        this.nameEmoji = nameEmoji;
        this.keyEmoji = keyEmoji;
        this.pathEmojiInAssert = pathEmojiInAssert;
    }

    public String getNameEmoji() {
        return nameEmoji;
    }

    public void setNameEmoji(String nameEmoji) {
        this.nameEmoji = nameEmoji;
    }

    public String getKeyEmoji() {
        return keyEmoji;
    }

    public void setKeyEmoji(String keyEmoji) {
        this.keyEmoji = keyEmoji;
    }

    public String getPathEmojiInAssert() {
        return pathEmojiInAssert;
    }

    public void setPathEmojiInAssert(String pathEmojiInAssert) {
        this.pathEmojiInAssert = pathEmojiInAssert;
    }
}
