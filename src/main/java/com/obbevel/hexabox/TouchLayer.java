/*
 * Touch layer over the board that lets the player take back a placed figure by pressing any of its
 * cells, as long as the figure is not fixed. HexaBox keeps placedCells, placedFigures and
 * placedViews as parallel lists, and an undo removes the same index from all three.
 */
package com.obbevel.hexabox;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obbevel.common.util.Pair;

import java.util.Vector;

class TouchLayer extends RelativeLayout {

  final HexaBox box;

  TouchLayer(HexaBox hexaBox, Context context) {
    super(context);
    this.box = hexaBox;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (box.touchController.isBusy()) {
      return false;
    }
    Pair cell = box.findCellAt(event.getX(), event.getY(), box.board);
    // Touches that land outside every board cell are left unconsumed.
    if (cell == null) {
      return false;
    }

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Tapping a cell of a placed figure that is not fixed yet takes it back to the hand
      for (Vector<Pair> placedCells : box.placedCells) {
        // The match below returns as soon as it has removed entries, so the for-each loop never
        // moves on over a changed list.
        int figIdx = box.placedCells.indexOf(placedCells);
        if (!box.placedFigures.get(figIdx).isFixed()) {
          for (Pair cell2 : placedCells) {
            if (cell2.getFirst() == cell.getFirst() && cell2.getSecond() == cell.getSecond()) {
              box.failCount++;
              // The removed cells become the selection so that animateOrResetCells(false) acts on
              // them; the list is cleared afterwards.
              box.selectedCells = box.placedCells.remove(figIdx);
              box.animateOrResetCells(false);
              box.handFigures.add(box.placedFigures.remove(figIdx));
              box.selectedCells.clear();
              box.placedViews.remove(figIdx).setVisibility(View.VISIBLE);
              box.updateHintButton();
              box.refreshBoard();
              return true;
            }
          }
        }
      }
    }

    return false;
  }
}
