// Stand-in for the Bukkit API's Location: only what this project calls.
package org.bukkit;

public class Location {
    private final double x;
    private final double y;
    private final double z;

    /**
     * Bukkit's constructor takes a world first; this one has none.
     */
    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
