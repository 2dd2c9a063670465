package com.sollevik.hljzydxbyy.mvp.main;

/**
 * A screen that shows the answers of MainPresenter.
 */
public interface MainView {
    void getDataSuccess(MainModel model);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
