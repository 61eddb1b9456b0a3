/*
 * Lists font names from assets, each drawn in its own typeface, and reports a tapped name to an
 * ItemFontCallback. Rows are inflated once and recycled via the ViewHolder in the view tag. The
 * click listener and typeface are rebuilt on every bind.
 */
package com.talverix.free.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talverix.free.R;
import com.talverix.free.callbacks.ItemFontCallback;
import com.talverix.free.models.FontObject;

import java.util.List;

public class ListFontTextAdapter extends BaseAdapter {
	private List<FontObject> listFont;
	private Context context;
	private LayoutInflater inflater;
	private ItemFontCallback callback;

	public ListFontTextAdapter(List<FontObject> listFont, Context context,
			ItemFontCallback callback) {
		this.listFont = listFont;
		this.context = context;
		this.callback = callback;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listFont.size();
	}

	@Override
	public Object getItem(int position) {
		return listFont.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_font, parent,
					false);
			holder.tvNameLeft = (TextView) convertView
					.findViewById(R.id.tv_nameLeft);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A fresh listener replaces the old one on each bind, so a recycled row reports the font
		// at its current position rather than the one it was created for.
		holder.tvNameLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callback.itemFontClickListenner(""+listFont.get(position).getNameTypeLeft());
			}
		});

		// The asset path is the fonts folder plus the entry name, so a name Serif.ttf loads
		// fonts/Serif.ttf. The file is opened again every time the row is bound.
		Typeface type_left = Typeface.createFromAsset(context.getAssets(),
				"fonts/" + listFont.get(position).getNameTypeLeft());
		Log.d("devlog", "font: " + listFont.get(position).getNameTypeLeft());

		holder.tvNameLeft.setText(listFont.get(position).getNameTypeLeft());
		holder.tvNameLeft.setTypeface(type_left);

		return convertView;
	}

	public static class ViewHolder {
		TextView tvNameLeft;
	}

}
