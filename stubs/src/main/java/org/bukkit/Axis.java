// Stand-in for the Paper API's Axis.
package org.bukkit;

public enum Axis {
    X, Y, Z
}
