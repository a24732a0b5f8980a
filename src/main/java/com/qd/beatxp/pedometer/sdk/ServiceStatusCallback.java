/*
 * Callback interface through which a listener receives an integer service status code.
 */
package com.qd.beatxp.pedometer.sdk;

public interface ServiceStatusCallback {
	public void OnServiceStatuslt( int statusCode);
}
