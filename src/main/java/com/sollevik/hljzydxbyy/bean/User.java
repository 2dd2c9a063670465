package com.sollevik.hljzydxbyy.bean;

/**
 * A user as the API server answers it. ucode is the SMS code in a code answer and the score in a
 * score answer.
 */
public class User {
    private String uid;
    private String uname;
    private String utelphone;
    private String upwd;
    private String uface;
    private String ucode;
    private String ischeckin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUtelphone() {
        return utelphone;
    }

    public void setUtelphone(String utelphone) {
        this.utelphone = utelphone;
    }

    public String getUpwd() {
        return upwd;
    }

    public void setUpwd(String upwd) {
        this.upwd = upwd;
    }

    public String getUface() {
        return uface;
    }

    public void setUface(String uface) {
        this.uface = uface;
    }

    public String getUcode() {
        return ucode;
    }

    public String getIscheckin() {
        return ischeckin;
    }
}
