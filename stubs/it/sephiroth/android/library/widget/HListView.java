/*
 * Stand-in for the horizontal list library's HListView, which no package registry serves: one
 * scrolling row of the adapter's views, rebuilt when the adapter's data changes, with taps on a row
 * reported to the OnItemClickListener (a row that has its own click listener keeps it).
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {

    private final LinearLayout mRow;
    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };
    private final OnClickListener mRowClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            performItemClick(v, mRow.indexOfChild(v));
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mRow.removeAllViews();
        fillRow();
    }

    private void fillRow() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = mRow.getChildAt(i);
            View view = mAdapter.getView(i, old, mRow);
            if (view != old) {
                if (old != null) {
                    mRow.removeViewAt(i);
                }
                mRow.addView(view, i);
            }
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(mRowClick);
            }
        }
        while (mRow.getChildCount() > count) {
            mRow.removeViewAt(count);
        }
    }

    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        // a single row has no header divider
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        // a single row has no footer divider
    }

    public void setCacheColorHint(int color) {
        // rows are drawn as they are, with no cached background
    }
}
