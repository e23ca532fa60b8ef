package com.wellebex.cmquicklogingmu;

/** One of the app's own privacy clauses shown on the auth page: its text and the url it links. */
public class PrivacyItem {
    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
