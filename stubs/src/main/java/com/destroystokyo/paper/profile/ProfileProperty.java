// Stand-in for the Paper API's ProfileProperty.
package com.destroystokyo.paper.profile;

public record ProfileProperty(String getName, String getValue) {
}
