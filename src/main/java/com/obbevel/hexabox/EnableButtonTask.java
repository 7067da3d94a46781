/*
 * Runnable that turns the SubmitRecordListener's button back on once its posted delay has run out.
 */
package com.obbevel.hexabox;

class EnableButtonTask implements Runnable {

  final SubmitRecordListener listener;

  EnableButtonTask(SubmitRecordListener submitRecordListener) {
    this.listener = submitRecordListener;
  }

  @Override
  public void run() {
    listener.button.setEnabled(true);
  }
}
