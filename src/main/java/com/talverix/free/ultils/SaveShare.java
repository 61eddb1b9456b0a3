/*
 * Stores app settings in SharedPreferences as matching add/get pairs: a photo path,
 * touch-to-capture, sound, location, photo size, a camera time value and a selected image
 * position. Each add method opens the preferences, puts one key and calls commit(), which writes
 * synchronously before returning, so a get right after sees the value. Each get reads that key
 * with a fixed default for when it was never written. Every pair except the position one uses the
 * file named by Constand.TALVERIX, in private mode.
 */
package com.talverix.free.ultils;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveShare {

    public static void addPath(Context context, String path) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The key string is repeated literally in getPath; both must stay spelled the same or the
        // getter only ever returns its default.
        editor.putString("pathPhoto", path);
        editor.commit();
    }

    public static String getPath(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        // Returns the empty default, never null, when no path has been saved.
        String path = pref.getString("pathPhoto", "");
        return path;
    }

    //=============Takes touch camera=====================//
    public static void addTouchCamera(Context context, boolean touch) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("touch_take_camera", touch);
        editor.commit();
    }

    public static boolean getTouchCamera(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        // Defaults to false, so touch-to-capture stays off until addTouchCamera stores true.
        boolean touch = pref.getBoolean("touch_take_camera", false);
        return touch;
    }

    //=============Takes Sound=====================//
    public static void addSound(Context context, boolean sound) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("sound_take_camera", sound);
        editor.commit();
    }

    public static boolean getSound(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        // Unlike the other flags this defaults to true, so sound is on until addSound stores
        // false.
        boolean sound = pref.getBoolean("sound_take_camera", true);
        return sound;
    }

    //=============Takes location====================//
    public static void addLocation(Context context, boolean location) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("location", location);
        editor.commit();
    }

    public static boolean getLocation(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        // Defaults to false until addLocation stores true.
        boolean location = pref.getBoolean("location", false);
        return location;
    }

    //=============Takes size====================//
    public static void addPhotoSize(Context context, int size) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("photo_size", size);
        editor.commit();
    }

    public static int getPhotoSize(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        // Defaults to 5 when unset; no range is checked on either side, so any int given to
        // addPhotoSize comes back unchanged.
        int size = pref.getInt("photo_size", 5);
        return size;
    }

    //=========== Time camera ==============//
    public static void addTimeCame(Context context, int time) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("time_cam", time);
        editor.commit();
    }

    public static int getTimeCame(Context context) {
        SharedPreferences pref = context.getSharedPreferences(Constand.TALVERIX, Context.MODE_PRIVATE);
        // Defaults to 0 when addTimeCame has never been called.
        int time = pref.getInt("time_cam", 0);
        return time;
    }

    //=========== Position Imageview Selected ==============//
    public static void savePositionImageSelected(Context context, int position) {
        // Stored in its own "positionImage" file, not the talverix file, so it has to be read
        // from there too.
        SharedPreferences pref = context.getSharedPreferences("positionImage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("position", position);
        editor.commit();
    }

    public static Integer getPositionImageSelected(Context context) {
        SharedPreferences pref = context.getSharedPreferences("positionImage", Context.MODE_PRIVATE);
        // The int is boxed into the Integer result, so this never returns null; 0 is returned when
        // nothing was saved.
        int position = pref.getInt("position", 0);
        return position;
    }


}
