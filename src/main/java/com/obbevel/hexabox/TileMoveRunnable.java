/*
 * Finishes placing a figure after its move: it shifts the figure from the hand to the placed
 * lists, writes its cells to the board, updates hints and progress, removes the drag view and lets
 * touches through again.
 */
package com.obbevel.hexabox;

import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.figure.Figure;
import com.obbevel.hexabox.figure.FigureView;

import java.util.Vector;

class TileMoveRunnable implements Runnable {


    final HexaBox hexaBox;
    final Figure piece;
    final FigureView slot;
    final RelativeLayout layout;

    TileMoveRunnable(HexaBox hexaBox, Figure piece, FigureView slot, RelativeLayout layout) {
        this.hexaBox = hexaBox;
        this.piece = piece;
        this.slot = slot;
        this.layout = layout;
    }

    @Override
    public void run() {
        piece.setFixed(true);
        hexaBox.handFigures.remove(piece);

        hexaBox.touchController.setBusy(false);
        // selectedCells is copied because it is cleared below; storing it directly would leave an
        // empty list in placedCells.
        Vector<Pair> selectedCellsCopy = new Vector<>();
        selectedCellsCopy.addAll(hexaBox.selectedCells);
        // placedCells and placedFigures each gain one entry per placement, so they stay aligned.
        hexaBox.placedCells.add(selectedCellsCopy);
        hexaBox.placedFigures.add(piece);
        hexaBox.figureViews.remove(slot);
        hexaBox.placedViews.add(slot);

        // Must run before selectedCells.clear(), since it reads the selected cells.
        hexaBox.placeFigureCells(hexaBox.selectedCells, piece, 1);
        hexaBox.updateHintButton();
        hexaBox.clearSelectionHighlight();
        hexaBox.selectedCells.clear();

        hexaBox.updateProgress();
        layout.removeView(hexaBox.dragView);
        hexaBox.dragView = null;
        // Clearing FLAG_NOT_TOUCHABLE lets the window receive touches again.
        hexaBox.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
