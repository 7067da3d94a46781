/*
 * Drives the drag of a figure from the hand: a down press opens the drag view, moves make it
 * follow the finger, and lifting the finger asks HexaBox to place the figure at that point. Every
 * event is left unconsumed while the touch controller is busy or no figure is attached.
 */
package com.obbevel.hexabox;

import android.view.MotionEvent;
import android.view.View;

import com.obbevel.hexabox.figure.Figure;
import com.obbevel.hexabox.figure.FigureView;

class DragTouchListener implements View.OnTouchListener {

  final Figure figure;
  final FigureView figureView;
  final int originalWidth;
  final HexaBox box;

  DragTouchListener(HexaBox hexaBox, Figure figure, FigureView figureView, int originalWidth) {
    this.box = hexaBox;
    this.figure = figure;
    this.figureView = figureView;
    this.originalWidth = originalWidth;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (box.touchController.isBusy()) {
      return false;
    }
    if (figure == null) {
      return false;
    }
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      if (box.dragView != null) {
        // The x offset puts the drag view's centre on the touched view's left edge, then a fifth
        // of a cell further left; left 200, drag width 100 and cell width 50 give 200 - 50 - 10 =
        // 140.
        box.moveDragView(figureView, figure, event.getX(), event.getY(), originalWidth, v.getLeft() - (box.dragView.getWidth() / 2) - (box.cellWidth / 5));
      }
      return true;
    }
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (figureView.getVisibility() == View.INVISIBLE) {
        return false;
      }
      if (box.dragView == null) {
        box.showDragFigure(figure);
        return true;
      }
      return false;
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      box.placeFigure(figureView, figure, false, event.getX(), event.getY());
      return true;
    }
    return false;
  }
}
