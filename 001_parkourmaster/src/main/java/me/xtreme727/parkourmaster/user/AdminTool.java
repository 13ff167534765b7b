/*
 * Holds two selected locations for one user. getPoint and setPoint treat index 1 as the first
 * point and any other index, such as 2 or 0, as the second.
 */
package me.xtreme727.parkourmaster.user;

import org.bukkit.Location;

public class AdminTool {

    private Location point1;
    private Location point2;

    public Location getPoint(int point) {
        if (point == 1) {
            return point1;
        }
        return point2;
    }

    public void setPoint(int point, Location location) {
        if (point == 1) {
            this.point1 = location;
        } else {
            this.point2 = location;
        }
    }

}
