// Stand-in for the Paper API's Material: the materials the plug-in names, plus a few blocks to paint with.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR(true, false), STONE(true, true), DIRT(true, true), GRASS_BLOCK(true, true), SAND(true, true),
    GRAVEL(true, true), COBBLESTONE(true, true), GLASS(true, true), SPONGE(true, true), OAK_PLANKS(true, true),
    JACK_O_LANTERN(true, true), CARVED_PUMPKIN(true, true), BARRIER(true, true), DAYLIGHT_DETECTOR(true, true),
    PLAYER_HEAD(true, false), BROWN_MUSHROOM(true, false), LIGHT_WEIGHTED_PRESSURE_PLATE(true, false),
    GRAY_STAINED_GLASS_PANE(true, true), LIME_STAINED_GLASS_PANE(true, true), RED_STAINED_GLASS_PANE(true, true),
    ORANGE_STAINED_GLASS_PANE(true, true), WHITE_STAINED_GLASS_PANE(true, true), YELLOW_STAINED_GLASS_PANE(true, true),
    FEATHER(false, false), GOLD_NUGGET(false, false), COMPASS(false, false), BOOK(false, false), BLAZE_ROD(false, false),
    MAGMA_CREAM(false, false), BLAZE_POWDER(false, false);

    private final boolean block;
    private final boolean solid;

    Material(boolean block, boolean solid) {
        this.block = block;
        this.solid = solid;
    }

    public static Material matchMaterial(String name) {
        // Only the minecraft: prefix and spaces are changed here, while Paper also drops any other
        // non-word characters.
        String plain = name.toUpperCase(Locale.ROOT).replace("MINECRAFT:", "").replace(' ', '_');
        for (Material material : values()) {
            if (material.name().equals(plain)) {
                return material;
            }
        }
        return null;
    }

    public NamespacedKey getKey() {
        return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isAir() {
        return this == AIR;
    }
}
