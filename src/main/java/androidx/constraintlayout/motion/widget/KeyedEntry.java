/*
 * Mutable int key/value pair whose natural ordering uses the key alone, for sorting entries by
 * key.
 */
package androidx.constraintlayout.motion.widget;

class KeyedEntry implements Comparable<KeyedEntry> {
    int key;
    int value;

    /**
     * Orders by key ascending; value plays no part, so two entries with equal key compare as equal.
     */
    public int compareTo(KeyedEntry other) {
        return key - other.key;
    }
}
