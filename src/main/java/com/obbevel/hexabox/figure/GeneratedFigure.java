/*
 * Builds random connected figures by growing a cell set from (0,0). Each step collects the free
 * cells next to the current ones inside a bounding box and adds one of them at random. Neighbours
 * are four-way, or eight-way when orthogonalOnly is false. The set is then shifted so its smallest
 * coordinates are 0 and copied into a new GeneratedFigure.
 */
package com.obbevel.hexabox.figure;

import com.obbevel.common.util.Pair;

import java.util.Random;
import java.util.Vector;

public class GeneratedFigure extends Figure {

    /**
     * Copies the elements into the existing vector, so later changes to the argument do not alter
     * the figure.
     */
    public void setPoints(Vector<Pair> point) {
        this.points.clear();
        this.points.addAll(point);
    }

    @Override
    protected void initPoints() {
        // Called from the Figure constructor, so every figure starts empty.
        points = new Vector<Pair>();
    }

    public static Figure generate(int size, boolean orthogonalOnly) {
        Vector<Pair> result = new Vector<Pair>();
        int y = 0, x = 0;

        Pair first = new Pair(0, 0);
        Random rand = new Random();

        result.add(first);

        for (int i = 1; i < size; i ++) {
            // A free cell next to several figure cells is listed once for each of them, so it is
            // that many times more likely to be picked.
            Vector<Pair> neighbors = findNeighbors(result, orthogonalOnly);
            result.add(neighbors.get(rand.nextInt(neighbors.size())));
        }

        // Normalizing (shift left and top)

        Vector<Pair> normalized = new Vector<Pair>();

        // x and y start at 0, so only negative coordinates shift the figure; e.g.
        // (0,0),(-1,0),(-1,-1) becomes (1,1),(0,1),(0,0).
        for (Pair c : result) {
            if (c.getSecond() < y) y = c.getSecond();
            if (c.getFirst() < x) x = c.getFirst();
        }
        for (Pair c : result) {
            normalized.add(new Pair(c.getFirst() + x* -1, c.getSecond() + y * -1));
        }

        GeneratedFigure generated = new GeneratedFigure();
        generated.setPoints(normalized);

        return generated;
    }

    private static Vector<Pair> findNeighbors(Vector<Pair> cells, boolean orthogonalOnly) {
        Vector<Pair> result = new Vector<Pair>();

        int mx = 0, mnx = 0, my = 0, mny = 0;

        for (Pair c : cells) {
            if (c.getFirst() < mnx) {
                mnx = c.getFirst();
            }
            if (c.getFirst() > mx) {
                mx = c.getFirst();
            }
            if (c.getSecond() < mny) {
                mny = c.getSecond();
            }
            if (c.getSecond() > my) {
                my = c.getSecond();
            }

            // After each cell, the box edge moves one past the running maximum while mnx + mx + 1
            // < 5. Since mnx stays 0 here, mx can reach at most 4. E.g. for the lone cell (0,0),
            // mx and my become 1, giving candidates (1,0) and (0,1), plus (1,1) with diagonals.
            if (mnx + mx + 1 < 5) {
                mx +=1;
            }

            if (mny + my + 1 < 5) {
                my +=1;
            }
        }

        for (Pair c : cells) {
            // First check that -1 or +1 okay, then add them to neighbours

            // Top
            if (c.getSecond() - 1 >= mny) {
                result.add(new Pair(c.getFirst(), c.getSecond() - 1));
            }

            // Left
            if (c.getFirst() - 1 >= mnx) {
                result.add(new Pair(c.getFirst() - 1, c.getSecond()));
            }

            // Bottom
            if (c.getSecond() + 1 <= my) {
                result.add(new Pair(c.getFirst(), c.getSecond() + 1));
            }

            // Right
            if (c.getFirst() + 1 <= mx) {
                result.add(new Pair(c.getFirst() + 1, c.getSecond()));
            }

            if (!orthogonalOnly) {
                // Top-Left
                if (c.getSecond() - 1 >= mny && c.getFirst() - 1 >= mnx) {
                    result.add(new Pair(c.getFirst() - 1, c.getSecond() - 1));
                }

                // Bottom-left
                if (c.getFirst() - 1 >= mnx && c.getSecond() + 1 <= my) {
                    result.add(new Pair(c.getFirst() - 1, c.getSecond() + 1));
                }

                // Bottom-right
                if (c.getSecond() + 1 <= my && c.getFirst() + 1 <= mx) {
                    result.add(new Pair(c.getFirst() + 1, c.getSecond() + 1));
                }

                // Top-right
                if (c.getFirst() + 1 <= mx && c.getSecond() - 1 >= mny) {
                    result.add(new Pair(c.getFirst() + 1, c.getSecond() - 1));
                }
            }
        }

        // Filter out cells that are already part of the figure
        Vector<Pair> toRemove = new Vector<Pair>();
        // Collects every candidate equal to a figure cell; removeAll then drops those, leaving
        // only free cells and keeping their repeats.
        for (Pair r : result) {
            for (Pair c : cells) {
                if (r.getSecond() == c.getSecond()
                        && r.getFirst() == c.getFirst()) {
                    toRemove.add(r);
                }
            }
        }

        result.removeAll(toRemove);

        return result;
    }
}
