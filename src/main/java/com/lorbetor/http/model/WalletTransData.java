/*
 * One page of AccountTrans records plus a total, on top of PageData's paging fields.
 */
package com.lorbetor.http.model;

import com.lorbetor.http.rsp.PageData;

import java.util.List;

public class WalletTransData extends PageData {
    public long total;
    public List<AccountTrans> records;
}
