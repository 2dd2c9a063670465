/*
 * Keeps a presenter for the fragment from onCreate to onDestroy, created before onCreateView so
 * subclasses can start requests while building their view. onAttach stores the host as mActivity.
 * onDestroy detaches the presenter, which cancels its pending requests.
 */
package com.sollevik.hljzydxbyy.mvp.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A fragment with a presenter, created before its view.
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment {
    protected P mvpPresenter;
    protected Activity mActivity;

    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity context; any other context throws a ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }
}
