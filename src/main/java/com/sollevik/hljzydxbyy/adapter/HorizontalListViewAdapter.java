package com.sollevik.hljzydxbyy.adapter;

import android.content.Context;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.bean.News;

import java.util.ArrayList;

/** The home screen's expert strip: one image and title per expert. */
public class HorizontalListViewAdapter extends ProfessorAdapter {
    public HorizontalListViewAdapter(Context context, ArrayList<News> list) {
        super(context, R.layout.home_expert_item);
        addData(list);
    }
}
