package androidx.constraintlayout.motion.widget;

class f implements Comparable<f> {
    int k;
    int l;

    /**
     * Orders by k ascending; l plays no part, so two entries with equal k compare as equal.
     */
    public int compareTo(f other) {
        return k - other.k;
    }
}
