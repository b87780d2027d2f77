package net.pelvora.bettergopaint.menu;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntSupplier;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.translation.GlobalTranslator;
import net.pelvora.bettergopaint.libs.jakarta.inject.Inject;
import net.pelvora.bettergopaint.libs.jakarta.inject.Singleton;
import net.pelvora.bettergopaint.objects.brush.Brush;
import net.pelvora.bettergopaint.service.TranslationService;
import net.pelvora.bettergopaint.utils.GUI;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * Builds {@link BrushMenu}s and brush pickers for the listeners.
 *
 * <p>The rendered translations are shared between every menu through one
 * {@link MenuRenderCache}, so each string is localized once per translation reload.</p>
 */
@Singleton
public final class BrushMenuFactory {

    private final GUI gui;
    private final MenuBackend backend;
    // Brush pickers only change when the translations reload, so the items are cached per locale.
    private final Map<Locale, ItemStack[]> pickers = new HashMap<>();
    private int pickerGeneration;

    /** Used by the service container. */
    @Inject
    public BrushMenuFactory(@NotNull TranslationService translations) {
        this(translations::generation, (locale, component) -> GlobalTranslator.render(component, locale),
                new BukkitMenuBackend());
    }

    /** Lets the caller control translation invalidation and item construction. */
    BrushMenuFactory(
            @NotNull IntSupplier translationGeneration,
            @NotNull BiFunction<Locale, Component, Component> renderer,
            @NotNull MenuBackend backend
    ) {
        // One GUI and one label cache serve every menu and picker this factory creates.
        this.gui = new GUI(new MenuRenderCache(translationGeneration, renderer));
        this.backend = backend;
        // Starts at the current generation so the first picker request does not clear an already
        // empty cache.
        pickerGeneration = translationGeneration.getAsInt();
    }

    /** Creates the menu for one player in the given language. */
    public @NotNull BrushMenu create(@NotNull Locale locale) {
        // Each call opens a new inventory; callers keep the returned menu to reuse its inventory
        // identity.
        return new BrushMenu(backend.menu(gui.menuTitle(locale)), gui, backend);
    }

    /** Creates one brush-picker session. Picker items are cached; inventories are never reused. */
    public synchronized @NotNull Inventory createPicker(@NotNull List<Brush> brushes, @NotNull Locale locale) {
        ItemStack[] items = pickerItems(brushes, locale);
        Inventory inventory = backend.picker(gui.pickerTitle(locale));
        for (int slot = 0; slot < items.length; slot++) {
            inventory.setItem(slot, items[slot]);
        }
        return inventory;
    }

    private ItemStack[] pickerItems(List<Brush> brushes, Locale locale) {
        int generation = gui.generation();
        // Any translation reload drops the picker items of every locale at once.
        if (generation != pickerGeneration) {
            pickers.clear();
            pickerGeneration = generation;
        }
        return pickers.computeIfAbsent(locale, ignored -> buildPicker(brushes, locale));
    }

    private ItemStack[] buildPicker(List<Brush> brushes, Locale locale) {
        MenuItem[] layout = gui.picker(brushes, locale);
        // Identical items in one picker share one built stack, and the cached array is handed to
        // every later picker session for that locale.
        Map<MenuItem, ItemStack> built = new HashMap<>();
        ItemStack[] items = new ItemStack[layout.length];
        for (int slot = 0; slot < layout.length; slot++) {
            items[slot] = built.computeIfAbsent(layout[slot], backend::item);
        }
        return items;
    }
}
