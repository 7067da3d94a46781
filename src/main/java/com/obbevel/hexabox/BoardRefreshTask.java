package com.obbevel.hexabox;

/**
 * Redraws the board view when run. Before the first level there is no board view, and nothing
 * happens.
 */
class BoardRefreshTask implements Runnable {


    final HexaBox hexaBox;

    BoardRefreshTask(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void run() {
        if (hexaBox.boardView != null) hexaBox.boardView.invalidate();
    }
}
