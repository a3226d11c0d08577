package com.lorbetor.app.data;

import java.util.List;

/**
 * Banner list from the configs endpoint.
 */
public class ConfigsBannerResp {
    private List<BannerDetailData> bannerList;

    public List<BannerDetailData> getBannerList() {
        return bannerList;
    }
}
