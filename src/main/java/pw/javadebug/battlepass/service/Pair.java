/*
 * Holds two values as a unit. A pair is equal to another pair when both keys and both values are
 * equal, and its hash matches that, so it works as a map key.
 */
package pw.javadebug.battlepass.service;

import java.util.Objects;

public class Pair<K, V> {
    private final K key;
    private final V value;

    public Pair(final K key, final V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }

    @Override
    public boolean equals(final Object object) {
        // This also gives false for null, and type arguments are not checked, so any two pairs
        // with equal parts are equal.
        if (!(object instanceof Pair)) {
            return false;
        }
        final Pair<?, ?> pair = (Pair<?, ?>) object;
        return Objects.equals(this.key, pair.key) && Objects.equals(this.value, pair.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key, this.value);
    }
}
