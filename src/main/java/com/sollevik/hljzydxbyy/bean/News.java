package com.sollevik.hljzydxbyy.bean;

/** One news item of the API server's news lists. */
public class News {
    private int _ID;
    private String _Title;
    private String _Description;
    private String _Source;

    public int get_ID() {
        return _ID;
    }

    public String get_Title() {
        return _Title;
    }

    public String get_Description() {
        return _Description;
    }

    /** Address of the item's image. */
    public String get_Source() {
        return _Source;
    }
}
