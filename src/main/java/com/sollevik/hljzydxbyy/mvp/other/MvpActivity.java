package com.sollevik.hljzydxbyy.mvp.other;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.app.AppManager;

/**
 * A screen with a presenter: shows its layout, binds its views and creates its presenter.
 */
public abstract class MvpActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mvpPresenter = createPresenter();
    }

    /** The title of the layout's own toolbar. */
    protected TextView getToolbarTitle() {
        return (TextView) findViewById(R.id.toolbar_title);
    }

    /** The screens show no loading state of their own. */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
        ButterKnife.unbind(this);
        AppManager.getAppManager().finishActivity(this);
    }
}
