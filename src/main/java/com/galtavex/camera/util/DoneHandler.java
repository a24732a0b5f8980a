/*
 * Callback contract that tells a caller some work has finished.
 */
package com.galtavex.camera.util;

public interface DoneHandler {
    public void onDone();
}
