/*
 * Lists photo size labels from a string array and marks the one matching the saved photo size.
 * getView inflates a row layout only when no recycled view is given. It wraps the row's children
 * in a ViewHolder built by ViewHolder.create and stored as the layout's tag, then colours and
 * labels the row for its position. The saved value is compared with the row position, so it acts
 * as an index into the array.
 */
package com.talverix.free.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverix.free.R;
import com.talverix.free.ultils.SaveShare;

public class PhotoSizeAdapter extends BaseAdapter {
    private String[] arrStr;
    private LayoutInflater mInflater;
    private Context mContext;

    public PhotoSizeAdapter(Context context, String[] arrStr) {
        mContext = context;
        this.arrStr = arrStr;
    }

    @Override
    public int getCount() {
        return arrStr.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            final LinearLayout layout = (LinearLayout) mInflater
                    .inflate(R.layout.item_photo_size, parent, false);

            holder = ViewHolder.create(layout);
            layout.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // highlight the currently saved photo size
        if(SaveShare.getPhotoSize(mContext) == position){
            holder.view.setBackgroundColor(Color.parseColor("#dd4250"));
            holder.itemTvSize.setTextColor(Color.parseColor("#dd4250"));
        } else {
            holder.view.setBackgroundColor(Color.parseColor("#447e7e7e"));
            holder.itemTvSize.setTextColor(Color.parseColor("#303030"));
        }
        holder.itemTvSize.setText(arrStr[position]);
        // For a recycled row, the root view is the same view that came in as convertView, since
        // the holder was tagged onto it.
        return holder.rootView;
    }
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final View view;
        public final TextView itemTvSize;

        private ViewHolder(LinearLayout rootView, View view, TextView itemTvSize) {
            this.rootView = rootView;
            this.view = view;
            this.itemTvSize = itemTvSize;
        }

        /**
         * Looks up the plain view and the size label once per inflated row, so later binds reuse
         * these references.
         */
        public static ViewHolder create(LinearLayout rootView) {
            View view = rootView.findViewById(R.id.view);
            TextView itemTvSize = (TextView)rootView.findViewById(R.id.item_tv_size);
            return new ViewHolder(rootView, view, itemTvSize);
        }
    }
}
