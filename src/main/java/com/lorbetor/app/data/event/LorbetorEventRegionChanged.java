package com.lorbetor.app.data.event;

import com.lorbetor.app.data.RegionVO;

/**
 * The region picked on the host page; null when no region list was loaded.
 */
public class LorbetorEventRegionChanged {
    private final RegionVO vo;

    public LorbetorEventRegionChanged(RegionVO vo) {
        this.vo = vo;
    }

    public RegionVO getVo() {
        return vo;
    }
}
