/*
 * Tests whether a location lies inside the box spanned by two corner locations. The private
 * maximum and minimum helpers normalize each axis, so the order of the corners doesn't matter.
 */
package me.xtreme727.parkourmaster.tools;

import org.bukkit.Location;

public class RegionTools {

    public static boolean isInRegion(Location loc, Location corner1, Location corner2) {
        double x1 = maximum(corner1.getBlockX(), corner2.getBlockX());
        double y1 = maximum(corner1.getBlockY(), corner2.getBlockY());
        double z1 = maximum(corner1.getBlockZ(), corner2.getBlockZ());
        double x2 = minimum(corner1.getBlockX(), corner2.getBlockX());
        double y2 = minimum(corner1.getBlockY(), corner2.getBlockY());
        double z2 = minimum(corner1.getBlockZ(), corner2.getBlockZ());
        // Corners are cut to whole block coordinates but loc keeps its fraction, and both bounds
        // are inclusive: with corners at x 0 and 5, x 5.0 passes while x 5.5 fails.
        if (x1 >= loc.getX() && loc.getX() >= x2 && y1 >= loc.getY() && loc.getY() >= y2 && z1 >= loc.getZ() && loc.getZ() >= z2) {
            return true;
        } else {
            return false;
        }
    }

    private static int maximum(int one, int two) {
        if (one > two) {
            return one;
        }
        return two;
    }

    private static int minimum(int one, int two) {
        if (one > two) {
            return two;
        }
        return one;
    }
    
}
