/*
 * Supplies grid cells for a list of camera filter entries, each showing the entry's name and
 * preview image in a square cell sized from the screen width. getView inflates a cell only when no
 * recycled view is offered. It keeps the cell's three child views in a ViewHolder stored as the
 * view's tag, and on every call sets size, text and image again for the requested position.
 */
package com.talverix.free.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talverix.free.R;
import com.talverix.free.models.FilterObjectCamera;

import java.util.List;

public class FilterCameraPreviewAdapter extends BaseAdapter {
	private List<FilterObjectCamera> listFilter;
	private Context context;
	private LayoutInflater inflater;

	public FilterCameraPreviewAdapter(List<FilterObjectCamera> listFilter,
			Context context) {
		this.listFilter = listFilter;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listFilter.size();
	}

	@Override
	public Object getItem(int position) {
		return listFilter.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gridview_filter,
					parent, false);
			holder.rlt_itemFilter = (RelativeLayout) convertView.findViewById(R.id.rlt_itemFilter);
			holder.name_itemFilter = (TextView) convertView
					.findViewById(R.id.name_itemFilter);
			holder.item_surfaceView = (ImageView) convertView.findViewById(R.id.item_surfaceView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Integer division drops the remainder, so a 1080-pixel-wide screen gives 360-pixel cells
		// and a 1081-pixel one still gives 360.
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        
        int width = displaymetrics.widthPixels;
        // square cells, three per screen width
        holder.rlt_itemFilter.getLayoutParams().width = width/3;
        holder.rlt_itemFilter.getLayoutParams().height = width/3;

		// Concatenating with an empty string turns whatever getNameFilter returns into text, so a
		// null name shows as "null".
		holder.name_itemFilter.setText(""
				+ listFilter.get(position).getNameFilter());
		// The avatar value is used as a drawable resource id.
		holder.item_surfaceView.setImageResource(listFilter.get(position).getAvataFilter());

		return convertView;
	}

	class ViewHolder {
		RelativeLayout rlt_itemFilter;
		TextView name_itemFilter;
		ImageView item_surfaceView;
	}

}
