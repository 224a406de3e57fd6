/*
 * Carries one page of a string list together with the paging state a caller needs to ask for the
 * next page: whether more data exists, a cursor string, a page number and a last id. Each value is
 * a plain field with a getter and a setter, and none of them is validated or derived from another.
 */
package com.sj4399.mcpetool.data.source.entities;

public class PagedListEntity {
    private boolean hasMore;
    /**
     * Wraps the strings of this page, which StringListEntity2 exposes through getList.
     */
    private StringListEntity2 listData;
    private String nextCursor;
    private int page;
    private String lastId;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public StringListEntity2 getListData() {
        return listData;
    }

    public void setListData(StringListEntity2 listData) {
        this.listData = listData;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
