/*
 * Extends the DFU library's base service so that its notification opens NotificationActivity, and
 * switches the base service's debug mode on.
 */
package com.qd.beatxp.pedometer.update;

import android.app.Activity;

import com.yc.pedometer.log.LogUpdate;

import no.nordicsemi.android.dfu.DfuBaseService;

		public class DfuService extends DfuBaseService{
			
		@Override
		protected Class<? extends Activity> getNotificationTarget() {
			LogUpdate.i("MyDeviceActivity", "LJ---1");
			return NotificationActivity.class;
		}

		@Override
		protected boolean isDebug() {
			return true;
		}
}
