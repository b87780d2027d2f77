// Stand-in for the Paper API's PlayerProfile: a profile with properties, such as a head texture.
package com.destroystokyo.paper.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerProfile {

    private final UUID id;
    private final Map<String, ProfileProperty> properties = new HashMap<>();

    public PlayerProfile(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    public void setProperty(ProfileProperty property) {
        properties.put(property.getName(), property);
    }

    public ProfileProperty getProperty(String name) {
        return properties.get(name);
    }
}
