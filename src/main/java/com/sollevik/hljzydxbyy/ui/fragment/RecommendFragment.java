/*
 * Shows a list of article titles for the category named in the host activity's categorygtitle
 * extra, or for 推荐 when the extra is absent. The request goes out from onCreateView, so each new
 * view fetches again. A 200 answer replaces both the kept articles and the list adapter. A tap
 * looks up the article at that row's position and passes its style, title and link to
 * ActivityGoto.style.
 */
package com.sollevik.hljzydxbyy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hjq.toast.ToastUtils;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.bean.ActivityGoto;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The article list of its activity's category ("推荐" without one); a row opens its page.
 */
public class RecommendFragment extends MvpFragment<MainPresenter> implements MainView {
    private ListView listView;
    /**
     * Kept in the same order as the adapter's titles, so a row position indexes the matching
     * article.
     */
    private final List<MainModel.ArticleItemBean> articles = new ArrayList<>();

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MainModel.ArticleItemBean article = articles.get(position);
            ActivityGoto.style(getActivity(), article.getGstyle(), article.getAtitle(), article.getAlink());
        });
        String category = getActivity().getIntent().getStringExtra("categorygtitle");
        // The presenter already exists at this point, because MvpFragment creates it in onCreate,
        // which runs before onCreateView.
        mvpPresenter.articlesRetrofitRxjava(category == null ? "推荐" : category);
        return listView;
    }

    @Override
    public void getDataSuccess(MainModel data) {
        if (!"200".equals(data.getResultcode())) {
            ToastUtils.show(data.getResultmsg());
            return;
        }
        // Clearing before adding keeps a repeated answer from duplicating the articles.
        articles.clear();
        articles.addAll(data.getResultvalue().getArticleItem());
        List<String> titles = new ArrayList<>();
        for (MainModel.ArticleItemBean article : articles) {
            titles.add(article.getAtitle());
        }
        // A new adapter of titles replaces the old one on each successful answer.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    /**
     * Empty on purpose: MainView requires these methods, and the list shows no loading state.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
