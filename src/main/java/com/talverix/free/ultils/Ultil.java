/*
 * Static helpers that the rest of the app calls to build fixed catalogs (colors, shapes, filters
 * with their thumbnails), to list files packaged in assets or found on the device, and to hand
 * work to other apps through intents. Every catalog builder creates a new list on each call, and
 * the camera filter builders also construct a new GPU filter object for each entry. The asset
 * listers turn folder entries into model objects whose path is the folder name joined to the entry
 * name with a slash. The keyboard helpers cast their Context to Activity, and the plain share
 * helpers start activities without a new-task flag.
 */
package com.talverix.free.ultils;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.talverix.free.R;
import com.talverix.free.filter.IF1977Filter;
import com.talverix.free.filter.IFAmaroFilter;
import com.talverix.free.filter.IFBrannanFilter;
import com.talverix.free.filter.IFEarlybirdFilter;
import com.talverix.free.filter.IFHefeFilter;
import com.talverix.free.filter.IFHudsonFilter;
import com.talverix.free.filter.IFLomoFilter;
import com.talverix.free.filter.IFLordKelvinFilter;
import com.talverix.free.filter.IFNashvilleFilter;
import com.talverix.free.filter.IFSierraFilter;
import com.talverix.free.filter.IFSutroFilter;
import com.talverix.free.filter.IFToasterFilter;
import com.talverix.free.filter.IFValenciaFilter;
import com.talverix.free.filter.IFWaldenFilter;
import com.talverix.free.filter.IFXprollFilter;
import com.talverix.free.models.EmojiObject;
import com.talverix.free.models.FilterObject;
import com.talverix.free.models.FilterObjectCamera;
import com.talverix.free.models.FontObject;
import com.talverix.free.models.ImageShow;
import com.talverix.free.models.ShapeObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Holds no state: every member is static, so no method depends on another having been called
 * first.
 */
public class Ultil {

    /**
     * Appending "" turns a null message into the text "null" rather than passing null to Toast, so
     * showToastShort(null, ctx) shows "null".
     */
    public static void showToastShort(String strContent, Context context) {
        Toast.makeText(context, strContent + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as the short variant but with the long display duration; a null message also shows as
     * "null".
     */
    public static void showToastLong(String strContent, Context context) {
        Toast.makeText(context, strContent + "", Toast.LENGTH_LONG).show();
    }

    /**
     * Lists one assets folder without descending into subfolders, and wraps each entry as an
     * EmojiObject with an empty first argument and the asset-relative path as the second.
     * AssetManager.list returns bare names, so the folder is prefixed: folder "icons" with entry
     * "a.png" yields "icons/a.png", which getBitmapFromAsset can open directly.
     */
    public static ArrayList<EmojiObject> getAllNameImageByType(Context context, String folderName) {

        ArrayList<EmojiObject> listStrImage = new ArrayList<EmojiObject>();
        AssetManager assetManager = context.getAssets();
        // Starts as an empty array so that a failing list() leaves the loop nothing to do, and the
        // method returns an empty list instead of throwing.
        String[] files = new String[0];
        try {
            files = assetManager.list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Entries keep the order that list() returned; nothing here sorts them.
        for (int i = 0; i < files.length; i++) {
            listStrImage.add(new EmojiObject("", folderName + "/" + files[i]));
        }

        return listStrImage;
    }

    /**
     * Builds the color palette of 31 entries. Each ShapeObject gets an empty path, 0 in the second
     * slot and a color resource id in the third. White and black come first, and positions are the
     * same on every call.
     */
    public static List<ShapeObject> prepareColor() {
        List<ShapeObject> listColor = new ArrayList<>();
        listColor.add(new ShapeObject("", 0, R.color.white));
        listColor.add(new ShapeObject("", 0, R.color.black));
        listColor.add(new ShapeObject("", 0, R.color.colorf3705c));
        listColor.add(new ShapeObject("", 0, R.color.colorf4ee64));
        listColor.add(new ShapeObject("", 0, R.color.colorff2121));
        listColor.add(new ShapeObject("", 0, R.color.color2b5ca9));
        listColor.add(new ShapeObject("", 0, R.color.colorf073ab));
        listColor.add(new ShapeObject("", 0, R.color.colorfdb934));
        listColor.add(new ShapeObject("", 0, R.color.color75a454));
        listColor.add(new ShapeObject("", 0, R.color.color6f589c));
        listColor.add(new ShapeObject("", 0, R.color.color90d7eb));
        listColor.add(new ShapeObject("", 0, R.color.coloree5c71));
        listColor.add(new ShapeObject("", 0, R.color.colorf48221));
        listColor.add(new ShapeObject("", 0, R.color.color9c95c9));
        listColor.add(new ShapeObject("", 0, R.color.colorffc20f));
        listColor.add(new ShapeObject("", 0, R.color.colorbfd743));
        listColor.add(new ShapeObject("", 0, R.color.color65c295));
        listColor.add(new ShapeObject("", 0, R.color.colorf8aaa6));
        listColor.add(new ShapeObject("", 0, R.color.colorfff1f1));

        // Second group of 12 colors; with the 19 above, the palette has 31 entries.
        listColor.add(new ShapeObject("", 0, R.color.colorf6e5c2));
        listColor.add(new ShapeObject("", 0, R.color.colorf7f4c2));
        listColor.add(new ShapeObject("", 0, R.color.colordbc4f6));
        listColor.add(new ShapeObject("", 0, R.color.coloreec3f6));
        listColor.add(new ShapeObject("", 0, R.color.colorf589b5));
        listColor.add(new ShapeObject("", 0, R.color.colore46a7c));
        listColor.add(new ShapeObject("", 0, R.color.color4b4a4a));
        listColor.add(new ShapeObject("", 0, R.color.color777777));
        listColor.add(new ShapeObject("", 0, R.color.coloracacac));
        listColor.add(new ShapeObject("", 0, R.color.color6d3938));
        listColor.add(new ShapeObject("", 0, R.color.color53402d));
        listColor.add(new ShapeObject("", 0, R.color.color6e5844));

        return listColor;
    }

    /**
     * Returns 36 entries: the same 18 color resources appended twice in identical order, so entry
     * i and entry i + 18 hold the same color (entries 0 and 18 both hold colorf3705c). The 18
     * colors match prepareColor's entries 2 to 19, so white and black are not offered here.
     */
    public static List<ShapeObject> listColorBorderFilter() {
        List<ShapeObject> listColorBorderFilter = new ArrayList<>();
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf3705c));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf4ee64));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorff2121));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color2b5ca9));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf073ab));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorfdb934));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color75a454));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color6f589c));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color90d7eb));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.coloree5c71));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf48221));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color9c95c9));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorffc20f));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorbfd743));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color65c295));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf8aaa6));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorfff1f1));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf6e5c2));

        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf3705c));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf4ee64));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorff2121));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color2b5ca9));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf073ab));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorfdb934));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color75a454));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color6f589c));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color90d7eb));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.coloree5c71));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf48221));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color9c95c9));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorffc20f));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorbfd743));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.color65c295));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf8aaa6));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorfff1f1));
        listColorBorderFilter.add(new ShapeObject("", 0, R.color.colorf6e5c2));
        return listColorBorderFilter;
    }

    /**
     * Builds the 36 editor filters. Every entry uses the same filter_hudson thumbnail, so entries
     * differ only by label, FilterType and last argument. That last argument is 0, a small integer
     * or a drawable resource id depending on the entry, and FilterObject and its readers decide
     * how it is used. Several FilterTypes repeat under different labels (I_HUDSON, I_INKWELL,
     * I_XPROII, MONOCHROME), so a FilterType does not identify a single entry.
     */
    public static List<FilterObject> prepareFilter() {
        List<FilterObject> listFilter = new ArrayList<>();

        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Light", GPUImageFilterTools.FilterType.TONE_CURVE, 0));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Fasion", GPUImageFilterTools.FilterType.LOOKUP_AMATORKA, 0));
        // Blend types in this list get an overlay drawable id as their last argument, except
        // BLEND_LIGHTEN below, which gets 0.
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Start", GPUImageFilterTools.FilterType.BLEND_COLOR_DODGE, R.drawable.com_rcplatform_opengl_filter_shadow_new_92));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "1977", GPUImageFilterTools.FilterType.I_1977, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Amaro", GPUImageFilterTools.FilterType.I_AMARO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Brannan", GPUImageFilterTools.FilterType.I_BRANNAN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Earlybird", GPUImageFilterTools.FilterType.I_EARLYBIRD, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Hefe", GPUImageFilterTools.FilterType.I_HEFE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "ToneCurve", GPUImageFilterTools.FilterType.I_HUDSON, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Miss", GPUImageFilterTools.FilterType.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Dream", GPUImageFilterTools.FilterType.BLEND_LIGHTEN, 0));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "History", GPUImageFilterTools.FilterType.GRAYSCALE, 0));
        // From here the adjustable types (saturation, monochrome, sharpen, brightness, haze and
        // others) carry a plain integer rather than a resource id.
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sunset", GPUImageFilterTools.FilterType.SATURATION, 86));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "1992", GPUImageFilterTools.FilterType.MONOCHROME, 57));

        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Fresh", GPUImageFilterTools.FilterType.SHARPEN, 49));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Light 2", GPUImageFilterTools.FilterType.BRIGHTNESS, 56));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Crystal", GPUImageFilterTools.FilterType.BLEND_DISSOLVE, R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Classic", GPUImageFilterTools.FilterType.HAZE, 75));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Colors", GPUImageFilterTools.FilterType.LEVELS_FILTER_MIN, 56));

        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Film", GPUImageFilterTools.FilterType.VIGNETTE, 14));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Hope", GPUImageFilterTools.FilterType.RGB, 80));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Tomorow", GPUImageFilterTools.FilterType.MONOCHROME, 42));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Dark", GPUImageFilterTools.FilterType.EXPOSURE, 46));
        // BLEND_DIVIDE is paired with a different overlay drawable from the other blend entries.
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Light 3", GPUImageFilterTools.FilterType.BLEND_DIVIDE, R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai));

        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Warm", GPUImageFilterTools.FilterType.GAMMA, 79));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sweet", GPUImageFilterTools.FilterType.EMBOSS, 2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Cute", GPUImageFilterTools.FilterType.BLEND_EXCLUSION, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Walden", GPUImageFilterTools.FilterType.I_WALDEN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Xproll", GPUImageFilterTools.FilterType.I_XPROII, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Hudson", GPUImageFilterTools.FilterType.I_HUDSON, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "LordKelvin", GPUImageFilterTools.FilterType.I_LORDKELVIN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Nashville", GPUImageFilterTools.FilterType.I_NASHVILLE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sutro", GPUImageFilterTools.FilterType.I_SUTRO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Valencia", GPUImageFilterTools.FilterType.I_VALENCIA, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Inkwell", GPUImageFilterTools.FilterType.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        listFilter.add(new FilterObject(R.drawable.filter_hudson, "Sepia", GPUImageFilterTools.FilterType.I_XPROII, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

        return listFilter;
    }

    /**
     * Opens an asset by its path relative to the assets root and decodes it to a Bitmap. If the
     * asset cannot be opened, it returns null. Paths built by getAllNameImageByType and
     * getAllBackground fit this form.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
            // decodeStream returns null for data it cannot decode, so null means either a missing
            // asset or a bad image.
            bitmap = BitmapFactory.decodeStream(istr);
            // Closing happens only after decoding, because decodeStream reads from the open
            // stream.
            istr.close();

        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Performs the same listing as getAllNameImageByType, but puts each path in the first argument
     * of a ShapeObject with both resource slots set to 0. Background entries therefore carry an
     * asset path where palette entries carry a color id.
     */
    public static ArrayList<ShapeObject> getAllBackground(Context context, String folderName) {

        ArrayList<ShapeObject> listStrImage = new ArrayList<ShapeObject>();
        AssetManager assetManager = context.getAssets();
        // An IOException from list() leaves this empty array in place, giving an empty result.
        String[] files = new String[0];
        try {
            files = assetManager.list(folderName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < files.length; i++) {
            listStrImage.add(new ShapeObject(folderName + "/" + files[i], 0, 0));
        }

        return listStrImage;
    }

    /**
     * Builds 29 shape entries, each pairing a thumbnail drawable (second argument) with the full
     * shape drawable (third). The first entry uses shape_done for both slots. Numbers 02, 05, 13
     * and 28 have no entry, so an index does not match the number in the drawable name: index 1 is
     * shape_01 but index 2 is shape_03.
     */
    public static List<ShapeObject> prepareShape() {
        List<ShapeObject> listShape = new ArrayList<>();
        listShape.add(new ShapeObject("", R.drawable.shape_done, R.drawable.shape_done));
        listShape.add(new ShapeObject("", R.drawable.shape01_thum, R.drawable.shape_01));
        listShape.add(new ShapeObject("", R.drawable.shape03_thum, R.drawable.shape_03));
        listShape.add(new ShapeObject("", R.drawable.shape04_thum, R.drawable.shape_04));
        listShape.add(new ShapeObject("", R.drawable.shape06_thum, R.drawable.shape_06));
        listShape.add(new ShapeObject("", R.drawable.shape07_thum, R.drawable.shape_07));
        listShape.add(new ShapeObject("", R.drawable.shape08_thum, R.drawable.shape_08));
        listShape.add(new ShapeObject("", R.drawable.shape09_thum, R.drawable.shape_09));
        listShape.add(new ShapeObject("", R.drawable.shape10_thum, R.drawable.shape_10));
        listShape.add(new ShapeObject("", R.drawable.shape11_thum, R.drawable.shape_11));
        listShape.add(new ShapeObject("", R.drawable.shape12_thum, R.drawable.shape_12));
        listShape.add(new ShapeObject("", R.drawable.shape14_thum, R.drawable.shape_14));
        listShape.add(new ShapeObject("", R.drawable.shape15_thum, R.drawable.shape_15));
        listShape.add(new ShapeObject("", R.drawable.shape16_thum, R.drawable.shape_16));
        listShape.add(new ShapeObject("", R.drawable.shape17_thum, R.drawable.shape_17));
        listShape.add(new ShapeObject("", R.drawable.shape18_thum, R.drawable.shape_18));
        listShape.add(new ShapeObject("", R.drawable.shape19_thum, R.drawable.shape_19));
        listShape.add(new ShapeObject("", R.drawable.shape20_thum, R.drawable.shape_20));
        listShape.add(new ShapeObject("", R.drawable.shape21_thum, R.drawable.shape_21));
        listShape.add(new ShapeObject("", R.drawable.shape22_thum, R.drawable.shape_22));
        listShape.add(new ShapeObject("", R.drawable.shape23_thum, R.drawable.shape_23));
        listShape.add(new ShapeObject("", R.drawable.shape24_thum, R.drawable.shape_24));
        listShape.add(new ShapeObject("", R.drawable.shape25_thum, R.drawable.shape_25));
        listShape.add(new ShapeObject("", R.drawable.shape26_thum, R.drawable.shape_26));
        listShape.add(new ShapeObject("", R.drawable.shape27_thum, R.drawable.shape_27));
        listShape.add(new ShapeObject("", R.drawable.shape29_thum, R.drawable.shape_29));
        listShape.add(new ShapeObject("", R.drawable.shape30_thum, R.drawable.shape_30));

        listShape.add(new ShapeObject("", R.drawable.shape31_thum, R.drawable.shape_31));
        listShape.add(new ShapeObject("", R.drawable.shape32_thum, R.drawable.shape32));
        return listShape;
    }

    /**
     * Lists font files in an assets folder and wraps each bare file name, without the folder
     * prefix, in a FontObject; opening a font therefore needs path joined back on. An empty folder
     * gives an empty list, but a failing list() gives null, so callers have to check for null.
     */
    public static List<FontObject> prepareFont(Context context, String path) {

        List<FontObject> listFont = new ArrayList<>();
        try {
            String[] liFontName = context.getAssets().list(path);
            if (liFontName.length > 0) {
                for (int i = 0; i < liFontName.length; i++) {
                    // Concatenating with "" leaves each non-null name unchanged.
                    FontObject font = new FontObject("" + liFontName[i]);
                    listFont.add(font);
                }
            }
        } catch (IOException e) {
            listFont = null;
        }
        return listFont;
    }

    /**
     * Opens the system chooser with a plain-text ACTION_SEND that carries a fixed subject and the
     * given body. No new-task flag is added, so the context should be an Activity.
     */
    public static void shareTextFunction(String body, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(shareIntent, "Share to..."));
    }

    public static void shareImageFunction(String path, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My picture");
        // Create the URI from the media
        File media = new File(path);
        Uri uri = Uri.fromFile(media);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        context.startActivity(Intent.createChooser(shareIntent, "Share to..."));
    }

    /**
     * Starts the mail composer directly, without a chooser. ACTION_SENDTO with a mailto: data Uri
     * limits the match to apps that handle that scheme; recipient and subject travel as extras.
     */
    public static void sendFeedbackToEmail(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "feedback@mail.example");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My feedback about your Font Studio app!");
        emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
        // No resolve check comes before this call, unlike the targeted share helpers below, so it
        // relies on an app that handles mailto being installed.
        context.startActivity(emailIntent);
    }

    /**
     * Builds the same chooser intent as shareImageFunction and differs only in the subject text;
     * the offer is not limited to mail apps.
     */
    public static void shareImagetoEmail(String picName, Context context) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        // Create the URI from the media
        File media = new File(picName);
        Uri uri = Uri.fromFile(media);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        context.startActivity(Intent.createChooser(shareIntent, "Share to..."));
    }

    public static void shareImageInstagram(Context context, String filePathForSharing) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePathForSharing)));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN INSTAGRAM");
        shareIntent.setPackage("com.instagram.android");
        // The chooser wraps an intent already limited to one package, so it lists only that app's
        // matching activities.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, "Share to INSTAGRAM"));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Instagram.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same flow as shareImageInstagram with a different target package, extra text and
     * app name in the fallback toast.
     */
    public static void shareImageFacebook(Context context, String filePathForSharing) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePathForSharing)));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN FACEBOOK");
        shareIntent.setPackage("com.facebook.katana");
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, "Share to Facebook"));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.dont_install) + " Facebook.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cast requires context to be an Activity, or a ClassCastException is thrown. The keyboard
     * is requested for the window's currently focused view, so a view should be focused before
     * this call.
     */
    public static void showKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. It is shown for the
        // focused view; unlike a toggle, it never hides a keyboard that is already up.
        imm.showSoftInput(((Activity) context).getWindow().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
    }

    /**
     * Also casts to Activity. It uses the decor view's window token, so it works whichever view in
     * the window has focus.
     */
    public static void hideKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard from the activity's window; unlike a toggle, it never shows it.
        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Scans only the top level of DCIM/Camera on primary external storage. It collects files whose
     * lower-cased names contain ".jpg" (flagged true) or ".mp4" (flagged false) and skips other
     * files and subfolders. It returns null when the folder cannot be listed, and an empty list
     * when the folder holds no matches.
     */
    public static List<ImageShow> loadfileSD(Context context) {
        List<ImageShow> arrfile = new ArrayList<>();
        String end = ".jpg";
        String endMp4 = ".mp4";
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String cameraPath = storagePath + "/DCIM/Camera/";

        File myImgDir = new File(cameraPath);

        File[] fileList = myImgDir.listFiles();
        // listFiles returns null for a missing or unreadable directory, and that is passed on as a
        // null result rather than an empty list.
        if (fileList == null) {
            arrfile = null;
        } else {
            for (File f : fileList) {
                if (!f.isDirectory()) {
                    // The test is contains, not endsWith: "a.jpg.bak" counts as an image, while
                    // "b.jpeg" does not match at all. A name holding both ".jpg" and ".mp4" is
                    // taken as an image because this test runs first.
                    if (f.getName().toLowerCase().contains(end)) {
                        // Inserting at index 0 reverses the listFiles order: files A, B, C come
                        // out as C, B, A. listFiles itself guarantees no order.
                        arrfile.add(0, new ImageShow(f.getPath(), f.getName(), true));
                    } else if (f.getName().toLowerCase().contains(endMp4)) {
                        arrfile.add(0, new ImageShow(f.getPath(), f.getName(), false));
                    }
                }
            }

        }
        return arrfile;
    }

    /**
     * Asks the MediaStore files table for image and video rows, newest first by DATE_ADDED. It
     * keeps only rows whose file path contains one of three camera folder names, compared in upper
     * case. Each kept row becomes an ImageShow with its path, a fixed second argument and a flag
     * that is true for images.
     */
    public static List<ImageShow> getAllShownImagesPath(Context context) {
        ArrayList<ImageShow> listOfAllImages = new ArrayList<ImageShow>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.TITLE};

        final String orderBy = MediaStore.Files.FileColumns.DATE_ADDED;

        // The selection joins the two media types with OR and has no placeholders, which is why
        // the selection arguments below are null.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

        Uri queryUri = MediaStore.Files.getContentUri("external");

        CursorLoader cursorLoader = new CursorLoader(
                context,
                queryUri,
                projection,
                selection,
                null, //Selection args (none).
                orderBy + " DESC" //Order by date time.
        );

        // loadInBackground runs the query synchronously on the calling thread, so this method
        // blocks for as long as the query takes.
        Cursor cursor = cursorLoader.loadInBackground();

        // The MediaStore.Images.Media.DATA column must be in the projection above, or this call
        // throws.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // MEDIA_TYPE is read for each row to set the image/video flag; it is in the projection, so
        // this lookup succeeds.
        int column_index_type = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
        while (cursor.moveToNext()) {
            // Upper-casing makes the folder match case-insensitive:
            // "/storage/emulated/0/dcim/Camera/IMG_1.jpg" becomes ".../DCIM/CAMERA/IMG_1.JPG" and
            // is kept, while a path under Pictures/ is dropped.
            String absolutePathOfImage = cursor.getString(column_index_data);
            // Keep only media taken by the device camera
            if (absolutePathOfImage.toUpperCase().contains("DCIM/CAMERA") || absolutePathOfImage.toUpperCase().contains("DCIM/100ANDRO") || absolutePathOfImage.toUpperCase().contains("DCIM/100MEDIA")) {
                // Only image rows are flagged true; video rows are flagged false.
                listOfAllImages.add(new ImageShow(absolutePathOfImage, "hjhjhehe",
                        cursor.getInt(column_index_type) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            }
        }
        // Closing here releases the cursor after every row has been read; the results live in the
        // list, so nothing refers to the cursor afterwards.
        cursor.close();
        return listOfAllImages;
    }

    /**
     * Vibrating requires the VIBRATE permission in the app manifest.
     */
    public static void runVibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        v.vibrate(500);
    }

    /**
     * A short pulse version of runVibrate, with the same permission requirement.
     */
    public static void runVibrateDot(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 50 milliseconds
        v.vibrate(50);
    }

    /**
     * Removes the file, then asks the media index to refresh so it reflects the change. The
     * refresh runs whether or not delete() succeeded.
     */
    public static void deleteImage(Context context, String path) {
        File file_delete = new File(path);
        file_delete.delete();
        // Before KitKat, the whole external storage is announced as remounted to trigger a full
        // rescan; from KitKat on, only the given path is scanned through MediaScannerConnection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(context, new String[]{path},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        // The completion callback is empty, and scanFile works asynchronously, so
                        // this method returns before the scan finishes.
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        }
    }

    /**
     * First page of camera filters, with nine entries. Each entry bundles a label, a newly built
     * filter object, an overlay drawable id, the matching FilterType and a preview thumbnail, so
     * each call creates new filter objects.
     */
    public static List<FilterObjectCamera> prepareFilterPage1(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera("1977", new IF1977Filter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_1977, R.drawable.filter_1977));
        listFilter.add(new FilterObjectCamera("Amaro", new IFAmaroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_AMARO, R.drawable.filter_amoro));
        listFilter.add(new FilterObjectCamera("Brannan", new IFBrannanFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_BRANNAN, R.drawable.filter_brannan));
        listFilter.add(new FilterObjectCamera("Earlybird", new IFEarlybirdFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_EARLYBIRD, R.drawable.filter_easybird));
        listFilter.add(new FilterObjectCamera("Hefe", new IFHefeFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_HEFE, R.drawable.filter_hefe));
        listFilter.add(new FilterObjectCamera("Hubson", new IFHudsonFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_HUDSON, R.drawable.filter_hudson));
        listFilter.add(new FilterObjectCamera("Lomo", new IFLomoFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_LOMO, R.drawable.filter_lomo));
        listFilter.add(new FilterObjectCamera("LordKelvin", new IFLordKelvinFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_LORDKELVIN, R.drawable.filter_lordkelvin));
        listFilter.add(new FilterObjectCamera("Nashville", new IFNashvilleFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_NASHVILLE, R.drawable.filter_nashville));
        return listFilter;
    }

    /**
     * Second page, with nine entries: six IF filters followed by three stock GPUImage filters.
     * Contrast is built at 2.0, twice the neutral 1.0. The Start entry pairs a color-invert filter
     * object with the BLEND_COLOR_DODGE type, so the object and the type describe different
     * effects, and which one applies depends on the code that reads the entry.
     */
    public static List<FilterObjectCamera> prepareFilterPage2(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera("Sierra", new IFSierraFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_SIERRA, R.drawable.filter_sierra));
        listFilter.add(new FilterObjectCamera("sutro", new IFSutroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_SUTRO, R.drawable.filter_sutro));
        listFilter.add(new FilterObjectCamera("Toaster", new IFToasterFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_TOASTER, R.drawable.filter_toast));
        listFilter.add(new FilterObjectCamera("Valencia", new IFValenciaFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_VALENCIA, R.drawable.filter_valencia));
        listFilter.add(new FilterObjectCamera("Walden", new IFWaldenFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_WALDEN, R.drawable.filter_rise));
        listFilter.add(new FilterObjectCamera("Xproll", new IFXprollFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_XPROII, R.drawable.filter_xproll));

        listFilter.add(new FilterObjectCamera("Contrast", new GPUImageContrastFilter(2.0f), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.CONTRAST, R.drawable.filter_contrast));
        // The lookup filter gets no lookup bitmap here, and 0 is passed as its overlay id.
        listFilter.add(new FilterObjectCamera("Fasion", new GPUImageLookupFilter(), 0, GPUImageFilterTools.FilterType.LOOKUP_AMATORKA, R.drawable.filter_fashion));
        listFilter.add(new FilterObjectCamera("Start", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92, GPUImageFilterTools.FilterType.BLEND_COLOR_DODGE, R.drawable.filter_star));

        return listFilter;
    }

    /**
     * Third page, with seven entries, mostly stock GPUImage effects at their default settings.
     */
    public static List<FilterObjectCamera> prepareFilterPage3(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera("Bulge Distortion", new GPUImageBulgeDistortionFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.BULGE_DISTORTION, R.drawable.filter_bulge_distortion));
        listFilter.add(new FilterObjectCamera("Toon", new GPUImageToonFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.TOON, R.drawable.filter_toon));
        listFilter.add(new FilterObjectCamera("Sketch", new GPUImageSketchFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.SKETCH, R.drawable.filter_sketch));
        listFilter.add(new FilterObjectCamera("Dilation", new GPUImageDilationFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.DILATION, R.drawable.filter_dilation));
        listFilter.add(new FilterObjectCamera("Invert", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.INVERT, R.drawable.filter_invert));

        // The vignette center is given in normalized coordinates, so (0.5, 0.5) is the middle of
        // the frame.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // The arguments are center, the black vignette color {0,0,0}, start 0.3 and end 0.75:
        // darkening begins 0.3 from the center and is complete at 0.75.
        listFilter.add(new FilterObjectCamera("Vignette", new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f), 0, GPUImageFilterTools.FilterType.VIGNETTE, R.drawable.filter_vignette));
        // createBlendFilter can return null, and in that case this entry carries a null filter
        // object.
        listFilter.add(new FilterObjectCamera("Blend (Dissolve)", createBlendFilter(context, GPUImageDissolveBlendFilter.class), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.BLEND_DISSOLVE, R.drawable.filter_dissolve));
        return listFilter;
    }

    /**
     * Builds a two-input blend filter by reflection and sets its second input to a fixed overlay
     * drawable. newInstance needs a public no-argument constructor. Any exception, including a
     * failed instantiation, is printed and turned into a null return.
     */
    private static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        try {
            GPUImageTwoInputFilter filter = filterClass.newInstance();
            // The bitmap is decoded on every call, so each blend filter gets its own overlay
            // Bitmap.
            filter.setBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Video filter list of nine entries that reuses the filter classes of page two with different
     * labels and thumbnails. Labels and thumbnails do not name the effect: "None" carries a Walden
     * filter and "Blue" a contrast filter. Code that needs the effect should read the filter
     * object or the FilterType, not the label.
     */
    public static List<FilterObjectCamera> listFilterVideo(Context context) {
        List<FilterObjectCamera> listFilter = new ArrayList<>();
        listFilter.add(new FilterObjectCamera("filter_1977", new IFSierraFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_SIERRA, R.drawable.filter_1977));
        listFilter.add(new FilterObjectCamera("balackboard", new IFSutroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_SUTRO, R.drawable.filter_sutro));
        listFilter.add(new FilterObjectCamera("White_board", new IFToasterFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_TOASTER, R.drawable.filter_fashion));
        listFilter.add(new FilterObjectCamera("Negative", new IFValenciaFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_VALENCIA, R.drawable.filter_invert));
        listFilter.add(new FilterObjectCamera("None", new IFWaldenFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_WALDEN, R.drawable.filter_nashville));
        listFilter.add(new FilterObjectCamera("Chrome", new IFXprollFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.I_XPROII, R.drawable.filter_easybird));

        listFilter.add(new FilterObjectCamera("Blue", new GPUImageContrastFilter(2.0f), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, GPUImageFilterTools.FilterType.CONTRAST, R.drawable.filter_dilation));
        listFilter.add(new FilterObjectCamera("Transfer", new GPUImageLookupFilter(), 0, GPUImageFilterTools.FilterType.LOOKUP_AMATORKA, R.drawable.filter_toon));
        // As on page two, a color-invert filter object is paired with the BLEND_COLOR_DODGE type
        // and an overlay drawable.
        listFilter.add(new FilterObjectCamera("Posterize", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92, GPUImageFilterTools.FilterType.BLEND_COLOR_DODGE, R.drawable.filter_toon));
        return listFilter;
    }
}
