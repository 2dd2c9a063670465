/*
 * Lists the news of one category and opens a detail screen for a tapped row. onCreate reads the
 * category from the KEY extra, wires the list to a ProfessorAdapter, then calls load. load fetches
 * the whole category once from the NewsList1 address and appends the items to the adapter. The row
 * click reads back from that adapter and forwards the item's fields and the category to
 * DetailActivity. A failed request or a non-200 result code shows a short toast.
 */
package com.sollevik.hljzydxbyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.adapter.ProfessorAdapter;
import com.sollevik.hljzydxbyy.app.constans.HttpConstants;
import com.sollevik.hljzydxbyy.bean.News;
import com.sollevik.hljzydxbyy.bean.ResponseData;
import com.sollevik.hljzydxbyy.util.GsonUtil;
import com.sollevik.hljzydxbyy.util.ImageLoaderUtil;

import org.apache.http.Header;

/** The news of the category in the KEY extra under the config image (iamgeaddress extra); a row opens DetailActivity. */
public class ReasonActivity extends Activity {
    /**
     * One client per screen; its callbacks reach the adapter and the toast method through this
     * activity.
     */
    private final AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    private ProfessorAdapter adapter;
    /**
     * The category from the KEY extra; it is both the title filter of the request and the title
     * handed on to DetailActivity.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_reason_activity);
        key = getIntent().getStringExtra("KEY");
        ((TextView) findViewById(R.id.title_tv_center)).setText(key);
        findViewById(R.id.title_mv).setOnClickListener(v -> finish());
        String image = getIntent().getStringExtra("iamgeaddress");
        if (image != null) {
            ImageLoaderUtil.display(image, (ImageView) findViewById(R.id.reason_top_iv));
        }
        ListView list = (ListView) findViewById(R.id.reason_lv);
        // Until items arrive, or when the category has none, the list shows this empty text view
        // instead of rows.
        list.setEmptyView(findViewById(R.id.reason_empty_tv));
        adapter = new ProfessorAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position indexes the adapter's list directly, matching getItemId, which
            // also returns the position.
            News news = adapter.getItem(position);
            Intent intent = new Intent(this, DetailActivity.class);
            // Appending an empty string turns the int id into text, because DetailActivity reads
            // every extra as a string; e.g. id 42 travels as "42".
            intent.putExtra("id", news.get_ID() + "");
            intent.putExtra("title", news.get_Title());
            intent.putExtra("desc", news.get_Description());
            intent.putExtra("photo", news.get_Source());
            intent.putExtra("KEY", key);
            startActivity(intent);
        });
        // Runs after the adapter is set, so the response callback always has an adapter to append
        // to.
        load();
    }

    private void load() {
        asyncHttpClient.get(HttpConstants.NewsList1, HttpConstants.NewsList1("1", "1", key),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        ResponseData data = GsonUtil.fromJson(new String(responseBody), ResponseData.class);
                        // Only the result code "200" counts as success; a success without a news
                        // list adds nothing and shows no toast, so the empty view stays.
                        if ("200".equals(data.getResultcode())) {
                            if (data.getResultvalue().getNews() != null) {
                                adapter.addData(data.getResultvalue().getNews());
                            }
                        } else {
                            fail();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        fail();
                    }
                });
    }

    private void fail() {
        Toast.makeText(this, R.string.home_load_fail, Toast.LENGTH_SHORT).show();
    }
}
