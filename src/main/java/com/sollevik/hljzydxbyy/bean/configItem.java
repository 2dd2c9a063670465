package com.sollevik.hljzydxbyy.bean;

/** The app's config from the server: carousel image, hotline, consultation page and carousel link. */
public class configItem {
    private String about;
    private String contact;
    private String firmUrl;
    private String referUrl;

    /** Address of the carousel image. */
    public String getAbout() {
        return about;
    }

    /** The hotline phone number. */
    public String getContact() {
        return contact;
    }

    /** Address of the online consultation page. */
    public String getFirmUrl() {
        return firmUrl;
    }

    /** Address that a tap on the carousel image opens. */
    public String getReferUrl() {
        return referUrl;
    }
}
