/*
 * Base paged response carrying TotalCount and TotalPage as longs. NewListResultBean,
 * PublishCustListResult, PublishListResult and ReadPackageResultBean extend it to add their own
 * content.
 */
package com.calvator.fangtoo.bean;

public class PageResultBean extends BaseResponse {

    private static final long serialVersionUID = -7439066135506751614L;

    /**
     * Both counts are primitives, so they read 0 until set, and the class never derives one from
     * the other.
     */
    public long TotalCount;
    public long TotalPage;

    public long getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(long totalCount) {
        TotalCount = totalCount;
    }

    public long getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(long totalPage) {
        TotalPage = totalPage;
    }
}
