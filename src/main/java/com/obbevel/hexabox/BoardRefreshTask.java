package com.obbevel.hexabox;

/**
 * Redraws the board view when run. boardView must already be set.
 */
class BoardRefreshTask implements Runnable {


    final HexaBox hexaBox;

    BoardRefreshTask(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void run() {
        hexaBox.boardView.redraw();
    }
}
