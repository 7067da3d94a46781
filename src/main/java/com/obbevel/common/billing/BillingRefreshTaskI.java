/*
 * A Runnable that refreshes the ad controller the activity holds at run time, leaving everything
 * untouched when that controller is still null.
 */
package com.obbevel.common.billing;

import com.obbevel.common.ads.AdController;

class BillingRefreshTaskI implements Runnable {
   final ObbevelBillingActivity activity;

   BillingRefreshTaskI(ObbevelBillingActivity activity) {
      this.activity = activity;
   }

   public void run() {
      AdController controller = this.activity.adController;
      if(controller != null) {
         controller.refresh();
      }

   }
}
