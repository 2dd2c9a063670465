/*
 * Backs the news lists with an in-memory list that grows only through addData and empties through
 * clearAdapter; both notify the attached view so it redraws. Each row binds title and description
 * text and starts an image load for the item's source address. Subclasses reuse it by passing
 * another row layout.
 */
package com.sollevik.hljzydxbyy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.bean.News;
import com.sollevik.hljzydxbyy.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/** News rows (image, title, description) of the experts list; pages are appended with addData. */
public class ProfessorAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    /**
     * Never replaced, only appended to, so loading the same page twice shows each item twice;
     * addData expects a non-null list, which is why callers check for null first.
     */
    private final List<News> list = new ArrayList<News>();

    public ProfessorAdapter(Context context) {
        this(context, R.layout.home_news_item);
    }

    /** Rows of the given layout, which holds news_item_iv, news_item_title and news_item_desc. */
    protected ProfessorAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void addData(List<News> news) {
        list.addAll(news);
        notifyDataSetChanged();
    }

    public void clearAdapter() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public News getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one; every bound field is set again below,
        // so no stale text from another item remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        News news = list.get(position);
        ((TextView) view.findViewById(R.id.news_item_title)).setText(news.get_Title());
        ((TextView) view.findViewById(R.id.news_item_desc)).setText(news.get_Description());
        // Called for recycled rows too, so each row requests its own item's image.
        ImageLoaderUtil.display(news.get_Source(), (ImageView) view.findViewById(R.id.news_item_iv));
        return view;
    }
}
