/*
 * Public paging fields, a page index and a has_more flag, read and written directly.
 */
package com.lorbetor.http.rsp;

public class PageData {
    public int page;
    public boolean has_more;
}
