package com.lorbetor.app.data;

/**
 * A created order and how to pay it: Google Pay by google_prod_id, or a web page at
 * check_page_url that jump_type "1" opens in the app root page and "2" in the in-app browser.
 */
public class ThirdPayInfo {
    private String order_id;
    private String google_prod_id;
    private String check_page_url = "";
    private String jump_type;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoogle_prod_id() {
        return google_prod_id;
    }

    public String getCheck_page_url() {
        return check_page_url;
    }

    public String getJump_type() {
        return jump_type;
    }
}
