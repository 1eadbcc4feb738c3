/*
 * One linked entry of an agreement line: the title shown in the text and the URL that goes with
 * it. PlatUAConfig joins the item titles in list order.
 */
package com.ew.intl.bean;

import java.io.Serializable;

public class PlatUAItem implements Serializable {

    private static final long VERSION = 1L;

    private String title;
    private String url;

    public PlatUAItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Default Object text; neither the title nor the URL is printed.
        return super.toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
