// Stand-in for the AMap search SDK (not served): the POI search answers from a small data file
// beside it (pois.json: places with AMap type codes, GCJ-02 points), filtered by the query's
// keyword and type code (a code ending in 0000 or 00 takes its whole big or middle category),
// within the bound's circle, nearest first when asked, paged; the answer comes on the main thread
// with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Answers from the bundled pois.json instead of the AMap search service, and ignores both the
 * query's city and the Context, which the SDK uses.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private static JSONArray places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Runs the search on the calling thread and then posts the result to the main thread, whereas
     * the AMap SDK searches in the background; 1000 is the SDK's success code.
     */
    public void searchPOIAsyn() {
        final PoiResult result = search();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, 1000);
                }
            }
        });
    }

    private PoiResult search() {
        ArrayList<PoiItem> found = new ArrayList<PoiItem>();
        for (Object o : places()) {
            JSONObject place = (JSONObject) o;
            String type = place.getString("type");
            if (!typeMatches(type) || (query.query != null && !query.query.isEmpty()
                    && !place.getString("name").contains(query.query))) {
                continue;
            }
            PoiItem item = new PoiItem(place.getString("id"),
                    new LatLonPoint(place.getDoubleValue("lat"), place.getDoubleValue("lng")),
                    place.getString("name"), place.getString("address"), type);
            if (bound != null) {
                double metres = distance(bound.center, item.getLatLonPoint());
                if (metres > bound.radius) {
                    continue;
                }
                item.setDistance((int) Math.round(metres));
            }
            found.add(item);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int size = Math.max(1, query.pageSize);
        int from = Math.min(found.size(), query.pageNum * size);
        int to = Math.min(found.size(), from + size);
        return new PoiResult(query, new ArrayList<PoiItem>(found.subList(from, to)), (found.size() + size - 1) / size);
    }

    private boolean typeMatches(String type) {
        String code = query.category;
        if (code == null || code.isEmpty()) {
            return true;
        }
        if (code.endsWith("0000")) {
            return type.startsWith(code.substring(0, 2));
        }
        if (code.endsWith("00")) {
            return type.startsWith(code.substring(0, 4));
        }
        return type.equals(code);
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized JSONArray places() {
        if (places == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream("pois.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONObject data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                places = data != null ? data.getJSONArray("pois") : new JSONArray();
            } catch (Exception e) {
                places = new JSONArray();
            }
        }
        return places;
    }
}
