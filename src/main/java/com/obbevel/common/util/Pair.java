package com.obbevel.common.util;

/**
 * Two ints: a cell's column (first) and row (second).
 */
public class Pair {
    private final int first;
    private final int second;

    public Pair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    /**
     * True when the two pairs hold the same values, in either order (so an equal pair is too).
     */
    public boolean isReverseOf(Pair other) {
        return (first == other.second && second == other.first) || equals(other);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Pair && ((Pair) o).first == first && ((Pair) o).second == second;
    }

    @Override
    public int hashCode() {
        return 31 * first + second;
    }
}
