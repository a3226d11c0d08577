package com.lorbetor.app.data;

/**
 * Country shown on a profile: flag icon and name.
 */
public class UserCountry {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
