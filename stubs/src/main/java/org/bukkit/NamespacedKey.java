// Stand-in for the Paper API's NamespacedKey: a "namespace:value" Adventure key.
package org.bukkit;

import net.kyori.adventure.key.Key;

public record NamespacedKey(String namespace, String value) implements Key {

    public static NamespacedKey minecraft(String value) {
        return new NamespacedKey("minecraft", value);
    }

    public static NamespacedKey fromString(String string) {
        int colon = string.indexOf(':');
        // Neither part is checked here, while Paper gives null for an invalid key.
        return colon < 0 ? minecraft(string) : new NamespacedKey(string.substring(0, colon), string.substring(colon + 1));
    }

    @Override
    public String asString() {
        return namespace + ":" + value;
    }
}
