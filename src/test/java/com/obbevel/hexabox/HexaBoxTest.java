/*
 * Robolectric tests that play the started HexaBox activity through its own fields and touch
 * handling. drag turns a board cell into pixel offsets for a figure view and sends down, move and
 * up events. freeAnchor probes markCells cell by cell to find where a figure fits whole. freeCells
 * counts ElementTile cells, so each test can compare the board before and after an action. The
 * tests cover the first level's views, placing, rejecting and taking back a figure, the failure
 * check, solving and advancing, a hint, and a relaunch that keeps the level.
 */
package com.obbevel.hexabox;

import android.view.MotionEvent;
import android.view.View;

import com.obbevel.common.ui.ElementTile;
import com.obbevel.common.ui.PlacedElementTile;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.difficulty.LevelFactory;
import com.obbevel.hexabox.difficulty.PlacedPiece;
import com.obbevel.hexabox.figure.Figure;
import com.obbevel.hexabox.figure.FigureView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The play jobs, through HexaBox as the launcher starts it.
 */
public class HexaBoxTest extends StartedHexaBox {

    /** Drags the figure at index from the strip so that its anchor lands on cell (row, column). */
    void drag(int index, int row, int column) {
        FigureView view = box.figureViews.get(index);
        Figure figure = box.handFigures.get(index);
        // The press lands at the view's own origin; the idle before the move lets the pick-up be
        // handled first.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        idle(100);
        // rowShift is -1 for an unmirrored figure and 0 for a mirrored one. Any point in row 0 at
        // an even column offset forces it to 0, so a row is added to the target height only in the
        // remaining case.
        int rowShift = figure.isMirrored() ? 0 : -1;
        for (Pair p : figure.getPoints()) if (p.getSecond() % 2 == 0 && p.getFirst() == 0) rowShift = 0;
        int h = box.cellHeight;
        // Columns advance by three quarters of a cell width, as overlapping hex columns do. With
        // cellWidth 40 the step is 30, so column 3 sits 90 pixels in before the spacing and offset
        // are added.
        int step = box.cellWidth * 3 / 4;
        // Touch positions are relative to the figure view, so its left edge is subtracted from the
        // board position. That edge is first shifted back by half the drag view and a fifth of a
        // cell.
        int x = column * step + box.leftSpacing / 2 + box.offsetX
                - (view.getLeft() - box.dragView.getWidth() / 2 - box.cellWidth / 5);
        // Each row spans two cell heights and an odd column drops by one more, so row 1, column 3
        // with no shift lies at 3h. The drag view and board heights then make the value relative
        // to the touched view.
        int y = (row - rowShift) * 2 * h + (column % 2 == 1 ? h : 0) + box.topSpacing / 2 + box.offsetY
                + box.dragView.getHeight() * 3 / 4 - box.boardView.getHeight();
        touch(view, MotionEvent.ACTION_MOVE, x, y);
        // Releasing at the same spot and then idling lets the drop be processed before the caller
        // asserts.
        touch(view, MotionEvent.ACTION_UP, x, y);
        idle(100);
    }

    /** A cell where the figure fits whole, as markCells finds it. */
    Pair freeAnchor(Figure figure) {
        // Rows start at -1, so an anchor one row above the board is tried as well.
        for (int row = -1; row < box.board.getRows(); row++) {
            for (int column = 0; column < box.board.getColumns(); column++) {
                box.markCells(figure, new Pair(row, column));
                // markCells selects only the figure's cells it accepts, so the figure fits exactly
                // when the selection holds all of its points.
                boolean fits = box.selectedCells.size() == figure.getSize();
                // Highlight and selection are cleared after each probe, so no marked cell carries
                // into the next try or into the test's own drag.
                box.clearSelectionHighlight();
                box.selectedCells.clear();
                if (fits) return new Pair(row, column);
            }
        }
        // null when no anchor on the board, or in the row above it, takes the whole figure.
        return null;
    }

    /** The solution's cells of a placement. */
    static Vector<Pair> cells(PlacedPiece placement) {
        Vector<Pair> cells = new Vector<Pair>();
        // A position's x is added to the row and its y to the column: position (2,3) with point
        // (1,0) gives cell (3,3).
        for (Pair p : placement.getPiece().getPoints())
            cells.add(new Pair(placement.getPosition().x + p.getFirst(), placement.getPosition().y + p.getSecond()));
        return cells;
    }

    /**
     * Counts cells still holding an ElementTile; the tests expect a placement to lower this count
     * by the figure's size and a take-back to restore it.
     */
    int freeCells() {
        int free = 0;
        for (int i = 0; i < box.board.getRows(); i++)
            for (int j = 0; j < box.board.getColumns(); j++)
                if (box.board.getCell(i, j) instanceof ElementTile) free++;
        return free;
    }

    @Test
    public void firstLevelShowsItsBoardAndFigures() {
        assertNotNull(box.level);
        // The board view holds one child per cell of the level's height-by-width grid.
        assertEquals(box.level.getHeight() * box.level.getWidth(), box.boardView.getChildCount());
        assertTrue(freeCells() > 0);
        assertEquals(box.level.getPieces().size(), box.figureViews.size());
        assertTrue(box.figureViews.get(0).getChildCount() > 0);
        assertEquals(View.VISIBLE, box.findViewById(R.id.figuresLayout).getVisibility());
    }

    @Test
    public void draggingAFigureOntoFreeCellsPlacesIt() {
        Figure figure = box.handFigures.get(0);
        Pair anchor = freeAnchor(figure);
        int free = freeCells();
        drag(0, anchor.getFirst(), anchor.getSecond());
        assertEquals(1, box.placedFigures.size());
        assertFalse(box.handFigures.contains(figure));
        assertEquals(View.INVISIBLE, box.figureViews.get(0).getVisibility());
        // The free count drops by exactly the figure's size, and every cell of the first placement
        // now holds a PlacedElementTile.
        assertEquals(free - figure.getSize(), freeCells());
        for (Pair cell : box.placedCells.get(0))
            assertTrue(box.board.getCell(cell.getFirst(), cell.getSecond()) instanceof PlacedElementTile);
    }

    @Test
    public void aFigureThatDoesNotFitIsNotPlaced() {
        int free = freeCells();
        // Far below the board nothing fits.
        drag(0, box.board.getRows() + 3, 0);
        assertTrue(box.placedFigures.isEmpty());
        // The figure stays in hand: the hand still holds as many figures as the level has pieces.
        assertEquals(box.level.getPieces().size(), box.handFigures.size());
        assertEquals(View.VISIBLE, box.figureViews.get(0).getVisibility());
        assertEquals(free, freeCells());
    }

    @Test
    public void theLevelEndsWhenTheFreeCellsFitAFigureOnlyAtAColumnWhereDraggingShiftsIt() {
        Figure figure = box.handFigures.get(0);
        // Only the first figure stays in hand, so the failure check weighs that figure alone.
        box.handFigures.retainAll(Collections.singleton(figure));
        // Dragging uses the figure's own points only at even columns (odd ones if mirrored).
        int column = figure.isMirrored() ? 0 : 1;
        Vector<Pair> free = new Vector<Pair>();
        // The free cells are the figure's own points moved to the chosen column; every other cell
        // is filled with a placed tile.
        for (Pair p : figure.getPoints()) free.add(new Pair(p.getFirst(), column + p.getSecond()));
        for (int i = 0; i < box.board.getRows(); i++)
            for (int j = 0; j < box.board.getColumns(); j++)
                box.board.setCell(i, j, free.contains(new Pair(i, j))
                        ? new ElementTile(box, box.touchController, i, j, TileType.LEVEL_0)
                        : new PlacedElementTile(box, box.touchController, i, j));
        assertEquals(figure.getSize(), freeCells());
        // The free cells match the figure's shape, yet markCells finds no anchor for it, so
        // checkGameOver reports failure.
        assertNull(freeAnchor(figure));
        box.checkGameOver(true);
        assertEquals(box.getString(R.string.level_failure), solvedText());
    }

    @Test
    public void tappingAPlacedFigureTakesItBack() {
        Figure figure = box.handFigures.get(0);
        Pair anchor = freeAnchor(figure);
        int free = freeCells();
        drag(0, anchor.getFirst(), anchor.getSecond());
        Pair placed = box.placedCells.get(0).get(0);
        boolean tapped = false;
        // Board pixels are scanned in 2-pixel steps until findCellAt maps one to the placement's
        // first cell. Pressing there hands the figure back.
        for (int y = 0; y < box.boardView.getHeight() && !tapped; y += 2) {
            for (int x = 0; x < box.boardView.getWidth() && !tapped; x += 2) {
                Pair cell = box.findCellAt(x, y, box.board);
                if (cell != null && cell.getFirst() == placed.getFirst() && cell.getSecond() == placed.getSecond()) {
                    touch(box.boardView, MotionEvent.ACTION_DOWN, x, y);
                    tapped = true;
                }
            }
        }
        idle(100);
        assertTrue(tapped);
        assertTrue(box.placedFigures.isEmpty());
        assertTrue(box.handFigures.contains(figure));
        assertEquals(View.VISIBLE, box.figureViews.get(0).getVisibility());
        assertEquals(free, freeCells());
    }

    @Test
    public void placingTheSolutionSolvesTheLevelAndTheNextLevelHasTheNextNumber() {
        String number = box.level.getLevelId();
        // The placements are copied before the loop and placed in the level's own order.
        ArrayList<PlacedPiece> placements = new ArrayList<PlacedPiece>(box.level.getPlacements());
        for (PlacedPiece placement : placements) place(placement);
        assertEquals(0, freeCells());
        assertTrue(solvedText().startsWith("Level " + number + " solved!"));
        // The wait gives the solved level time to give way to the next one, whose id is the old
        // number plus one.
        idle(3000);
        assertEquals(Integer.parseInt(number) + 1, Integer.parseInt(box.level.getLevelId()));
        assertTrue(freeCells() > 0);
        assertTrue(box.placedFigures.isEmpty());
    }

    @Test
    public void aHintPlacesOneFigureAndUsesOneHint() {
        // Hints are shown and set to 2 before the count view is refreshed, so one click leaves 1
        // in both the preferences and the label.
        box.preferences.setShowHint(true);
        box.preferences.setHints(2);
        box.updateHintCount();
        int free = freeCells();
        box.hintButton.performClick();
        idle(1500);
        assertEquals(1, box.placedFigures.size());
        // A hint's figure is placed fixed.
        assertTrue(box.placedFigures.get(0).isFixed());
        assertEquals(1, box.preferences.getHints());
        assertEquals("1", box.hintCountText.getText().toString());
        assertEquals(free - box.placedFigures.get(0).getSize(), freeCells());
    }

    @Test
    public void theLevelInPlayComesBackAfterARestart() {
        String level = LevelFactory.serializeLevel(box.level);
        // The activity is paused, stopped and destroyed before a new one is launched; the
        // serialized level must match the one in play before.
        controller.pause().stop().destroy();
        box = launch();
        assertEquals(level, LevelFactory.serializeLevel(box.level));
    }
}
