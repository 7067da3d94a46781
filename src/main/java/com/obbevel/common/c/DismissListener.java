/*
 * A dismiss listener that resumes the given ad controller whenever its dialog is dismissed,
 * including a dismiss that follows a cancel.
 */
package com.obbevel.common.c;

import android.content.DialogInterface;

import com.obbevel.common.ads.AdController;

final class DismissListener implements DialogInterface.OnDismissListener {
   final AdController owner;

   DismissListener(AdController owner) {
      this.owner = owner;
   }

   public void onDismiss(DialogInterface dialogInterface) {
      this.owner.resume();
   }
}
