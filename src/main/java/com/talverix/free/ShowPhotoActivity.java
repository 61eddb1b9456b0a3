/*
 * Runs a photo editing screen. The photo at the path passed in the launch intent is shown in a
 * square canvas and can be turned in quarter turns. After the first done press, the canvas is
 * flattened into a GPU filter preview and can be decorated with text views, recolored shapes and
 * asset stickers, then snapshotted to a JPEG. One click handler routes every toolbar button, and
 * what it does depends on checkDone and on strArea, a mode string that also decides what a tap in
 * the shared horizontal strip does. listShape backs that strip and is cleared and refilled on each
 * mode change, while imgCurrent and tv_isCheck hold the overlay that the color, alpha, rotate and
 * text tools act on.
 */
package com.talverix.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talverix.free.adapters.ListBackgroundAdapter;
import com.talverix.free.adapters.ListFilterAdapter;
import com.talverix.free.adapters.ListFontTextAdapter;
import com.talverix.free.adapters.ListShapeAdapter;
import com.talverix.free.callbacks.ItemFontCallback;
import com.talverix.free.models.FilterObject;
import com.talverix.free.models.FontObject;
import com.talverix.free.models.ShapeObject;
import com.talverix.free.touchscreen.MultiTouchListener;
import com.talverix.free.ultils.GPUImageFilterTools;
import com.talverix.free.ultils.Ultil;
import com.talverix.free.view.BubbleInputDialog;
import com.talverix.free.view.BubbleTextView;
import com.talverix.free.view.StickerView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Acts as its own click listener: onClick switches on the ids of the toolbar, text panel and
 * overlay panel buttons that getUI and getUIColorLayout register.
 */
public class ShowPhotoActivity extends Activity implements View.OnClickListener {
    private HListView LVShape;
    private ListShapeAdapter adapterShape;
    /**
     * tv_isCheck is the text view that the font, color, edit and delete tools act on. It is set
     * when a text view is created or touched, and stays null until the first one exists.
     */
    private TextView tv_isCheck, tv_title_fozo;
    /**
     * Mode string for the strip and the back button: "background", "shape", "sticker",
     * "setColorText", "clickShape", "clickSticker", "filter", or empty for the sticker category
     * list. It is always compared case-insensitively, and any value the strip handler does not
     * match falls through to switchSticker.
     */
    private String strArea = "background";
    /**
     * Only ever tested against zero. Once a shape has been added it is non-zero, which tells the
     * shape strip to remove imgaddShape before acting. Nothing decrements it, so it stays non-zero
     * after position 0 clears the shape.
     */
    private int count = 0;
    /**
     * Text views on the canvas. While it is empty, every text tool shows a toast instead of
     * touching tv_isCheck.
     */
    private List<TextView> listTextView = new ArrayList<>();
    /**
     * Sticker image views added from the sticker lists. Shape views are never put here.
     */
    private List<ImageView> listImageView = new ArrayList<>();
    /**
     * imgaddShape is the one shape from the shape strip that is on the canvas; each new pick
     * replaces it.
     */
    private ImageView imgaddShape, img_close_text, img_back_bg, img_back_font, img_done, img_filter, img_shape, img_save;
    /**
     * Backing list of the main strip adapter, cleared and refilled for each mode. After a shape
     * tap it also backs the adapter of hlistColorShape.
     */
    private List<ShapeObject> listShape;
    private RelativeLayout rlt_img, layout_edtiText, lnl_color;
    private EditText edt_text;
    /**
     * False until the first press of lnl_done_sticker. While false, lnl_shape and lnl_close_text
     * rotate the photo, and lnl_filter and back return to the camera screen. Once true, those
     * buttons open the editing tools and back asks before leaving.
     */
    private boolean checkDone = false;
    /**
     * One more than the right and left 90-degree rotation presses. rotateImage increments them, and
     * tapping a shape or sticker resets both to 1.
     */
    private int countRight = 1;
    private int countLeft = 1;
    private LinearLayout lnl_close_text, lnl_bg, lnl_filter, lnl_font, lnl_shape, lnl_done_sticker, row_lnl_text_color, layout_fonttext_include;
    private ListBackgroundAdapter adapter;
    private HListView lv_font, LV_filter, hlistColorShape;
    private ListFontTextAdapter adapterFont;
    ItemFontCallback callback;
    private List<FilterObject> listFilter;
    private ListFilterAdapter adapterFilter;
    /**
     * Current GPU filter. switchFilterTo replaces it only when the filter class changes.
     */
    private GPUImageFilter mFilter;
    private GPUImageView mGPUImageView;
    private PhotoViewAttacher mAttacher;
    private ImageView iv_photo;
    private SeekBar sbBlur;
    /**
     * Built afresh each time mFilter is replaced, so it always tunes the installed filter.
     */
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private Typeface typeface;
    /**
     * Target of the last save, which saveImage passes to the share screen.
     */
    private File file_img_created;
    private String typeFont;
    private BubbleInputDialog mBubbleInputDialog;
    /**
     * Selected bubble text view. setCurrentEdit and the onEdit callbacks keep it in step with
     * mCurrentView.
     */
    private BubbleTextView mCurrentEditTextView;
    /**
     * StickerView and BubbleTextView overlays; their onTop callbacks move an item to the end of
     * this list.
     */
    private ArrayList<View> mViews;
    /**
     * Photo as decoded at start. The pre-edit rotate buttons turn this original by the net angle
     * instead of re-rotating the bitmap on screen.
     */
    public Bitmap ivPhotoStart;
    /**
     * Last bitmap that GetFilter captured from the GPU view; null until a capture has been posted.
     */
    private Bitmap bitmapFilter = null;
    private StickerView mCurrentView;
    private List<FontObject> listFont;
    private LinearLayout lnl_fileFolder;
    private Intent intent;
    /**
     * Set once any filter item has been picked. saveImage swaps in bitmapFilter only when this is
     * true.
     */
    private boolean isFilter;
    /**
     * True unless the intent carries fromCameraOS9. It decides whether SaveImage overwrites
     * pathCamera or creates a new file in the Pictures folder.
     */
    private boolean isGallery;
    private String strBack = "";
    private LinearLayout lnl_rotateLeftShape, lnl_rotateRightShape, lnl_doneShape, lnl_removeShape, include_color_layout;
    private List<ShapeObject> listColorFilter;
    /**
     * Shape or sticker view that the color strip, alpha bar, rotate and remove buttons act on. The
     * touch callbacks of shapes and stickers set it, and so does a StickerView edit.
     */
    private ImageView imgCurrent;
    /**
     * Color list for a tapped sticker's strip, kept apart from listShape.
     */
    private List<ShapeObject> listColorInShape;
    private ListBackgroundAdapter adapterColorShape;
    private MultiTouchListener multiTouchListener;
    /**
     * Preferences named frontflash; SaveImage records the last saved path there under imgGallery.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Path from the pathImageEdit extra. The photo is decoded from it and, in the camera flow,
     * overwritten on save.
     */
    private String pathCamera = "";
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before getUI, since getUI looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_photo);
        // Defaults to the gallery flow; getUI switches to the camera flow when the intent asks for
        // it.
        isGallery = true;
        sharedPreferences = getSharedPreferences("frontflash", MODE_PRIVATE);
        getUI();
    }

    /**
     * Finds views, wires listeners and adapters, and loads the start photo. It calls
     * getUIColorLayout before attaching listeners to the views that method looks up.
     */
    private void getUI() {
        intent = getIntent();
        // The camera flow passes the photo path, and in that flow saving writes back to the same
        // file.
        if (intent.getBooleanExtra("fromCameraOS9", false)) {
            isGallery = false;
            pathCamera = intent.getStringExtra("pathImageEdit");
        }
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        LVShape = (HListView) findViewById(R.id.hlist_crop_bg);
        LV_filter = (HListView) findViewById(R.id.hlist_filter);
        rlt_img = (RelativeLayout) findViewById(R.id.rlt_img);
        img_save = (ImageView) findViewById(R.id.img_save);
        layout_edtiText = (RelativeLayout) findViewById(R.id.layout_edtiText);
        lv_font = (HListView) findViewById(R.id.lv_font);
        lnl_close_text = (LinearLayout) findViewById(R.id.lnl_close_text);
        lnl_filter = (LinearLayout) findViewById(R.id.lnl_filter);
        findViewById(R.id.row_lnl_fonttext).setOnClickListener(this);
        findViewById(R.id.row_lnl_delete_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_add_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_edt_text).setOnClickListener(this);
        findViewById(R.id.img_done_editext).setOnClickListener(this);
        img_back_bg = (ImageView) findViewById(R.id.img_back_bg);
        img_back_font = (ImageView) findViewById(R.id.img_back_font);
        lnl_fileFolder = (LinearLayout) findViewById(R.id.lnl_fileFolder);
        tv_title_fozo = (TextView) findViewById(R.id.tv_title_fozo);
        findViewById(R.id.img_back_font).setOnClickListener(this);
        edt_text = (EditText) findViewById(R.id.edt_text);

        lnl_color = (RelativeLayout) findViewById(R.id.lnl_color);
        lnl_done_sticker = (LinearLayout) findViewById(R.id.lnl_done_sticker);
        layout_fonttext_include = (LinearLayout) findViewById(R.id.layout_fonttext_include);
        lnl_bg = (LinearLayout) findViewById(R.id.lnl_bg);
        lnl_font = (LinearLayout) findViewById(R.id.lnl_font);
        lnl_shape = (LinearLayout) findViewById(R.id.lnl_shape);
        lnl_filter = (LinearLayout) findViewById(R.id.lnl_filter);
        row_lnl_text_color = (LinearLayout) findViewById(R.id.row_lnl_text_color);
        mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
        mGPUImageView.setVisibility(View.GONE);

        img_close_text = (ImageView) findViewById(R.id.img_close_text);
        img_done = (ImageView) findViewById(R.id.img_done);
        img_filter = (ImageView) findViewById(R.id.img_filter);
        img_shape = (ImageView) findViewById(R.id.img_shape);
        lnl_filter.setOnClickListener(this);
        lnl_shape.setOnClickListener(this);
        lnl_done_sticker.setOnClickListener(this);
        row_lnl_text_color.setOnClickListener(this);
        lnl_close_text.setOnClickListener(this);
        img_save.setOnClickListener(this);
        img_back_bg.setOnClickListener(this);
        img_back_font.setOnClickListener(this);
        lnl_fileFolder.setOnClickListener(this);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
        tv_title_fozo.setTypeface(typeface);
        listFilter = Ultil.prepareFilter();
        listColorFilter = Ultil.listColorBorderFilter();
        listShape = new ArrayList<>();
        adapterShape = new ListShapeAdapter(listShape, this);
        mViews = new ArrayList<>();
        // decodeFile returns null when the path can't be decoded, and iv_photo then shows no
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(pathCamera);
        iv_photo.setImageBitmap(bitmap);
        ivPhotoStart = bitmap;
        // PhotoViewAttacher adds pinch zoom and panning to iv_photo.
        mAttacher = new PhotoViewAttacher(iv_photo);
        // Fills listShape with the starting background items before the adapter below wraps that
        // same list.
        prepareShape();
        adapter = new ListBackgroundAdapter(listShape, this, "type_color");
        LVShape.setHeaderDividersEnabled(true);
        LVShape.setFooterDividersEnabled(true);
        LVShape.setAdapter(adapter);
        LVShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // What a tap means depends on strArea. Every branch reads listShape at the tapped
                // position, so the list must match what the strip shows.
                if (strArea.equalsIgnoreCase("shape")) {
                    ShapeObject shapeObject = listShape.get(position);
                    // Position 0 only clears the current shape, and other positions replace it.
                    // Trace: with count 0 the first pick adds a shape and count becomes 1; the
                    // next pick removes that shape, count goes to 3, and the new shape is added.
                    if (position == 0) {
                        if (count != 0) {
                            rlt_img.removeView(imgaddShape);
                        }
                    } else {
                        if (count != 0) {
                            count++;
                            rlt_img.removeView(imgaddShape);
                        }
                        count++;
                        addShape(shapeObject);
                    }
                } else if (strArea.equalsIgnoreCase("background")) {
                    ShapeObject shapeObject = listShape.get(position);
                    // Each item's getColor() is used as a background resource; prepareShape puts
                    // color and drawable resource ids in that slot.
                    rlt_img.setBackgroundResource(shapeObject.getColor());
                } else if (strArea.equalsIgnoreCase("sticker")) {
                    img_back_bg.setVisibility(View.VISIBLE);
                    ShapeObject shapeObject = listShape.get(position);
                    // Adds the tapped sticker asset as a new centered image view. The strip stays
                    // on the same category for more picks.
                    CreateNewImageView(Ultil.getBitmapFromAsset(ShowPhotoActivity.this, shapeObject.getLinkPath()));
                } else if (strArea.equalsIgnoreCase("setColorText")) {
                    ShapeObject shapeObject = listShape.get(position);
                    // Applies the tapped color to the selected text view only.
                    tv_isCheck.setTextColor(getResources().getColor(shapeObject.getColor()));
                } else {
                    img_back_bg.setVisibility(View.VISIBLE);
                    // Empty, "filter", "clickShape" and "clickSticker" modes end up here, so the
                    // tap is read as a sticker category index.
                    switchSticker(position);
                }
            }
        });
        mBubbleInputDialog = new BubbleInputDialog(this);
        // The dialog hands back the bubble it was opened on; the callback casts it and writes the
        // new text, font and color into it.
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View bubbleTextView, String text, String typeFace, int color) {
                ((BubbleTextView) bubbleTextView).setText(text, typeFace, color);
            }
        });
        // Makes the canvas a square as wide as the screen, placed under the tab bar. On a
        // 1080-pixel-wide display it is 1080 by 1080, which is also the size of every bitmap drawn
        // from rlt_img.
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = width;
        params.addRule(RelativeLayout.BELOW, R.id.rlt_tab);
        params.topMargin = getResources().getInteger(R.integer.padding);
        rlt_img.setLayoutParams(params);
        rlt_img.invalidate();
        // Called with a font file name from the font strip. It loads that file from assets/fonts
        // and applies it to the selected text view.
        callback = new ItemFontCallback() {
            @Override
            public void itemFontClickListenner(String nameFont) {
                typeFont = nameFont;
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + typeFont);
                tv_isCheck.setTypeface(typeface);
            }
        };
        // Font strip entries come from the fonts asset folder, the same folder the callback loads
        // from.
        listFont = Ultil.prepareFont(this, "fonts");
        adapterFont = new ListFontTextAdapter(listFont, ShowPhotoActivity.this, callback);
        lv_font.setAdapter(adapterFont);
        //Call method get UI in Layout include
        getUIColorLayout();
        // sbBlur and hlistColorShape are set by getUIColorLayout, so that call has to stay above
        // these listeners.
        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha is a tenth of the progress, so progress 6 gives 0.6. The panel holding the
                // bar is shown by the shape and sticker touch callbacks, which set imgCurrent
                // first.
                imgCurrent.setAlpha(progress / 10.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        hlistColorShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShapeObject shapeObject = (ShapeObject) parent.getItemAtPosition(position);
                // Tints the selected overlay with a color filter, which replaces any earlier tint
                // such as the blue a sticker edit sets.
                imgCurrent.setColorFilter(getResources().getColor(shapeObject.getColor()));
            }
        });
        // With strBack at its initial empty value, the back button starts hidden.
        if (strBack.equalsIgnoreCase("")) {
            img_back_bg.setVisibility(View.GONE);
        }
        LV_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                FilterObject filterObject = (FilterObject) parent.getItemAtPosition(position);
                // Builds a new filter of the picked type each tap; switchFilterTo decides whether
                // it replaces the installed one.
                GPUImageFilter filter = GPUImageFilterTools.createFilterForType(ShowPhotoActivity.this, filterObject.getFilter());
                switchFilterTo(filter);
                // Only values up to 100 reach the adjuster; larger values leave the filter at its
                // defaults, and a null adjuster is skipped.
                if (filterObject.getValues() <= 100 && mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(filterObject.getValues());
                }
                mGPUImageView.requestRender();
                isFilter = true;
                // Runs after requestRender, so the background capture reads the preview with the
                // new filter applied.
                new GetFilter().execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Several buttons change role with checkDone, and the overlay panel buttons act on
        // imgCurrent and strArea.
        switch (v.getId()) {
            // Takes the selected overlay off the canvas, then returns the strip to the panel that
            // was open before the tap, as lnl_doneShape does. listImageView.remove has no effect
            // for shape views, which are never added to it.
            case R.id.lnl_removeShape:
                rlt_img.removeView(imgCurrent);
                listImageView.remove(imgCurrent);
                if (strArea.equalsIgnoreCase("clickShape")) {
                    strArea = "shape";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.prepareShape());
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    shapeClicked();
                } else if (strArea.equalsIgnoreCase("clickSticker")) {
                    strArea = "";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.getAllBackground(this, "image/listTypeSticker"));
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    stickerClicked();
                }
                break;
            case R.id.lnl_rotateLeftShape: {
                // Rotates the current on-screen drawing of the selected view, which already holds
                // the earlier turns, so each press turns it a quarter more.
                imgCurrent.buildDrawingCache();
                Bitmap bmap = imgCurrent.getDrawingCache();
                // rotateImage also increments countLeft, which the pre-edit photo rotation reads;
                // the touch callbacks reset both counters to 1 when an overlay is selected.
                imgCurrent.setImageBitmap(rotateImage(bmap, -90, false));
                break;
            }
            case R.id.lnl_rotateRightShape: {
                // Same as the left turn but clockwise; it increments countRight through
                // rotateImage.
                imgCurrent.buildDrawingCache();
                Bitmap bitmap = imgCurrent.getDrawingCache();
                imgCurrent.setImageBitmap(rotateImage(bitmap, 90, true));
                break;
            }
            // Leaves the overlay in place and restores the shape list or sticker category list. In
            // any other mode nothing happens.
            case R.id.lnl_doneShape:
                if (strArea.equalsIgnoreCase("clickShape")) {
                    strArea = "shape";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.prepareShape());
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    shapeClicked();
                } else if (strArea.equalsIgnoreCase("clickSticker")) {
                    strArea = "";
                    lnl_font.setVisibility(View.GONE);
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    listShape.clear();
                    lnl_bg.setVisibility(View.VISIBLE);
                    listShape.addAll(Ultil.getAllBackground(this, "image/listTypeSticker"));
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    stickerClicked();
                }

                break;
            case R.id.img_done_editext:
                // Closes the inline editor and keyboard and brings back the text tools; the typed
                // text is already in the text view through the watcher.
                layout_edtiText.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.VISIBLE);
                Ultil.hideKeyBoard(this);
                break;
            case R.id.img_save:
                // Hides the GPU preview before saveImage swaps any filtered capture into iv_photo
                // and draws rlt_img.
                mGPUImageView.setVisibility(View.GONE);
                saveImage();
                break;
            case R.id.lnl_shape:
                if (!checkDone) {
                    // Pre-edit rotation right. Angles are applied to ivPhotoStart: 90 per right
                    // press less 90 per left press, so right then left shows the photo as opened.
                    int rotateRight = (countRight - countLeft + 1) * 90;
                    iv_photo.setImageBitmap(rotateImage(ivPhotoStart, rotateRight, true));
                } else {
                    // After editing has started, opens the shape list; dataChanges hands the
                    // refilled list to the adapter with background rendering.
                    lnl_font.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    strArea = "shape";
                    lnl_bg.setVisibility(View.VISIBLE);
                    layout_edtiText.setVisibility(View.GONE);
                    LV_filter.setVisibility(View.GONE);
                    listShape.clear();
                    listShape.addAll(Ultil.prepareShape());
                    adapter.dataChanges(listShape, "type_background");
                    shapeClicked();
                    img_back_bg.setVisibility(View.GONE);
                }
                break;
            case R.id.row_lnl_add_text:
                CreateNewTextview();
                break;
            case R.id.row_lnl_edt_text:
                // The guard matters because tv_isCheck is null until a text view exists.
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                } else {
                    // Places the cursor after the last character of the current text.
                    int locationCursor = tv_isCheck.getText().toString().length();
                    layout_edtiText.setVisibility(View.VISIBLE);
                    edt_text.requestFocus();
                    Ultil.showKeyBoard(this);
                    lnl_bg.setVisibility(View.GONE);
                    LV_filter.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    // setText also fires any watchers already added, and they write the same text
                    // back.
                    edt_text.setText("" + tv_isCheck.getText().toString());
                    edt_text.setEnabled(true);
                    edt_text.setSelection(locationCursor);
                    // Each press adds one more watcher. Each one writes into tv_isCheck as read
                    // when it fires, so all of them keep the selected text view in step with the
                    // field.
                    edt_text.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            tv_isCheck.setText("" + s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
                break;
            case R.id.row_lnl_text_color:
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                } else {
                    // In setColorText mode, strip taps color tv_isCheck; the back button returns
                    // from here to the text tools.
                    strArea = "setColorText";
                    lnl_bg.setVisibility(View.VISIBLE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    listShape.clear();
                    listShape.addAll(Ultil.prepareColor());
                    adapter.dataChanges(listShape, "type_color");
                }
                break;
            case R.id.row_lnl_fonttext:
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                } else {
                    // Opens the font strip, whose callback sets the font on tv_isCheck.
                    lnl_font.setVisibility(View.VISIBLE);
                    layout_fonttext_include.setVisibility(View.GONE);
                }
                break;
            case R.id.row_lnl_delete_text:
                if (listTextView.size() == 0) {
                    Ultil.showToastShort("Enter text, please!", this);
                } else {
                    // Removes the selected text view from both the canvas and listTextView.
                    rlt_img.removeView(tv_isCheck);
                    listTextView.remove(tv_isCheck);
                    // The last text view left becomes the one the text tools act on.
                    if (listTextView.size() > 0) tv_isCheck = listTextView.get(listTextView.size() - 1);
                }
                break;
            case R.id.img_back_bg:
                // From setColorText it returns to the text tools, from clickShape to the shape
                // list, and from sticker to the sticker categories. In any other mode the press
                // does nothing.
                if (strArea.equalsIgnoreCase("setColorText")) {
                    lnl_bg.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.VISIBLE);
                } else if (strArea.equalsIgnoreCase("clickShape")) {
                    strArea = "shape";
                    include_color_layout.setVisibility(View.GONE);
                    lnl_color.setVisibility(View.VISIBLE);
                    lnl_font.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    lnl_bg.setVisibility(View.VISIBLE);
                    layout_edtiText.setVisibility(View.GONE);
                    LV_filter.setVisibility(View.GONE);
                    listShape.clear();
                    listShape.addAll(Ultil.prepareShape());
                    adapter.notifyDataSetChanged();
                } else if (strArea.equalsIgnoreCase("sticker")) {
                    strArea = "";
                    layout_fonttext_include.setVisibility(View.GONE);
                    lnl_bg.setVisibility(View.VISIBLE);
                    LV_filter.setVisibility(View.GONE);
                    listShape.clear();
                    listShape.addAll(Ultil.getAllBackground(this, "image/listTypeSticker"));
                    adapter.notifyDataSetChanged();
                    img_back_bg.setVisibility(View.GONE);
                }
                break;
            case R.id.img_back_font:
                lnl_font.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.VISIBLE);
                break;
            case R.id.lnl_fileFolder:
                lnl_fileFolder.setVisibility(View.GONE);
                break;
            case R.id.lnl_filter:
                // Before the first done press, this returns to the camera screen and ends this
                // one.
                if (!checkDone) {
                    startActivity(new Intent(ShowPhotoActivity.this, MainCameraActivity.class));
                    finish();
                } else {
                    // Ends overlay edit mode and shows the filter strip instead of the other
                    // panels.
                    if (mCurrentEditTextView != null) {
                        mCurrentEditTextView.setInEdit(false);
                    }
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    strArea = "filter";
                    lnl_font.setVisibility(View.GONE);
                    layout_edtiText.setVisibility(View.GONE);
                    lnl_bg.setVisibility(View.GONE);
                    LV_filter.setVisibility(View.VISIBLE);
                    layout_fonttext_include.setVisibility(View.GONE);
                    filterClicked();
                }
                break;
            case R.id.lnl_close_text:
                // before editing is done this button rotates the photo left
                if (!checkDone) {
                    // Mirror of the right-turn formula. After one right press (countRight 2,
                    // countLeft 1), a left press gives (1 - 2 + 1) * 90 = 0, the original photo; a
                    // second left press gives 90, drawn as -90.
                    int rotateLeft = (countLeft - countRight + 1) * 90;
                    iv_photo.setImageBitmap(rotateImage(ivPhotoStart, -rotateLeft, false));
                } else {
                    // add a new text view
                    img_back_bg.setVisibility(View.VISIBLE);
                    lnl_bg.setVisibility(View.GONE);
                    LV_filter.setVisibility(View.GONE);
                    layout_fonttext_include.setVisibility(View.VISIBLE);
                    lnl_font.setVisibility(View.GONE);
                    layout_edtiText.setVisibility(View.GONE);
                    textClicked();
                    CreateNewTextview();
                }
                break;
            case R.id.lnl_done_sticker:
                // Every press ends overlay edit mode and shows the GPU preview.
                iv_photo.setEnabled(false);
                iv_photo.setClickable(false);
                mGPUImageView.setEnabled(false);
                iv_photo.setSelected(false);
                strArea = "";
                mGPUImageView.setVisibility(View.VISIBLE);
                lnl_font.setVisibility(View.GONE);
                layout_edtiText.setVisibility(View.GONE);
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                layout_fonttext_include.setVisibility(View.INVISIBLE);
                // The first press switches to editing: it swaps the four toolbar icons, shows
                // save, filter and shape, and opens the filter strip. Later presses open the
                // sticker category list with the mode set to empty.
                if (!checkDone) {
                    checkDone = true;
                    img_close_text.setImageResource(R.drawable.custom_menutext);
                    img_done.setImageResource(R.drawable.custom_menusticker);
                    img_filter.setImageResource(R.drawable.custom_menufilter);
                    img_shape.setImageResource(R.drawable.custom_menushape);
                    img_save.setVisibility(View.VISIBLE);
                    lnl_filter.setVisibility(View.VISIBLE);
                    lnl_shape.setVisibility(View.VISIBLE);
                    lnl_bg.setVisibility(View.GONE);
                    // Draws rlt_img as it is now, so the rotation and background chosen before
                    // this point are part of the filtered image.
                    generateBitmap();
                    filterClicked();
                    LV_filter.setVisibility(View.VISIBLE);
                    layout_fonttext_include.setVisibility(View.GONE);
                } else {
                    layout_fonttext_include.setVisibility(View.GONE);
                    lnl_bg.setVisibility(View.VISIBLE);
                    LV_filter.setVisibility(View.GONE);
                    listShape.clear();
                    listShape.addAll(Ultil.getAllBackground(this, "image/listTypeSticker"));
                    adapter.dataChanges(listShape, "type_sticker");
                    img_back_bg.setVisibility(View.GONE);
                    stickerClicked();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds a full-canvas StickerView from a drawable and puts it in edit mode. Its callbacks keep
     * mViews, the selection and imgCurrent in step.
     */
    private void addStickerView(int drawableId) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(drawableId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from both mViews and the canvas.
                mViews.remove(stickerView);
                rlt_img.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
                // mCurrentView is not null here, because setCurrentEdit set it when a sticker was
                // added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                // The edited sticker also becomes imgCurrent for the color and rotate tools, and
                // gets a blue color filter.
                imgCurrent = stickerView;
                imgCurrent.setColorFilter(Color.BLUE);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews and does nothing if it is already last.
                // Example: [A, B, C] with A on top becomes [B, C, A]. Only the list order changes
                // here, not the child order in rlt_img.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rlt_img.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Adds a full-canvas BubbleTextView with a white Abel font and puts it in edit mode. Its
     * callbacks keep mViews and the text selection in step and open the input dialog on click.
     */
    private void addBubble() {
        String fontName = "Abel-Regular.ttf";
        final BubbleTextView bubbleTextView = new BubbleTextView(this, Color.WHITE, 0L, fontName);
        bubbleTextView.setImageResource(R.drawable.icon_addtext);
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(bubbleTextView);
                rlt_img.removeView(bubbleTextView);
            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // mCurrentEditTextView was set by setCurrentEdit when a bubble was added, so it is
                // not null here.
                mCurrentEditTextView.setInEdit(false);
                mCurrentEditTextView = bubbleTextView;
                mCurrentEditTextView.setInEdit(true);
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                // The completion callback set in getUI writes the dialog's text, font and color
                // back into this bubble.
                mBubbleInputDialog.setBubbleTextView(bubbleTextView);
                mBubbleInputDialog.show();
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                // Same reordering as the sticker onTop: only the position in mViews changes.
                int position = mViews.indexOf(bubbleTextView);
                if (position == mViews.size() - 1) {
                    return;
                }
                BubbleTextView textView = (BubbleTextView) mViews.remove(position);
                mViews.add(mViews.size(), textView);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rlt_img.addView(bubbleTextView, lp);
        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);
    }

    /**
     * Snapshots the whole canvas, including background and overlays, at its laid-out size, writes
     * it, then opens the share screen with the file path once the write succeeded.
     */
    private void saveImage() {
        // A capture that has not returned leaves bitmapFilter null, and iv_photo keeps its image.
        if (isFilter && bitmapFilter != null) {
            iv_photo.setImageBitmap(bitmapFilter);
        }
        // The snapshot has rlt_img's laid-out size, the square set in getUI.
        Bitmap bmp = Bitmap.createBitmap(rlt_img.getWidth(), rlt_img.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        rlt_img.draw(canvas);
        // The share screen opens only after a successful write, which is when file_img_created
        // points at the saved file.
        if (!SaveImage(bmp)) {
            Ultil.showToastShort("Picture was not saved.", this);
            return;
        }
        Ultil.showToastShort("Picture was saved in albums.", this);
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("image", file_img_created.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * Returns true only when the bitmap compressed and the temporary file was renamed onto the
     * target. After that it requests a gallery scan and records the path. Any exception deletes
     * the temporary file and returns false.
     */
    private boolean SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        // Saves go to a folder named by the name_save string under the public Pictures directory.
        File myDir = new File(root + "/" + getResources().getString(R.string.name_save));
        if (!myDir.exists()) {
            // If the folder can't be made, opening the stream below throws and the catch returns
            // false.
            myDir.mkdirs();
        }
        // The name is the name_save string followed by the current time in milliseconds, so at
        // 1234 ms it ends in 1234.jpg and saves a millisecond apart get different names.
        String fname = getResources().getString(R.string.name_save) + Calendar.getInstance().getTime().getTime() + ".jpg";
        if (!isGallery) {
            file_img_created = new File(pathCamera);
        } else {
            file_img_created = new File(myDir, fname);
        }
        // The edited image is written to a temporary file that then replaces the camera-flow file,
        // so a failed write keeps the photo.
        File written = new File(file_img_created.getPath() + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(written);
            // JPEG at quality 90; compress returns false when encoding fails.
            boolean compressed = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            // Closed before the rename so the whole file is written. The close in finally then
            // does nothing, but it still closes the stream when compress or flush throws.
            out.close();
            if (!compressed || !written.renameTo(file_img_created)) {
                written.delete();
                return false;
            }
            refreshGallery(file_img_created);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stores the absolute path of the saved file under imgGallery.
            editor.putString("imgGallery", "" + file_img_created.getAbsolutePath());
            editor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            written.delete();
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the media scanner to index the file so gallery apps list it.
     */
    private void refreshGallery(File file) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Resolves a content URI to a file path. With no cursor it falls back to the URI's own path;
     * otherwise it reads the DATA column of the first row.
     */
    public String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
        }
        return result;
    }

    /**
     * Seeds listShape with color resource items followed by repeating drawable items. In
     * background mode, a tap sets the canvas background to whichever item was picked.
     */
    private void prepareShape() {
        listShape.add(new ShapeObject("", 0, R.color.colorff2121));
        listShape.add(new ShapeObject("", 0, R.color.color2b5ca9));
        listShape.add(new ShapeObject("", 0, R.color.colorf073ab));
        listShape.add(new ShapeObject("", 0, R.color.colorfdb934));
        listShape.add(new ShapeObject("", 0, R.color.color75a454));
        listShape.add(new ShapeObject("", 0, R.color.color6f589c));
        listShape.add(new ShapeObject("", 0, R.color.color90d7eb));
        listShape.add(new ShapeObject("", 0, R.color.coloree5c71));
        listShape.add(new ShapeObject("", 0, R.color.colorf48221));
        listShape.add(new ShapeObject("", 0, R.color.color9c95c9));
        listShape.add(new ShapeObject("", 0, R.color.colordbc4f6));
        listShape.add(new ShapeObject("", 0, R.color.coloreec3f6));
        listShape.add(new ShapeObject("", 0, R.color.colorf589b5));
        listShape.add(new ShapeObject("", 0, R.color.colore46a7c));
        listShape.add(new ShapeObject("", 0, R.color.color4b4a4a));


        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape01));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape02));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape03));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape04));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape05));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape06));
        listShape.add(new ShapeObject("", 0, R.drawable.repeate_shape07));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape08));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape09));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape11));
        listShape.add(new ShapeObject("", 0, R.drawable.repeat_shape13));

    }

    /**
     * Draws the canvas into an ARGB bitmap, gives it to the GPU view as the image every filter
     * works on, and builds the filter strip around the same bitmap. rlt_img has to be laid out,
     * since createBitmap rejects a zero width or height.
     */
    private void generateBitmap() {
        Bitmap bmp = Bitmap.createBitmap(rlt_img.getWidth(), rlt_img.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        rlt_img.draw(canvas);
        mGPUImageView.setImage(bmp);
        LV_filter.setVisibility(View.VISIBLE);
        adapterFilter = new ListFilterAdapter(listFilter, this, bmp, listColorFilter);
        LV_filter.setAdapter(adapterFilter);
        LV_filter.setCacheColorHint(0);
        LV_filter.requestFocus(0);
    }

    /**
     * Installs the filter only when none is set yet or its class differs from the current one. A
     * null filter with one already set changes nothing. A second pick of the same class keeps the
     * first instance and adjuster, which the caller then retunes.
     */
    private void switchFilterTo(final GPUImageFilter filter) {
        if (mFilter == null || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
        }
    }

    /**
     * Turns off edit mode on the current sticker and text bubble, then puts the given sticker in
     * edit mode, so after the call it is the only tracked overlay in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Same as the sticker overload, but the given bubble becomes mCurrentEditTextView.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentEditTextView = bubbleTextView;
        mCurrentEditTextView.setInEdit(true);
    }

    /**
     * Returns a new bitmap with fromColor replaced by targetColor
     */
    public Bitmap replaceColor(Bitmap src, int fromColor, int targetColor) {
        if (src == null) {
            return null;
        }
        // Source image size
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // Matches exact ARGB values only: a half-transparent black pixel equals neither
        // Color.BLACK nor Color.TRANSPARENT and is left as it is.
        for (int x = 0; x < pixels.length; ++x) {
            pixels[x] = (pixels[x] == fromColor) ? targetColor : pixels[x];
        }
        // create result bitmap output
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public void onBackPressed() {
        // Before the first done press, back goes straight to the camera screen; afterwards
        // showDialog asks first.
        if (!checkDone) {
            startActivity(new Intent(ShowPhotoActivity.this, MainCameraActivity.class));
            finish();
        } else {
            showDialog();
        }

    }

    /**
     * Confirms leaving after editing has started. Yes opens the camera screen and ends this one;
     * Cancel only closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getResources().getString(R.string.app_name))
                .setMessage("Picture not saved, Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ShowPhotoActivity.this, MainCameraActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Maps category index 0 to 5 onto the asset folders listStickerType01 to listStickerType06 and
     * switches to sticker mode. Any other index leaves the mode and the list unchanged.
     */
    private void switchSticker(int position) {
        switch (position) {
            case 0:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.getAllBackground(this, "image/listStickerType01"));
                adapter.notifyDataSetChanged();
                break;
            case 1:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.getAllBackground(this, "image/listStickerType02"));
                adapter.notifyDataSetChanged();
                break;
            case 2:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.getAllBackground(this, "image/listStickerType03"));
                adapter.notifyDataSetChanged();
                break;
            case 3:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.getAllBackground(this, "image/listStickerType04"));
                adapter.notifyDataSetChanged();
                break;
            case 4:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.getAllBackground(this, "image/listStickerType05"));
                adapter.notifyDataSetChanged();
                break;
            case 5:
                strArea = "sticker";
                listShape.clear();
                listShape.addAll(Ultil.getAllBackground(this, "image/listStickerType06"));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Builds a full-canvas shape overlay from a drawable, recolored, stretched to fit and at 60
     * percent opacity. Touching it makes it the selection.
     */
    private void addShape(final ShapeObject shapeObject) {
        RelativeLayout.LayoutParams layoutPramRltImg = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imgaddShape = new ImageView(this);
        Bitmap mutableBitmap;
        // Order matters: transparent pixels become the coloracacac color first, then opaque black
        // becomes transparent. In reverse order the black, once made transparent, would be
        // recolored too. If the drawable does not decode to a bitmap, both calls pass null
        // through.
        mutableBitmap = replaceColor(BitmapFactory.decodeResource(getResources(), shapeObject.getColor()), Color.TRANSPARENT, getResources().getColor(R.color.coloracacac));
        mutableBitmap = replaceColor(mutableBitmap, Color.BLACK, Color.TRANSPARENT);
        imgaddShape.setImageBitmap(mutableBitmap);
        imgaddShape.setScaleType(ImageView.ScaleType.FIT_XY);
        imgaddShape.setAlpha(0.6f);
        imgaddShape.setOnTouchListener(new MultiTouchListener(-1, new MultiTouchListener.EditTextView() {
            @Override
            public void doSomeThing() {
                strArea = "clickShape";
                // Reads the field imgaddShape when the touch fires. The shape strip removes the
                // previous shape before assigning a new one, so the field points at the shape on
                // the canvas.
                imgCurrent = imgaddShape;
                // Resets the rotation counters so the overlay rotate buttons start from the same
                // base for each selection.
                countRight = 1;
                countLeft = 1;
                include_color_layout.setVisibility(View.VISIBLE);
                lnl_color.setVisibility(View.GONE);
                // Refills the shared listShape with colors, and hlistColorShape gets a new adapter
                // over that same list.
                listShape.clear();
                listShape.addAll(Ultil.prepareColor());
                adapterColorShape = new ListBackgroundAdapter(listShape, ShowPhotoActivity.this, "type_color");
                img_back_bg.setVisibility(View.VISIBLE);
                hlistColorShape.setAdapter(adapterColorShape);
            }
        }));
        rlt_img.addView(imgaddShape, layoutPramRltImg);
    }

    /**
     * Adds a white, centered 30sp text view showing a prompt string and makes it tv_isCheck at
     * once. A touch reselects it and opens the text tools.
     */
    private void CreateNewTextview() {
        final TextView textView = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Playball-Regular.ttf");
        textView.setTypeface(typeface);
        textView.setText("" + getResources().getString(R.string.double_click_input_text));
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setOnTouchListener(new MultiTouchListener(-1, new MultiTouchListener.EditTextView() {
            @Override
            public void doSomeThing() {
                include_color_layout.setVisibility(View.GONE);
                // Touching any text view makes it the target of the font, color, edit and delete
                // tools.
                tv_isCheck = textView;
                img_back_bg.setVisibility(View.VISIBLE);
                lnl_color.setVisibility(View.VISIBLE);
                lnl_bg.setVisibility(View.GONE);
                LV_filter.setVisibility(View.GONE);
                layout_fonttext_include.setVisibility(View.VISIBLE);
                lnl_font.setVisibility(View.GONE);
                layout_edtiText.setVisibility(View.GONE);
                textClicked();
            }
        }));
        tv_isCheck = textView;
        rlt_img.addView(tv_isCheck);
        listTextView.add(tv_isCheck);
    }

    /**
     * Adds a bitmap as a centered overlay at its own size, tracked in listImageView. A touch
     * selects it and opens the color panel with a color list of its own.
     */
    private void CreateNewImageView(Bitmap bitmap) {
        final ImageView img = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        img.setLayoutParams(params);

        img.setImageBitmap(bitmap);
        img.setOnTouchListener(new MultiTouchListener(-1, new MultiTouchListener.EditTextView() {
            @Override
            public void doSomeThing() {
                // clickSticker mode makes the remove, done and back paths return to the sticker
                // category list.
                strArea = "clickSticker";
                imgCurrent = img;
                countRight = 1;
                countLeft = 1;
                include_color_layout.setVisibility(View.VISIBLE);
                lnl_color.setVisibility(View.GONE);
                listColorInShape = Ultil.prepareColor();
                adapterColorShape = new ListBackgroundAdapter(listColorInShape, ShowPhotoActivity.this, "type_color");
                hlistColorShape.setAdapter(adapterColorShape);
            }
        }));
        rlt_img.addView(img);
        listImageView.add(img);
    }

    //this public method used to rotate an image
    public Bitmap rotateImage(Bitmap src, float degree, boolean isRight) {
        if (isRight) {
            countRight++;
        } else {
            countLeft++;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        //create a new bitmap from the original using the matrix to transform the result
        Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    /**
     * Marks one tab as pressed with btn_press and paints the other three in color_app_new.
     * textClicked, shapeClicked and stickerClicked do the same for their own tab.
     */
    private void filterClicked() {
        lnl_filter.setBackgroundResource(R.drawable.btn_press);
        lnl_close_text.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundColor(getResources().getColor(R.color.color_app_new));
    }

    private void textClicked() {
        lnl_filter.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_close_text.setBackgroundResource(R.drawable.btn_press);
    }

    private void shapeClicked() {
        lnl_filter.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_close_text.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundResource(R.drawable.btn_press);
    }

    private void stickerClicked() {
        lnl_filter.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_close_text.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_shape.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        lnl_done_sticker.setBackgroundResource(R.drawable.btn_press);
    }

    /**
     * Looks up the overlay panel views, namely the color strip, the alpha bar and the remove,
     * rotate and done buttons, and routes the four buttons to onClick.
     */
    private void getUIColorLayout() {
        hlistColorShape = (HListView) findViewById(R.id.hlistColorShape);
        sbBlur = (SeekBar) findViewById(R.id.sbBlur);
        lnl_removeShape = (LinearLayout) findViewById(R.id.lnl_removeShape);
        lnl_rotateLeftShape = (LinearLayout) findViewById(R.id.lnl_rotateLeftShape);
        lnl_rotateRightShape = (LinearLayout) findViewById(R.id.lnl_rotateRightShape);
        lnl_doneShape = (LinearLayout) findViewById(R.id.lnl_doneShape);
        include_color_layout = (LinearLayout) findViewById(R.id.include_color_layout);

        lnl_removeShape.setOnClickListener(this);
        lnl_rotateLeftShape.setOnClickListener(this);
        lnl_rotateRightShape.setOnClickListener(this);
        lnl_doneShape.setOnClickListener(this);
    }

    /**
     * Captures the rendered GPU preview at the canvas size. capture declares InterruptedException
     * and can wait, so it runs in doInBackground. onPostExecute then puts the result on iv_photo
     * and in bitmapFilter on the main thread.
     */
    class GetFilter extends AsyncTask<Void, Void, Bitmap> {
        Bitmap bitmap;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            int width = rlt_img.getWidth();
            int height = rlt_img.getHeight();
            try {
                bitmap = mGPUImageView.capture(width, height);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bmap) {
            iv_photo.setImageBitmap(bmap);
            // saveImage reads this when isFilter is set, instead of the pre-filter photo.
            bitmapFilter = bmap;
            super.onPostExecute(bmap);
        }
    }
}
