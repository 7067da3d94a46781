/*
 * Checks Figure.sameAs on two three-point figures that differ in one point: a straight bar and a
 * corner.
 */
package com.obbevel.hexabox.figure;

import com.obbevel.common.util.Pair;

import org.junit.Test;

import java.util.Arrays;
import java.util.Vector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FigureTest {

    @Test
    public void aFigureIsSameAsItselfAndNotAsADifferentOne() {
        Figure bar = figure(new Pair(0, 0), new Pair(0, 1), new Pair(0, 2));
        Figure corner = figure(new Pair(0, 0), new Pair(0, 1), new Pair(1, 1));
        assertTrue(bar.sameAs(bar));
        assertFalse(bar.sameAs(corner));
    }

    /**
     * Builds a GeneratedFigure whose points keep the order given.
     */
    private static Figure figure(Pair... points) {
        GeneratedFigure figure = new GeneratedFigure();
        figure.setPoints(new Vector<>(Arrays.asList(points)));
        return figure;
    }
}
