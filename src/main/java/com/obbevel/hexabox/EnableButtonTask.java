package com.obbevel.hexabox;

/**
 * Re-enables the submit button once the delay posted by SubmitRecordListener ends.
 */
class EnableButtonTask implements Runnable {

  final SubmitRecordListener button;

  EnableButtonTask(SubmitRecordListener submitRecordListener) {
    this.button = submitRecordListener;
  }

  @Override
  public void run() {
    button.button.setEnabled(true);
  }
}
