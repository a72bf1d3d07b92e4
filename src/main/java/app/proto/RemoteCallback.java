/*
 * Marker interface that adds no members to Android's IInterface.
 */
package app.proto;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {}
