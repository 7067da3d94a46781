/*
 * A cancel listener that resumes the given ad controller when its dialog is cancelled, whether by
 * back, by an outside touch the dialog allows, or by a cancel() call.
 */
package com.obbevel.common.c;

import android.content.DialogInterface;

import com.obbevel.common.ads.AdController;

final class ResumeOnCancelListener implements DialogInterface.OnCancelListener {
   final AdController owner;

   ResumeOnCancelListener(AdController owner) {
      this.owner = owner;
   }

   public void onCancel(DialogInterface dialogInterface) {
      this.owner.resume();
   }
}
