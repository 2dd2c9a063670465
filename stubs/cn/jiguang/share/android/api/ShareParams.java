// Stand-in written for this project for the JShare SDK's ShareParams (what to share).
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String imagePath, title, text, url;

    public void setShareType(int type) { shareType = type; }
    public void setImagePath(String path) { imagePath = path; }
    public void setTitle(String t) { title = t; }
    public void setText(String t) { text = t; }
    public void setUrl(String u) { url = u; }

    public int getShareType() { return shareType; }
    public String getImagePath() { return imagePath; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getUrl() { return url; }
}
