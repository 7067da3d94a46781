/*
 * Runnable that invalidates the board view, refreshes its drawable state and invalidates the
 * activity's root content view so both redraw.
 */
package com.obbevel.hexabox;

class BoardRefresher implements Runnable {
  final HexaBox box;

  BoardRefresher(HexaBox hexaBox) {
    this.box = hexaBox;
  }

  @Override
  public void run() {
    box.boardView.invalidate();
    box.boardView.refreshDrawableState();
    box.getWindow().getDecorView().findViewById(android.R.id.content).invalidate();
  }
}
