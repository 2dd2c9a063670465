/*
 * Displays one news item whose fields arrive as string extras from the list screen; the header
 * shows the category and its back arrow closes the screen.
 */
package com.sollevik.hljzydxbyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.util.ImageLoaderUtil;

/** Shows one news item from the extras id, title, desc and photo, under the KEY extra as title. */
public class DetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_detail_activity);
        // Every field is read with getStringExtra, so senders must put strings; an extra of
        // another type reads as null here, which is why the list screen sends the int id as text.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title_tv_center)).setText(intent.getStringExtra("KEY"));
        findViewById(R.id.title_mv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.detail_id_tv)).setText(intent.getStringExtra("id"));
        ((TextView) findViewById(R.id.detail_title_tv)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.detail_desc_tv)).setText(intent.getStringExtra("desc"));
        // The image load starts only when a photo address came; without one the image view keeps
        // what the layout gives it.
        String photo = intent.getStringExtra("photo");
        if (photo != null) {
            ImageLoaderUtil.display(photo, (ImageView) findViewById(R.id.detail_photo_iv));
        }
    }
}
