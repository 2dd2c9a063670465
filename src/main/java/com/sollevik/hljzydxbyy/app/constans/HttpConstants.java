package com.sollevik.hljzydxbyy.app.constans;

import com.loopj.android.http.RequestParams;
import com.sollevik.hljzydxbyy.R;
import com.sollevik.hljzydxbyy.application.MyApplication;

/**
 * Addresses of the API server and the request parameters of the home screen's calls. The base
 * address is the api_base setting, which the Retrofit client reads too.
 */
public class HttpConstants {
    public static final String BASE = MyApplication.getContext().getString(R.string.api_base);
    public static final String NewsList = BASE + "api/NewsList";
    public static final String NewsList1 = BASE + "api/NewsList1";
    public static final String Get_Config = BASE + "api/GetConfig";
    public static final String Get_Version = BASE + "api/GetVersion";
    public static final String Add_ClientS = BASE + "api/AddClient";
    public static final String Page = BASE + "api/Page?gstyle=";

    private static RequestParams user(String name, String pwd) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("pwd", pwd);
        return params;
    }

    /** One page of the news whose category is title. */
    public static RequestParams NewsList(String name, String pwd, String title, String pageNo, String pageSize) {
        RequestParams params = user(name, pwd);
        params.put("title", title);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return params;
    }

    /** All news whose category is title. */
    public static RequestParams NewsList1(String name, String pwd, String title) {
        RequestParams params = user(name, pwd);
        params.put("title", title);
        return params;
    }

    public static RequestParams Get_Version(String name, String pwd) {
        return user(name, pwd);
    }

    public static RequestParams Add_ClientS(String name, String pwd, String phone) {
        RequestParams params = user(name, pwd);
        params.put("phone", phone);
        return params;
    }
}
