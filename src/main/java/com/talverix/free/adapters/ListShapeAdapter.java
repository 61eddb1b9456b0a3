package com.talverix.free.adapters;

import android.content.Context;

import com.talverix.free.models.ShapeObject;
import com.talverix.free.ultils.Constand;

import java.util.List;

/**
 * Shape thumbnails: a ListBackgroundAdapter that shows each item's drawable.
 */
public class ListShapeAdapter extends ListBackgroundAdapter {

	/**
	 * Uses the background type, so shape items are shown the same way as background items.
	 */
	public ListShapeAdapter(List<ShapeObject> listShape, Context context) {
		super(listShape, context, Constand.TYPE_BACKGROUND);
	}
}
