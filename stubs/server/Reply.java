// Stand-in for the app's backend: answer shapes.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Answers in the shape of the app's legacy response beans (BaseResponse: ErrorCode "0" for
 * success, Msg), and paging of lists for PageResultBean answers.
 */
public final class Reply {

    private Reply() {
    }

    public static JSONObject ok() {
        return new JSONObject(true).fluentPut("ErrorCode", "0").fluentPut("Msg", "成功");
    }

    /** A success answer carrying one field, e.g. ok("Regions", list). */
    public static JSONObject ok(String key, Object value) {
        return ok().fluentPut(key, value);
    }

    /** An answer the app shows as an error: code "2" passes msg on to the user. */
    public static JSONObject fail(String msg) {
        return new JSONObject(true).fluentPut("ErrorCode", "2").fluentPut("Msg", msg);
    }

    /**
     * Puts the page of items that the request asks for (pageIndex/pageNum/PageIndex from 1,
     * pageSize/PageSize; all items when it names no size) under listKey, with TotalCount and
     * TotalPage.
     */
    public static JSONObject page(Req req, JSONArray items, String listKey) {
        int size = (int) req.number("pageSize", 0);
        int index = (int) Math.max(1, req.number("pageIndex", req.number("pageNum", req.number("page", 1))));
        int total = items.size();
        JSONArray page = new JSONArray();
        if (size <= 0) {
            page.addAll(items);
        } else {
            for (int i = (index - 1) * size; i < Math.min(total, index * size); i++) {
                page.add(items.get(i));
            }
        }
        int pages = size <= 0 ? (total == 0 ? 0 : 1) : (total + size - 1) / size;
        return ok().fluentPut("TotalCount", total).fluentPut("TotalPage", pages).fluentPut(listKey, page);
    }

    /** An answer sent with another HTTP status than 200, e.g. 400 for an unknown connection. */
    public static final class Status {
        final int code;
        final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }
}
