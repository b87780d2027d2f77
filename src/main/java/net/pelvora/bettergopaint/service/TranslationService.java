/*
 * Builds a fresh MiniMessage translation store from the bundled English properties file on every
 * load, then swaps it into Adventure's global translator in place of the previous store and raises
 * a counter. Both methods lock on the instance, so generation never returns while a swap is
 * halfway done.
 */
package net.pelvora.bettergopaint.service;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;
import java.util.PropertyResourceBundle;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.minimessage.translation.MiniMessageTranslationStore;
import net.kyori.adventure.translation.GlobalTranslator;
import net.pelvora.bettergopaint.libs.jakarta.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the plug-in's MiniMessage translations into the global translator.
 */
@Singleton
public final class TranslationService {

    private static final String ENGLISH = "/translations/en.properties";

    private MiniMessageTranslationStore store;
    private int generation;

    /** Replaces the store of an earlier load, so a reload leaves no stale source behind. */
    public synchronized void load() {
        MiniMessageTranslationStore loaded = MiniMessageTranslationStore.create(Key.key("bettergopaint", "translations"));
        // Other locales fall back to English.
        loaded.defaultLocale(Locale.ENGLISH);
        // The Reader fixes the decoding to UTF-8; a missing resource fails at requireNonNull with
        // the path as its message, and a read error becomes an UncheckedIOException, both before
        // the global translator is touched, so the old store stays registered and generation stays
        // unchanged.
        try (Reader reader = new InputStreamReader(
                Objects.requireNonNull(getClass().getResourceAsStream(ENGLISH), ENGLISH), StandardCharsets.UTF_8)) {
            loaded.registerAll(Locale.ENGLISH, new PropertyResourceBundle(reader), false);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        if (this.store != null) {
            GlobalTranslator.translator().removeSource(this.store);
        }
        GlobalTranslator.translator().addSource(loaded);
        this.store = loaded;
        this.generation++;
    }

    /** Counts the loads, so menus notice a reload and render again. */
    public synchronized int generation() {
        return this.generation;
    }
}
