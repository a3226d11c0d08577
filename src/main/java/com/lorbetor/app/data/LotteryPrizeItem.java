package com.lorbetor.app.data;

/**
 * One cell of the lottery grid. Negative types are cells the app adds itself.
 */
public class LotteryPrizeItem {
    private int type;
    private String title;
    private String desc;
    private String img_url;
    private int quantity;

    public static final int TYPE_LOCAL_START = -1;
    public static final int TYPE_LOCAL_EMPTY = -2;
    public static final int TYPE_PRIZE_FREE_CALL = 2;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getQuantity() {
        return quantity;
    }
}
