/*
 * Gives presenters one shared Retrofit client and, per presenter, a set of subscriptions tied to
 * the view's lifetime. A presenter calls attachView, then addSubscription for each request, and
 * detachView when the screen is destroyed. detachView sets the view to null and unsubscribes
 * everything still pending.
 */
package com.sollevik.hljzydxbyy.mvp.other;

import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: the Retrofit client of the api_base setting, and the calls a presenter makes,
 * answered on the main thread to its view.
 */
public class BasePresenter<V> {
    /**
     * Built lazily on first use and shared by all presenters; the synchronized accessor keeps two
     * threads from building two clients.
     */
    private static ApiStores apiStores;
    public V mvpView;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected static synchronized ApiStores apiStores() {
        if (apiStores == null) {
            apiStores = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.api_base))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiStores.class);
        }
        return apiStores;
    }

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        mvpView = null;
        // clear unsubscribes the pending requests but leaves the composite usable, so the same
        // presenter can attach again and add new ones.
        subscriptions.clear();
    }

    protected <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // subscribeOn io keeps the network work off the main thread; observeOn makes the
        // subscriber's callbacks run on the main thread, where views may be touched.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
