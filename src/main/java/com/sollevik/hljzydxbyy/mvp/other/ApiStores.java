/*
 * Declares the GET endpoints that Retrofit turns into requests, each answering a MainModel wrapped
 * in an Observable. Every argument goes into the query string under the name given in its @Query
 * annotation. The paths have no leading slash, so Retrofit resolves them against the path of the
 * base URL set in BasePresenter.apiStores. With the RxJava call adapter, a request is sent only
 * when addSubscription subscribes to the Observable.
 */
package com.sollevik.hljzydxbyy.mvp.other;

import com.sollevik.hljzydxbyy.mvp.main.MainModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The API server's calls of the newer screens; each answers a MainModel.
 */
public interface ApiStores {
    @GET("api/Login")
    Observable<MainModel> login(@Query("telphone") String telphone, @Query("pwd") String pwd);

    /**
     * type selects the purpose of the code; LoginActivity sends isforget to start a password
     * reset.
     */
    @GET("api/GetCode")
    Observable<MainModel> getcode(@Query("telphone") String telphone, @Query("type") String type);

    @GET("api/Register")
    Observable<MainModel> userregister(@Query("telphone") String telphone, @Query("pwd") String pwd,
                                       @Query("username") String username, @Query("sex") String sex,
                                       @Query("code") String code, @Query("name") String name);

    @GET("api/ForgetPwd")
    Observable<MainModel> fupdatepwd(@Query("telphone") String telphone, @Query("pwd") String pwd,
                                     @Query("code") String code);

    @GET("api/ChangePwd")
    Observable<MainModel> cpwd(@Query("oldpwd") String oldpwd, @Query("uid") String uid,
                               @Query("newpwd") String newpwd);

    @GET("api/Rename")
    Observable<MainModel> updateuname(@Query("uid") String uid, @Query("username") String username);

    @GET("api/Face")
    Observable<MainModel> updateface(@Query("uid") String uid, @Query("uface") String uface);

    @GET("api/SignIn")
    Observable<MainModel> signin(@Query("uid") String uid);

    @GET("api/Score")
    Observable<MainModel> userscore(@Query("uid") String uid);

    @GET("api/Clicks")
    Observable<MainModel> clicks();

    /**
     * kind picks the counter; MainPresenter sends phone, consult or appointment.
     */
    @GET("api/Click")
    Observable<MainModel> click(@Query("kind") String kind);

    @GET("api/Pushes")
    Observable<MainModel> pushs();

    /**
     * category names the article list; RecommendFragment sends 推荐 when its activity gives none.
     */
    @GET("api/Articles")
    Observable<MainModel> articles(@Query("category") String category);

    @GET("api/SignRecords")
    Observable<MainModel> signrecords(@Query("uid") String uid);

    @GET("api/CardBag")
    Observable<MainModel> cardbag(@Query("uid") String uid);

    @GET("api/Doctor")
    Observable<MainModel> doctor();
}
