package com.lorbetor.app.data;

import java.util.Collections;
import java.util.List;

/**
 * One tab of the gift panel. Its gifts are shown 8 to a page.
 */
public class GiftType {
    private static final int PAGE_SIZE = 8;

    private List<Gift> gifts;

    public List<Gift> getGifts() {
        return gifts;
    }

    /**
     * For example 9 gifts give 2 pages; no gifts give 0.
     */
    public int getPageCount() {
        if (gifts == null) return 0;
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /**
     * The gifts of page pageNo, counted from 0. A page past the end is empty.
     */
    public List<Gift> getPageData(int pageNo) {
        if (gifts == null || pageNo < 0 || pageNo >= getPageCount()) return Collections.emptyList();
        int start = pageNo * PAGE_SIZE;
        return gifts.subList(start, Math.min(gifts.size(), start + PAGE_SIZE));
    }
}
