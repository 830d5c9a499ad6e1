package unnamed;

import com.calvator.fangtoo.bean.BoardCount;
import com.calvator.fangtoo.bean.RegionCount;

import java.util.Iterator;
import java.util.List;

/**
 * Helpers for the count markers of the house map.
 */
public final class MapCountUtil {

    private MapCountUtil() {
    }

    /**
     * Drops the regions that have no centre position (they can't be placed on the map).
     */
    public static void prepareRegionCounts(List<RegionCount> regionCounts) {
        Iterator<RegionCount> it = regionCounts.iterator();
        while (it.hasNext()) {
            RegionCount rc = it.next();
            if (rc == null || rc.getCenterPos() == null) {
                it.remove();
            }
        }
    }

    /**
     * The largest count among the boards, 0 for an empty list.
     */
    public static long getMaxBoardCount(List<BoardCount> boardCounts) {
        long max = 0;
        for (BoardCount bc : boardCounts) {
            if (bc != null && bc.getCount() > max) {
                max = bc.getCount();
            }
        }
        return max;
    }
}
