/*
 * Supplies the pages of the home carousel. With an image address it yields a single page showing
 * that image, and a tap opens referUrl in a viewer app when that is non-empty. With a null or
 * empty address it yields the three bundled drawables, which do nothing on a tap.
 */
package com.sollevik.hljzydxbyy.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.util.ImageLoaderUtil;

/** Carousel pages: the config's image (a tap opens its link), or the local default images without a config. */
public class ActivitiesImgFlowAdapter extends BaseAdapter {
    /**
     * The fallback pages in display order; getCount returns their length, so adding a drawable
     * here adds a page.
     */
    private static final int[] DEFAULT_IMAGES = {R.drawable.home_pic1, R.drawable.home_green, R.drawable.home_pink};
    private final Context context;
    private final String imageAddress;
    private final String referUrl;

    public ActivitiesImgFlowAdapter(Context context) {
        this(context, null, null);
    }

    public ActivitiesImgFlowAdapter(Context context, String imageAddress, String referUrl) {
        this.context = context;
        this.imageAddress = imageAddress;
        this.referUrl = referUrl;
    }

    @Override
    public int getCount() {
        // Null and empty count the same: e.g. a config with an empty image address gives 3 pages,
        // one with an address gives 1.
        return TextUtils.isEmpty(imageAddress) ? DEFAULT_IMAGES.length : 1;
    }

    @Override
    public Object getItem(int position) {
        return TextUtils.isEmpty(imageAddress) ? DEFAULT_IMAGES[position] : imageAddress;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds its own ImageView rather than reusing convertView, so a page never
        // carries a listener from another position.
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(imageAddress)) {
            view.setImageResource(DEFAULT_IMAGES[position]);
        } else {
            ImageLoaderUtil.display(imageAddress, view);
            if (!TextUtils.isEmpty(referUrl)) {
                view.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(referUrl))));
            }
        }
        return view;
    }
}
