/*
 * Builds the item arrays behind the brush picker and the brush settings menu, with every
 * translated line resolved through the shared MenuRenderCache for a given locale. The layout
 * starts as a grid of gray filler panes, and each section then writes into fixed slots, so the
 * order of the section calls decides which item stays when two sections target the same column.
 * Most settings appear as three-slot vertical columns (frame pane, item, frame pane), while the
 * palette and mask block sit in the lower rows. Lore is copied into an immutable list when an item
 * is built, so one lore list can be reused for several items.
 */
package net.pelvora.bettergopaint.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.pelvora.bettergopaint.brush.PlayerBrush;
import net.pelvora.bettergopaint.menu.BrushMenuHolder;
import net.pelvora.bettergopaint.menu.BrushPickerHolder;
import net.pelvora.bettergopaint.menu.MenuItem;
import net.pelvora.bettergopaint.menu.MenuRenderCache;
import net.pelvora.bettergopaint.objects.brush.AngleBrush;
import net.pelvora.bettergopaint.objects.brush.Brush;
import net.pelvora.bettergopaint.objects.brush.DiscBrush;
import net.pelvora.bettergopaint.objects.brush.FractureBrush;
import net.pelvora.bettergopaint.objects.brush.GradientBrush;
import net.pelvora.bettergopaint.objects.brush.OverlayBrush;
import net.pelvora.bettergopaint.objects.brush.PaintBrush;
import net.pelvora.bettergopaint.objects.brush.SplatterBrush;
import net.pelvora.bettergopaint.objects.brush.SprayBrush;
import net.pelvora.bettergopaint.objects.brush.UnderlayBrush;

import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;

/**
 * Builds the brush menu item lists.
 *
 * <p>The layout builders create {@link MenuItem} values, and the translatable labels come
 * from a {@link MenuRenderCache}.</p>
 */
public final class GUI {

    /** The literal filler item name. */
    private static final Component SPACER = Component.text(" ");
    /**
     * All translated text comes from this cache: plain labels and templated lines with arguments.
     * The GUI keeps no locale state of its own.
     */
    private final MenuRenderCache cache;

    public GUI(@NotNull MenuRenderCache cache) {
        this.cache = cache;
    }

    /**
     * The current generation of the render cache.
     *
     * @return the generation
     */
    public int generation() {
        return this.cache.generation();
    }

    /**
     * The translated menu title.
     *
     * @param locale the player locale
     * @return the title
     */
    public @NotNull Component menuTitle(@NotNull Locale locale) {
        return this.text(locale, "bettergopaint.menu.title");
    }

    /**
     * The translated brush picker title.
     *
     * @param locale the player locale
     * @return the title
     */
    public @NotNull Component pickerTitle(@NotNull Locale locale) {
        return this.text(locale, "bettergopaint.menu.picker.title");
    }

    /**
     * Builds the brush picker: one head item per brush, rest filled with panes.
     *
     * @param brushes the available brushes
     * @param locale  the player locale
     * @return the 27 item slots
     */
    public @NotNull MenuItem[] picker(@NotNull List<Brush> brushes, @NotNull Locale locale) {
        // Slots start as filler so any slot without a brush still shows a gray pane. The loop
        // stops when either the brush list or the slots run out, so brushes past the last slot are
        // not shown.
        MenuItem[] items = filled(BrushPickerHolder.SIZE);
        for (int i = 0; i < brushes.size() && i < items.length; i++) {
            Brush brush = brushes.get(i);
            // The lore runs in this order: a blank line, the select hint, a blank line, then the
            // brush's description lines.
            final List<Component> lore = new ArrayList<>();
            lore.add(Component.empty());
            lore.add(this.text(locale, "bettergopaint.menu.picker.select"));
            lore.add(Component.empty());
            lore.addAll(description(brush));
            // The display name is the brush's literal name in gold, not a translation key.
            items[i] = head(brush.getHead(), Component.text(brush.getName(), NamedTextColor.GOLD), lore);
        }

        return items;
    }

    /**
     * Builds the complete brush menu layout for the player's current settings.
     *
     * @param playerBrush the current settings of the viewing player
     * @return the 54 item slots
     */
    public @NotNull MenuItem[] layout(@NotNull PlayerBrush playerBrush) {
        // The locale comes from the player's brush state here, while picker takes it as a
        // parameter.
        Locale locale = playerBrush.locale();
        // Each slot begins as the gray filler, and the sections below replace only the slots they
        // own.
        MenuItem[] items = filled(BrushMenuHolder.SIZE);

        this.brushToggleSection(items, playerBrush, locale);
        this.typeSection(items, playerBrush, locale);
        // This list is built once and shared by the sections that show increase/decrease hints.
        // Sharing it is harmless because item copies the list.
        final List<Component> increaseDecrease =
            this.lore(locale, "bettergopaint.menu.click.increase", "bettergopaint.menu.click.decrease");
        // The order of these calls matters. brushSettingSection, angleSection and falloffSection
        // all write column 3, and angleSection and mixingSection both write column 4, so when a
        // brush matches more than one check, the later call's item is the one that stays.
        this.brushSettingSection(items, playerBrush, locale, increaseDecrease);
        this.angleSection(items, playerBrush, locale, increaseDecrease);
        this.mixingSection(items, playerBrush, locale, increaseDecrease);
        this.falloffSection(items, playerBrush, locale, increaseDecrease);
        this.sizeSection(items, playerBrush, locale);
        this.maskToggleSection(items, playerBrush, locale);
        this.surfaceSection(items, playerBrush, locale);
        this.paletteSection(items, playerBrush, locale);
        this.maskBlockSection(items, playerBrush, locale);

        return items;
    }

    private void brushToggleSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale) {
        final List<Component> brushLore = new ArrayList<>();
        brushLore.add(this.text(locale,
            playerBrush.enabled() ? "bettergopaint.menu.brush.enabled" : "bettergopaint.menu.brush.disabled"));
        // lore puts a blank line before the export and toggle hints, which leaves a gap after the
        // enabled/disabled status line.
        brushLore.addAll(this.lore(locale, "bettergopaint.menu.brush.export", "bettergopaint.menu.brush.toggle"));
        // Column 1 uses a lime frame when the brush is enabled and a red frame when it is
        // disabled. The icon is the default brush material from the generic settings.
        column(items, 1,
            playerBrush.enabled() ? Material.LIME_STAINED_GLASS_PANE : Material.RED_STAINED_GLASS_PANE,
            item(playerBrush.settings().generic().defaultBrush(), 1,
                this.text(locale, "bettergopaint.menu.brush.name"), brushLore));
    }

    private void typeSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale) {
        // lore returns a mutable list, which is what allows the separator and the brush list to be
        // appended below.
        final List<Component> typeLore =
            this.lore(locale, "bettergopaint.menu.type.select", "bettergopaint.menu.type.cycle");
        typeLore.add(Component.empty());
        // The full brush list goes into this single item's lore, one line per brush, with the
        // current brush highlighted.
        typeLore.addAll(this.brushList(playerBrush.brushes(), playerBrush.brush(), locale));
        column(items, 2, Material.ORANGE_STAINED_GLASS_PANE,
            head(playerBrush.brush().getHead(), this.text(locale, "bettergopaint.menu.type.name"), typeLore));
    }

    private void brushSettingSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale,
                                     List<Component> increaseDecrease) {
        Brush brush = playerBrush.brush();
        // These are independent ifs, not else-if. A brush matching several types has column 3
        // written once per match, and the last match wins.
        if (brush instanceof SprayBrush) {
            column(items, 3, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.GOLD_NUGGET, 1,
                    this.text(locale, "bettergopaint.menu.chance", Component.text(playerBrush.chance())),
                    increaseDecrease));
        }
        if (brush instanceof DiscBrush) {
            column(items, 3, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.COMPASS, 1,
                    this.text(locale, "bettergopaint.menu.axis", Component.text(playerBrush.axis().name())),
                    this.lore(locale, "bettergopaint.menu.click.change")));
        }
        if (brush instanceof OverlayBrush || brush instanceof UnderlayBrush) {
            column(items, 3, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.BOOK, 1,
                    this.text(locale, "bettergopaint.menu.thickness", Component.text(playerBrush.thickness())),
                    increaseDecrease));
        }
        if (brush instanceof FractureBrush) {
            column(items, 3, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.DAYLIGHT_DETECTOR, 1,
                    this.text(locale, "bettergopaint.menu.fracture_distance", Component.text(playerBrush.fractureDistance())),
                    increaseDecrease));
        }
    }

    private void angleSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale,
                              List<Component> increaseDecrease) {
        if (playerBrush.brush() instanceof AngleBrush) {
            column(items, 3, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.DAYLIGHT_DETECTOR, 1,
                    this.text(locale, "bettergopaint.menu.angle_distance", Component.text(playerBrush.angleDistance())),
                    increaseDecrease));
            // The height item gets a third hint line for the shift step of 15, so it builds its
            // own lore instead of using the shared increase/decrease list.
            column(items, 4, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.BLAZE_ROD, 1,
                    this.text(locale, "bettergopaint.menu.angle_height", Component.text(playerBrush.angleHeightDifference())),
                    this.lore(locale, "bettergopaint.menu.click.increase", "bettergopaint.menu.click.decrease",
                        "bettergopaint.menu.click.shift_15")));
        }
    }

    private void mixingSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale,
                               List<Component> increaseDecrease) {
        if (playerBrush.brush() instanceof GradientBrush) {
            column(items, 4, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.MAGMA_CREAM, 1,
                    this.text(locale, "bettergopaint.menu.mixing", Component.text(playerBrush.mixingStrength())),
                    increaseDecrease));
        }
    }

    private void falloffSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale,
                                List<Component> increaseDecrease) {
        Brush brush = playerBrush.brush();
        // A GradientBrush also gets mixing in column 4 from mixingSection, so it shows falloff in
        // column 3 and mixing in column 4 side by side.
        if (brush instanceof SplatterBrush || brush instanceof PaintBrush || brush instanceof GradientBrush) {
            column(items, 3, Material.WHITE_STAINED_GLASS_PANE,
                item(Material.BLAZE_POWDER, 1,
                    this.text(locale, "bettergopaint.menu.falloff", Component.text(playerBrush.falloffStrength())),
                    increaseDecrease));
        }
    }

    private void sizeSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale) {
        // Size has no brush check, so column 5 is filled for every brush.
        column(items, 5, Material.WHITE_STAINED_GLASS_PANE,
            item(Material.BROWN_MUSHROOM, 1,
                this.text(locale, "bettergopaint.menu.size", Component.text(playerBrush.size())),
                this.lore(locale, "bettergopaint.menu.click.increase", "bettergopaint.menu.click.decrease",
                    "bettergopaint.menu.click.shift_10")));
    }

    private void maskToggleSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale) {
        final List<Component> maskLore = new ArrayList<>();
        maskLore.add(this.text(locale,
            playerBrush.maskEnabled() ? "bettergopaint.menu.brush.enabled" : "bettergopaint.menu.brush.disabled"));
        maskLore.addAll(this.lore(locale, "bettergopaint.menu.click.toggle"));
        // Both the frame and the icon reflect maskEnabled: a lime frame with a jack o'lantern when
        // it is on, and a red frame with a carved pumpkin when it is off.
        column(items, 6,
            playerBrush.maskEnabled() ? Material.LIME_STAINED_GLASS_PANE : Material.RED_STAINED_GLASS_PANE,
            item(playerBrush.maskEnabled() ? Material.JACK_O_LANTERN : Material.CARVED_PUMPKIN, 1,
                this.text(locale, "bettergopaint.menu.mask"), maskLore));
    }

    private void surfaceSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale) {
        // These switch expressions have no default, so adding a surface mode fails compilation
        // until both switches handle it.
        final Material surfacePane = switch (playerBrush.surfaceMode()) {
            case DISABLED -> Material.RED_STAINED_GLASS_PANE;
            case RELATIVE -> Material.ORANGE_STAINED_GLASS_PANE;
            case DIRECT -> Material.LIME_STAINED_GLASS_PANE;
        };
        final String surfaceKey = switch (playerBrush.surfaceMode()) {
            case DISABLED -> "bettergopaint.menu.surface.disabled";
            case RELATIVE -> "bettergopaint.menu.surface.relative";
            case DIRECT -> "bettergopaint.menu.surface.direct";
        };
        final List<Component> surfaceLore = new ArrayList<>();
        surfaceLore.add(this.text(locale, surfaceKey));
        surfaceLore.addAll(this.lore(locale, "bettergopaint.menu.click.toggle"));
        column(items, 7, surfacePane,
            item(Material.LIGHT_WEIGHTED_PRESSURE_PLATE, 1,
                this.text(locale, "bettergopaint.menu.surface"), surfaceLore));
    }

    private void paletteSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale) {
        // The palette area is a yellow divider in slots 37 to 41 above the five block slots 46 to
        // 50, so each pane sits directly over one slot.
        for (int i = 37; i <= 41; i++) {
            items[i] = pane(Material.YELLOW_STAINED_GLASS_PANE);
        }
        // Each palette slot first gets an empty placeholder. The loop below overwrites only as
        // many slots as there are blocks, starting at 46.
        for (int i = 46; i <= 50; i++) {
            items[i] = item(Material.BARRIER, 1,
                this.text(locale, "bettergopaint.menu.slot.empty"),
                this.lore(locale, "bettergopaint.menu.slot.empty.hint"));
        }
        int slot = 46;
        int size = playerBrush.blocks().size();
        // The chance is an equal integer share of 100: with 3 blocks each gets 100 / 3 = 33. With
        // no blocks, the guard avoids a division by zero and the loop below does not run.
        int chance = size == 0 ? 0 : 100 / size;
        for (Material material : playerBrush.blocks()) {
            // The stack amount shows the share: a share of 33 gives 33 items. One block gives a
            // share of 100, which is above 64, so it shows 1. A share of 0 becomes 1 through max.
            items[slot] = item(material, chance > 64 ? 1 : Math.max(1, chance),
                this.text(locale, "bettergopaint.menu.slot", Component.text(slot - 45), Component.text(chance)),
                this.lore(locale, "bettergopaint.menu.slot.change", "bettergopaint.menu.slot.clear"));
            slot++;
        }
    }

    private void maskBlockSection(MenuItem[] items, PlayerBrush playerBrush, Locale locale) {
        // The mask block follows the same framing as the palette: a yellow pane at 43 directly
        // above the current mask material at 52.
        items[43] = pane(Material.YELLOW_STAINED_GLASS_PANE);
        items[52] = item(playerBrush.mask(), 1, this.text(locale, "bettergopaint.menu.mask.current"),
            this.lore(locale, "bettergopaint.menu.mask.change"));
    }

    private List<Component> brushList(List<Brush> brushes, Brush selected, Locale locale) {
        // Each brush becomes one lore line. The brush equal to the selected one uses the
        // highlighted entry key, and the others use the plain entry key.
        return brushes.stream()
            .map(b -> b.equals(selected)
                ? this.text(locale, "bettergopaint.menu.type.entry.selected", Component.text(b.getName()))
                : this.text(locale, "bettergopaint.menu.type.entry", Component.text(b.getName())))
            .toList();
    }

    private static List<Component> description(Brush brush) {
        // The description is split on newlines. Each line is parsed with section-sign legacy
        // codes, and lines that set no color of their own fall back to dark gray.
        return Arrays.stream(brush.getDescription().split("\n"))
            .<Component>map(string -> LegacyComponentSerializer.legacySection()
                .deserialize(string)
                .colorIfAbsent(NamedTextColor.DARK_GRAY))
            .toList();
    }

    /**
     * Calls that pass no arguments resolve to this fixed-arity overload and use the cache's plain
     * label. The varargs overload below is chosen only when arguments are given.
     */
    private Component text(Locale locale, String key) {
        return this.cache.label(locale, key);
    }

    private Component text(Locale locale, String key, ComponentLike... arguments) {
        // The arguments are handed to the cache, which renders them into the translated template
        // for the key.
        return this.cache.render(locale, key, arguments);
    }

    /**
     * A leading blank line plus one translated line per key.
     *
     * @param locale the player locale
     * @param keys   the translation keys, each becoming one lore line
     * @return freshly built lore
     */
    private List<Component> lore(Locale locale, String... keys) {
        // The list is left mutable, unlike built item lore, so callers can append further lines.
        final List<Component> lines = new ArrayList<>();
        lines.add(Component.empty());
        for (String key : keys) {
            lines.add(this.text(locale, key));
        }

        return lines;
    }

    private static MenuItem pane(Material material) {
        // Panes show only the single-space name and carry no lore.
        return item(material, 1, SPACER, List.of());
    }

    private static MenuItem item(Material material, int amount, Component name, List<Component> lore) {
        // List.copyOf takes an immutable snapshot, so later changes to the caller's list do not
        // reach the item. It throws if any lore line is null. Plain items have no head texture.
        return new MenuItem(material, amount, null, name, List.copyOf(lore));
    }

    private static MenuItem head(String texture, Component name, List<Component> lore) {
        // Heads always have an amount of 1 and carry the texture string used for the head.
        return new MenuItem(Material.PLAYER_HEAD, 1, texture, name, List.copyOf(lore));
    }

    private static MenuItem[] filled(int size) {
        // One filler instance is shared by every slot. Sections replace array entries and never
        // change the item itself.
        MenuItem filler = pane(Material.GRAY_STAINED_GLASS_PANE);
        MenuItem[] items = new MenuItem[size];
        Arrays.fill(items, filler);
        return items;
    }

    private static void column(MenuItem[] items, int top, Material frame, MenuItem item) {
        // A column is three slots nine apart, one row apart in a nine-wide grid. For top 3 these
        // are slots 3, 12 and 21, with the item between two frame panes.
        items[top] = pane(frame);
        items[top + 9] = item;
        items[top + 18] = pane(frame);
    }
}
