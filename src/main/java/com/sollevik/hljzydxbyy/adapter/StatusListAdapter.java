package com.sollevik.hljzydxbyy.adapter;

import android.content.Context;

/** News rows of the knowledge list; the same rows as the experts list. */
public class StatusListAdapter extends ProfessorAdapter {
    public StatusListAdapter(Context context) {
        super(context);
    }
}
