/*
 * Feeds image cells for shapes under one of three display modes chosen by a type string: a bitmap
 * loaded from an asset path, a colour resource or a drawable resource. Cells are inflated once and
 * reused through a ViewHolder kept in the view tag. dataChanges swaps both the list and the mode
 * before asking the list to redraw.
 */
package com.talverix.free.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talverix.free.R;
import com.talverix.free.models.ShapeObject;
import com.talverix.free.ultils.Ultil;

import java.util.List;

public class ListBackgroundAdapter extends BaseAdapter {
	private List<ShapeObject> listSticker;
	private Context context;
	private LayoutInflater inflater;
	private String typeList;

	public ListBackgroundAdapter(List<ShapeObject> listSticker, Context context,
			String type) {
		this.listSticker = listSticker;
		this.context = context;
		this.typeList = type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listSticker.size();
	}

	@Override
	public Object getItem(int position) {
		return listSticker.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_background,
					parent, false);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.item_imgShape);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Mode strings are compared ignoring case. Any other value sets no image, so a recycled
		// cell keeps the picture it last showed, and a null type throws here.
		if (typeList.equalsIgnoreCase("type_sticker")) {
			holder.imageView.setImageBitmap(Ultil.getBitmapFromAsset(context,
					listSticker.get(position).getLinkPath()));
		}
		else if(typeList.equalsIgnoreCase("type_color")){
			// The colour value is passed as a resource id, not as a colour integer.
			holder.imageView.setImageResource(listSticker.get(position).getColor());
		}
		else if(typeList.equalsIgnoreCase("type_background")){
			holder.imageView.setImageResource(listSticker.get(position).getDrawable());
		}

		return convertView;
	}

	public void dataChanges(List<ShapeObject> listSticker, String type) {
		this.listSticker = listSticker;
		typeList = type;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		ImageView imageView;
	}
	
	
}
