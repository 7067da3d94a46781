/*
 * Links the in-app billing service to the activity. On connect it stores the service interface in
 * the activity and starts a new thread that runs the connection check task. On disconnect it
 * clears that field, so later code sees the service as gone.
 */
package com.obbevel.common.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
   final ObbevelBillingActivity activity;

   BillingServiceConnection(ObbevelBillingActivity activity) {
      this.activity = activity;
   }

   public void onServiceConnected(ComponentName name, IBinder binder) {
      this.activity.billingService = IInAppBillingService.Stub.asInterface(binder);
      (new Thread(new BillingConnectionCheckTask(this))).start();
   }

   public void onServiceDisconnected(ComponentName name) {
      this.activity.billingService = null;
   }
}
