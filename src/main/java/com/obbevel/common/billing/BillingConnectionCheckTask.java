/*
 * Runs in the background after the billing service binds: it queries purchases, restores them when
 * the activity's inventory exists but is not yet loaded, then updates the inventory.
 */
package com.obbevel.common.billing;

class BillingConnectionCheckTask implements Runnable {
   final BillingServiceConnection connection;

   BillingConnectionCheckTask(BillingServiceConnection connection) {
      this.connection = connection;
   }

   public void run() {
      this.connection.activity.queryPurchases();
      if(this.connection.activity.inventory != null && !this.connection.activity.inventory.isLoaded()) {
         this.connection.activity.restorePurchases();
      }

      this.connection.activity.inventory.update();
   }
}
