package com.lorbetor.app.data;

/**
 * A country or region to pick on the profile, listed under its index letter. popular ones are
 * highlighted.
 */
public class ProfileRegion {
    private String letter;
    private String name;
    private String icon;
    private String code;
    private boolean popular;

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }

    public boolean getPopular() {
        return popular;
    }
}
