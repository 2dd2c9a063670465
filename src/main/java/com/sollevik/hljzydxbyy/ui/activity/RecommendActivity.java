/*
 * Places a RecommendFragment in the complexlist_fragment container of the activity_complexlist
 * layout and sets the toolbar title from the launching intent's "categorygtitle" extra, using a
 * fixed default title when that extra is absent.
 */
package com.sollevik.hljzydxbyy.ui.activity;

import android.os.Bundle;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.mvp.main.MainModel;
import com.sollevik.hljzydxbyy.mvp.main.MainPresenter;
import com.sollevik.hljzydxbyy.mvp.main.MainView;
import com.sollevik.hljzydxbyy.mvp.other.MvpActivity;
import com.sollevik.hljzydxbyy.ui.fragment.RecommendFragment;
import com.sollevik.hljzydxbyy.util.ActivityUtils;

public class RecommendActivity extends MvpActivity<MainPresenter> implements MainView {

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }
    /**
     * Holds the fragment that init creates and adds, so the activity keeps a reference to it.
     */
    RecommendFragment  complexListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complexlist;
    }

    private void init() {
        complexListFragment =RecommendFragment.newInstance();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),complexListFragment, R.id.complexlist_fragment);
        // Only a missing extra gives null and the default title; an extra set to an empty string
        // is not null and shows as an empty title.
        if (getIntent().getStringExtra("categorygtitle")==null){
            getToolbarTitle().setText("推荐");
        }else {
            getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));
        }
    }

    @Override
    public void getDataSuccess(MainModel data) {

    }

    @Override
    public void getDataFail(String msg) {


    }
}
