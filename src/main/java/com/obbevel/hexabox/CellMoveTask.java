/*
 * Runnable that marks the cells a figure would cover at a board position, then refreshes the
 * board; any exception is printed and swallowed, so the refresh is skipped.
 */
package com.obbevel.hexabox;

import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.figure.Figure;

class CellMoveTask implements Runnable {

  final HexaBox box;
  final Figure figure;
  final Pair position;

  CellMoveTask(HexaBox hexaBox, Figure figure, Pair position) {
    this.box = hexaBox;
    this.figure = figure;
    this.position = position;
  }

  @Override
  public void run() {
    try {
      box.markCells(figure, position);
      box.refreshBoard();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
