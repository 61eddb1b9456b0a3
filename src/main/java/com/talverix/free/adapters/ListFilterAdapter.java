/*
 * Renders each filter entry as a GPUImageView that shows the same source bitmap through that
 * entry's filter. For every row, getView sets the bitmap and builds a filter from the entry's type
 * with GPUImageFilterTools. It installs the filter through switchFilterTo, optionally adjusts it
 * by the entry's value, then requests a render. The current filter and its adjuster live in
 * adapter fields that each bound row overwrites, so they always reflect the row bound most
 * recently.
 */
package com.talverix.free.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talverix.free.R;
import com.talverix.free.models.FilterObject;
import com.talverix.free.models.ShapeObject;
import com.talverix.free.ultils.GPUImageFilterTools;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ListFilterAdapter extends BaseAdapter {
	private List<FilterObject> listFilter;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Source image shared by every row; each cell renders it with a different filter.
	 */
	private Bitmap pathCamera;
	private GPUImageFilter mFilter;	
	private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
	private GPUImageFilterTools.OnGpuImageFilterChosenListener callback;
	private List<ShapeObject> listColorBorderFilter;
	
	public ListFilterAdapter(List<FilterObject> listFilter, Context context,
			Bitmap pathCamera, List<ShapeObject> listColorBorderFilter) {
		this.listFilter = listFilter;
		this.context = context;
		this.pathCamera = pathCamera;
		this.listColorBorderFilter = listColorBorderFilter;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_filter, parent,
					false);
			holder.img_filter = (GPUImageView) convertView
					.findViewById(R.id.img_filter);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.img_filter.setImage(pathCamera);
		GPUImageFilter filter = GPUImageFilterTools.createFilterForType(
				context, listFilter.get(position).getFilter());
		// Each row's view gets its own new filter instance.
		switchFilterTo(filter, holder.img_filter);

		// Values above 100 skip adjustment; the adjuster belongs to this row's filter.
		if (listFilter.get(position).getValues() <= 100 && null != mFilterAdjuster) {
			// For example, a stored value of 50 calls adjust(50), while a value of 150 skips this
			// call.
			mFilterAdjuster.adjust(listFilter.get(position).getValues());
		}

		// Rendering is requested last, once the image, filter and adjustment are all in place.
		holder.img_filter.requestRender();

		return convertView;
	}

	public class ViewHolder {
		GPUImageView img_filter;
	}
	
	/**
	 * Sets the filter on the row's view and rebuilds the adjuster for it; a null filter is ignored
	 * once one has been set.
	 */
	private void switchFilterTo(GPUImageFilter filter, GPUImageView view) {
		// This is false only when a filter is already set and the new one is null. The first bind
		// therefore always installs, even a null filter.
		if (mFilter == null || filter != null) {
			mFilter = filter;
			view.setFilter(mFilter);
			mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
		}
	}

}
