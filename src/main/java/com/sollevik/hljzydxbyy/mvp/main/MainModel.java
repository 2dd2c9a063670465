/*
 * Models the newer API answer: a result code, a message and one value object with many optional
 * fields. A caller checks the result code, then reads the field its own call fills; the others
 * stay null. Record lists come back as ArticleItemBean items.
 */
package com.sollevik.hljzydxbyy.mvp.main;

import com.sollevik.hljzydxbyy.bean.User;

import java.util.List;

/**
 * An answer of the API server to the newer screens. Each call sets only its own field of the
 * result value, which is how the screens tell the answers apart.
 */
public class MainModel {
    private String resultcode;
    private String resultmsg;
    private ResultvalueBean resultvalue;

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public ResultvalueBean getResultvalue() {
        return resultvalue;
    }

    /**
     * Counters and flags are all held as strings, so a caller must parse any value it needs as a
     * number.
     */
    public static class ResultvalueBean {
        /**
         * A full user object, separate from the loose username, userpwd and reface strings, which
         * a call can fill on their own.
         */
        private User user;
        private String registers;
        private String appointmentnumber;
        private String consultnumber;
        private String phonenumber;
        private String userpwd;
        private String reface;
        private String username;
        private String usersignin;
        /**
         * Null when the answer carries no list, so a caller checks before iterating.
         */
        private List<ArticleItemBean> articleItem;

        public User getUser() {
            return user;
        }

        public String getRegisters() {
            return registers;
        }

        public String getAppointmentnumber() {
            return appointmentnumber;
        }

        public String getConsultnumber() {
            return consultnumber;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getUserpwd() {
            return userpwd;
        }

        public String getReface() {
            return reface;
        }

        public String getUsername() {
            return username;
        }

        public String getUsersignin() {
            return usersignin;
        }

        public List<ArticleItemBean> getArticleItem() {
            return articleItem;
        }
    }

    /** An article, doctor, card or sign-in record: title, description, photo, link and style. */
    public static class ArticleItemBean {
        /**
         * Every field is text, the id included, so ids compare as strings.
         */
        private String aid;
        private String atitle;
        private String adesc;
        private String aphoto;
        private String alink;
        /**
         * gstyle and alink fit the two arguments of ActivityGoto.style, which uses the link when
         * it is non-empty and otherwise the server's page for the style.
         */
        private String gstyle;

        public String getAid() {
            return aid;
        }

        public String getAtitle() {
            return atitle;
        }

        public String getAdesc() {
            return adesc;
        }

        public String getAphoto() {
            return aphoto;
        }

        public String getAlink() {
            return alink;
        }

        public String getGstyle() {
            return gstyle;
        }
    }
}
