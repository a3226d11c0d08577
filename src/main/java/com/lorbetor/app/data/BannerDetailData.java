package com.lorbetor.app.data;

/**
 * One banner. type 0 opens scheme_url as a link, type 1 treats it as a page name.
 */
public class BannerDetailData {
    private int type;
    private String image_url;
    private String scheme_url;

    public int getType() {
        return type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getScheme_url() {
        return scheme_url;
    }
}
