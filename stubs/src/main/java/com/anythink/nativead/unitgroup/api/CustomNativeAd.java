// Stand-in for the AnyThink ads SDK (com.anythink): the ad network is not served here and ads are
// not rebuilt. The content of one native ad, as a renderer reads it.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
    private final String title;
    private final String descriptionText;
    private final String iconImageUrl;
    private final String callToActionText;

    public CustomNativeAd(String title, String descriptionText, String iconImageUrl, String callToActionText) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.iconImageUrl = iconImageUrl;
        this.callToActionText = callToActionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getCallToActionText() {
        return callToActionText;
    }
}
