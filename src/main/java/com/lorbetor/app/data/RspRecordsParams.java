package com.lorbetor.app.data;

import com.lorbetor.http.rsp.PageData;

import java.util.List;

/**
 * One page of records. page and has_more come from PageData, and total counts all records.
 */
public class RspRecordsParams<T> extends PageData {
    public long total;
    public List<T> records;
}
