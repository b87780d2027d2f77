package net.pelvora.bettergopaint.utils;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Open-addressing map keyed by block coordinates without a key object per entry.
 *
 * <p>Coordinates are packed into a single long key; positions outside the packable range
 * are reported as a miss instead of being stored.</p>
 *
 * @param <V> the cached value type
 */
final class PositionMap<V> {

    /**
     * Must be a power of two: slots are picked with length - 1 as a bit mask, and doubling in grow
     * keeps that true.
     */
    private static final int INITIAL_CAPACITY = 64;

    /**
     * The three widths add up to 64, so a packed position fills exactly one long.
     */
    private static final int X_BITS = 26;
    private static final int Y_BITS = 12;
    private static final int Z_BITS = 26;

    private static final long X_MASK = (1L << X_BITS) - 1;
    private static final long Y_MASK = (1L << Y_BITS) - 1;
    private static final long Z_MASK = (1L << Z_BITS) - 1;

    /**
     * 1 << 25 = 33,554,432, so X and Z range over -33,554,432..33,554,431. 1 << 11 = 2048, so Y
     * ranges over -2048..2047.
     */
    private static final int HORIZONTAL_LIMIT = 1 << (X_BITS - 1);
    private static final int VERTICAL_LIMIT = 1 << (Y_BITS - 1);

    private long[] keys = new long[INITIAL_CAPACITY];
    /**
     * A null value marks an empty slot. For this reason null values can never be stored.
     */
    private Object[] values = new Object[INITIAL_CAPACITY];
    private int size;

    /**
     * Checks whether the position can be packed into the key space of the map.
     *
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @return true when the position fits the packable key space
     */
    static boolean fits(int x, int y, int z) {
        // Outside this range, masking in pack would wrap, and two positions could share one key.
        return x >= -HORIZONTAL_LIMIT && x < HORIZONTAL_LIMIT
            && z >= -HORIZONTAL_LIMIT && z < HORIZONTAL_LIMIT
            && y >= -VERTICAL_LIMIT && y < VERTICAL_LIMIT;
    }

    /**
     * Returns the cached value for the position, or null on a miss.
     *
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @return the cached value or null
     */
    @Nullable
    V get(int x, int y, int z) {
        if (!fits(x, y, z)) {
            return null;
        }

        long key = pack(x, y, z);
        int mask = this.keys.length - 1;
        int i = slot(key, mask);
        // A probe stops at the first empty slot. Entries are never removed, so a chain is never
        // broken by a hole.
        while (this.values[i] != null) {
            if (this.keys[i] == key) {
                return this.cast(this.values[i]);
            }
            i = (i + 1) & mask;
        }

        return null;
    }

    /**
     * Stores the value for the position, overwriting any previous value.
     *
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @param value the value to cache
     */
    void put(int x, int y, int z, @NotNull V value) {
        Objects.requireNonNull(value, "value");
        // An out-of-range position is dropped silently, and a later get for it misses.
        if (!fits(x, y, z)) {
            return;
        }

        // Keep the load factor at most one half so probing always terminates quickly.
        if (2 * (this.size + 1) > this.keys.length) {
            this.grow();
        }

        long key = pack(x, y, z);
        int mask = this.keys.length - 1;
        int i = slot(key, mask);
        while (this.values[i] != null) {
            if (this.keys[i] == key) {
                this.values[i] = value;
                return;
            }
            i = (i + 1) & mask;
        }

        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
    }

    private void grow() {
        long[] oldKeys = this.keys;
        Object[] oldValues = this.values;

        // The new length is still a power of two, for example 64 → 128.
        this.keys = new long[oldKeys.length * 2];
        this.values = new Object[oldKeys.length * 2];

        int mask = this.keys.length - 1;
        // Keys in the old table are distinct, so reinsertion only looks for a free slot and the
        // size is unchanged.
        for (int j = 0; j < oldKeys.length; j++) {
            if (oldValues[j] != null) {
                int i = slot(oldKeys[j], mask);
                while (this.values[i] != null) {
                    i = (i + 1) & mask;
                }
                this.keys[i] = oldKeys[j];
                this.values[i] = oldValues[j];
            }
        }
    }

    private static long pack(int x, int y, int z) {
        // X takes bits 38–63, Y bits 26–37, Z bits 0–25. Masking keeps the low bits of the two's
        // complement value, for example y = -1 → 0xFFF.
        return ((x & X_MASK) << (Y_BITS + Z_BITS)) | ((y & Y_MASK) << Z_BITS) | (z & Z_MASK);
    }

    private static int slot(long key, int mask) {
        // Multiplicative hash: the upper half of the product depends on every key bit, so nearby
        // coordinates spread across the table.
        long mixed = key * 0x9E3779B97F4A7C15L;
        return (int) (mixed >>> 32) & mask;
    }

    @SuppressWarnings("unchecked")
    private V cast(Object value) {
        // Only values passed to put as V are stored, so this unchecked cast cannot fail.
        return (V) value;
    }
}
