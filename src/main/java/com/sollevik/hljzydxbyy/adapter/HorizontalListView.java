/*
 * Lays out every adapter item side by side in one scrolling row, creating all item views at once
 * without recycling.
 */
package com.sollevik.hljzydxbyy.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A horizontally scrolling row holding one view per adapter item (in its single LinearLayout child). */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Clearing first makes a repeat call replace the row rather than append to it; calling
        // setAdapter again is also the way to show changed data, since the row does not observe
        // the adapter.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }
}
