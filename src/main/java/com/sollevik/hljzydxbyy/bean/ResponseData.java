package com.sollevik.hljzydxbyy.bean;

import java.util.ArrayList;

/** An answer of the API server to the home screen: result code and value ("200" is success). */
public class ResponseData {
    private String resultcode;
    private Value resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public Value getResultvalue() {
        return resultvalue;
    }

    /** The answer's value: a news list or the config item, whichever was asked. */
    public static class Value {
        private ArrayList<News> news;
        private configItem configItem;

        public ArrayList<News> getNews() {
            return news;
        }

        public configItem getConfigItem() {
            return configItem;
        }
    }
}
