package net.pelvora.bettergopaint.menu;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntSupplier;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.ComponentLike;

import org.jetbrains.annotations.NotNull;

/**
 * Caches rendered menu labels per locale.
 *
 * <p>Rendering a translated component costs real work, so bare labels are rendered once
 * and reused on every refresh. The cache is dropped as soon as the translation generation
 * changes, so labels never grow stale.</p>
 *
 * <p>Arguments flow through {@code Component.translatable} unchanged, so their strings
 * are never parsed as MiniMessage.</p>
 */
public final class MenuRenderCache {

    private final IntSupplier translationGeneration;
    private final BiFunction<Locale, Component, Component> renderer;
    private final Map<Locale, Map<String, Component>> labels = new HashMap<>();
    private int labelGeneration;

    /** Creates a cache with the given translation invalidation and rendering. */
    public MenuRenderCache(
            @NotNull IntSupplier translationGeneration,
            @NotNull BiFunction<Locale, Component, Component> renderer
    ) {
        this.translationGeneration = translationGeneration;
        this.renderer = renderer;
        // Starts at the current generation so the first lookup keeps the empty cache instead of
        // clearing it.
        this.labelGeneration = translationGeneration.getAsInt();
    }

    /**
     * Reads the live value; menus compare against this to notice a reload.
     */
    public int generation() {
        return translationGeneration.getAsInt();
    }

    /** A bare translation key, rendered once and then reused for every refresh. */
    public synchronized @NotNull Component label(@NotNull Locale locale, @NotNull String key) {
        // A reload empties the labels of every locale, not just the one asked for.
        int generation = translationGeneration.getAsInt();
        if (generation != labelGeneration) {
            labels.clear();
            labelGeneration = generation;
        }
        // The renderer runs once per locale and key until the next reload; later calls return the
        // same component.
        return labels.computeIfAbsent(locale, current -> new HashMap<>())
                .computeIfAbsent(key, current -> renderer.apply(locale, Component.translatable(key)));
    }

    /** A translation with arguments, rendered fresh on every call. */
    public @NotNull Component render(@NotNull Locale locale, @NotNull String key, @NotNull ComponentLike... args) {
        // Never cached, because the arguments differ between calls; it touches no shared state, so
        // it needs no lock.
        return renderer.apply(locale, Component.translatable(key, args));
    }
}
