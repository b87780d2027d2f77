// Stand-in for the Paper API's PlayerProfile: a profile with properties, such as a head texture.
package com.destroystokyo.paper.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerProfile {

    private final Map<String, ProfileProperty> properties = new HashMap<>();

    /**
     * The id is ignored here, unlike Paper, whose profile keeps it.
     */
    public PlayerProfile(UUID id) {
    }

    public void setProperty(ProfileProperty property) {
        properties.put(property.getName(), property);
    }
}
