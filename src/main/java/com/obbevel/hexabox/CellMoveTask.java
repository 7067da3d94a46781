package com.obbevel.hexabox;

import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.figure.Figure;

class CellMoveTask implements Runnable {

  final HexaBox box;
  final Figure cell;
  final Pair position;

  CellMoveTask(HexaBox hexaBox, Figure cell, Pair position) {
    this.box = hexaBox;
    this.cell = cell;
    this.position = position;
  }

  @Override
  public void run() {
    // Failures while marking or refreshing are printed and swallowed, so the posted runnable never
    // throws.
    try {
      box.markCells(cell, position);
      box.refreshBoard();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
