// Stand-in for FastAsyncWorldEdit's Vector3: a position with fractions.
package com.sk89q.worldedit.math;

public record Vector3(double x, double y, double z) {

    public static Vector3 at(double x, double y, double z) {
        return new Vector3(x, y, z);
    }
}
