// Compile-time stand-in for Android's hidden com.android.internal.telephony.ITelephony: android-all 15 has the interface but no longer its endCall(), which EndCallUtil calls below Android P; at run time Robolectric loads android-all's own copy first.
package com.android.internal.telephony;

import android.os.RemoteException;

public interface ITelephony {
    boolean endCall() throws RemoteException;
}
