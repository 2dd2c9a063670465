/*
 * Turns each screen action into one call on the API interface and routes its single answer to the
 * attached MainView. Every public method builds an Observable from apiStores() and passes it to
 * load. load shows the loading state and subscribes through BasePresenter's addSubscription. Later
 * it delivers the MainModel to getDataSuccess, or the error message to getDataFail. Answers arrive
 * on the main thread; once the view is detached, mvpView is null and any late answer is dropped.
 */
package com.sollevik.hljzydxbyy.mvp.main;

import com.sollevik.hljzydxbyy.mvp.other.BasePresenter;

import rx.Observable;
import rx.Subscriber;

/**
 * Every call of the newer screens; each answer goes to the view's getDataSuccess, a failed call to
 * getDataFail.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * The view is attached during construction, so load can call showLoading straight away;
     * screens build this in createPresenter, before any request.
     */
    public MainPresenter(MainView view) {
        attachView(view);
    }

    /**
     * Shared by every request: showLoading runs on the calling thread before subscribing and has
     * no null check, so the view must still be attached when a request starts.
     */
    private void load(Observable<MainModel> call) {
        mvpView.showLoading();
        addSubscription(call, new Subscriber<MainModel>() {
            @Override
            public void onNext(MainModel model) {
                // The null checks cover answers that land after detachView has set mvpView to
                // null.
                if (mvpView != null) {
                    mvpView.getDataSuccess(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream without onCompleted, so hideLoading has to run here as
                // well as in onCompleted.
                if (mvpView != null) {
                    mvpView.getDataFail(e.getMessage());
                    mvpView.hideLoading();
                }
            }

            @Override
            public void onCompleted() {
                // After a success the loading state ends here, once the single answer has been
                // delivered by onNext.
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }

    public void loginRetrofitRxjava(String telphone, String pwd) {
        load(apiStores().login(telphone, pwd));
    }

    public void getcodeRetrofitRxjava(String telphone, String type) {
        load(apiStores().getcode(telphone, type));
    }

    public void userregisterRetrofitRxjava(String telphone, String pwd, String username, String sex,
                                           String code, String name) {
        load(apiStores().userregister(telphone, pwd, username, sex, code, name));
    }

    public void fupdatepwdRetrofitRxjava(String telphone, String pwd, String code) {
        load(apiStores().fupdatepwd(telphone, pwd, code));
    }

    public void personalCenterCpwdRetrofitRxjava(String oldpwd, String uid, String newpwd) {
        load(apiStores().cpwd(oldpwd, uid, newpwd));
    }

    public void updateunameRetrofitRxjava(String uid, String username) {
        load(apiStores().updateuname(uid, username));
    }

    public void updatefaceRetrofitRxjava(String uid, String uface) {
        load(apiStores().updateface(uid, uface));
    }

    public void getsigninRetrofitRxjava(String uid) {
        load(apiStores().signin(uid));
    }

    public void getuserScoreRetrofitRxjava(String uid) {
        load(apiStores().userscore(uid));
    }

    public void personalCenterRetrofitRxjava() {
        load(apiStores().clicks());
    }

    public void phoneclicknumberRetrofitRxjava() {
        // The three click counters share one endpoint and are told apart only by the kind string:
        // phone, consult or appointment.
        load(apiStores().click("phone"));
    }

    public void consultclicknumberRetrofitRxjava() {
        load(apiStores().click("consult"));
    }

    public void appointmentclicknumberRetrofitRxjava() {
        load(apiStores().click("appointment"));
    }

    public void pushsRetrofitRxjava() {
        load(apiStores().pushs());
    }

    public void articlesRetrofitRxjava(String category) {
        load(apiStores().articles(category));
    }

    public void signrecordsRetrofitRxjava(String uid) {
        load(apiStores().signrecords(uid));
    }

    public void cardbagRetrofitRxjava(String uid) {
        load(apiStores().cardbag(uid));
    }

    public void doctorRetrofitRxjava() {
        load(apiStores().doctor());
    }
}
