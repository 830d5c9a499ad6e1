/*
 * Shifts a latitude/longitude pair in degrees by offsets from two polynomial-plus-sine series and
 * writes the result into a caller-supplied array. toGcj02 first asks isOutOfChina whether the
 * point lies outside a fixed bounding box, and if so copies it through unchanged. Otherwise
 * transformLat and transformLon compute raw offsets from the point's position relative to a fixed
 * origin. toGcj02 then scales them to degrees with the ellipsoid radius and eccentricity at that
 * latitude before adding them.
 */
package unnamed;

//function to change WGS 84 坐标系统 to GCJ 火星坐标系统
public class CoordinateConverter {
    public static final double ANGLE_SCALE = 52.35987755982988;
    public static final double PI = 3.141592653589793;
    public static final double EARTH_RADIUS = 6378245.0;
    public static final double ECCENTRICITY_SQUARED = 0.006693421622965943;

    /**
     * lalo needs at least two slots: index 0 receives latitude and index 1 longitude on both
     * paths, so the caller can reuse one array for many points.
     */
    public static void toGcj02(double latitude, double longtitude, double[] lalo) {
        double dLat;
        double dLon;
        double sqrtMagic;
        double magic;
        if (CoordinateConverter.isOutOfChina(latitude, longtitude)) {
            lalo[0] = latitude;
            lalo[1] = longtitude;
            return;
        } else {
            // Both series take the longitude offset from 105 as x and the latitude offset from 35
            // as y.
            dLat = CoordinateConverter.transformLat(longtitude - 105.0, latitude - 35.0);
            dLon = CoordinateConverter.transformLon(longtitude - 105.0, latitude - 35.0);
            double radLat = latitude / 180.0 * CoordinateConverter.PI;
            magic = Math.sin(radLat);
            // magic becomes 1 - e²·sin²(lat), the factor that sets the ellipsoid's curvature radii
            // at this latitude.
            magic = 1.0 - magic * (CoordinateConverter.ECCENTRICITY_SQUARED * magic);
            sqrtMagic = Math.sqrt(magic);
            // Divides by the meridian radius a(1-e²)/magic^1.5 and converts radians to degrees.
            dLat = dLat * 180.0 / (CoordinateConverter.EARTH_RADIUS * (1.0 - CoordinateConverter.ECCENTRICITY_SQUARED) / (magic * sqrtMagic) * CoordinateConverter.PI);
            // Divides by the parallel radius a/sqrt(magic)·cos(lat); the box check caps latitude
            // near 55.8, so cos never reaches zero here.
            dLon = dLon * 180.0 / (CoordinateConverter.EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * CoordinateConverter.PI);
        }
        latitude = latitude + dLat;
        longtitude = longtitude + dLon;

        lalo[0] = latitude;
        lalo[1] = longtitude;
    }

    /**
     * The region is a plain rectangle, not an outline: a point is outside if either coordinate
     * leaves its range, and the edge values count as inside.
     */
    private static boolean isOutOfChina(double latitude, double longtitude) {
        if (longtitude < 72.004 || longtitude > 137.8347) {
            return true;
        }
        if (latitude < 0.8293 || latitude > 55.8271) {
            return true;
        }
        return false;
    }

    /**
     * The abs keeps the sqrt defined for points west of the origin, where x is negative.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * CoordinateConverter.PI) + 20.0 * Math.sin(2.0 * x * CoordinateConverter.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * CoordinateConverter.PI) + 40.0 * Math.sin(y / 3.0 * CoordinateConverter.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * CoordinateConverter.PI) + 320 * Math.sin(y * CoordinateConverter.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * Shares the first sine group with transformLat, but its remaining sines and quadratic term
     * depend only on x.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * CoordinateConverter.PI) + 20.0 * Math.sin(2.0 * x * CoordinateConverter.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * CoordinateConverter.PI) + 40.0 * Math.sin(x / 3.0 * CoordinateConverter.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * CoordinateConverter.PI) + 300.0 * Math.sin(x / 30.0 * CoordinateConverter.PI)) * 2.0 / 3.0;
        return ret;
    }
}
