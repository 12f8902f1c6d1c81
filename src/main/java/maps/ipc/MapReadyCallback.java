/*
 * Binder callback that hands the ready map delegate to onMapReady.
 */
package maps.ipc;

import android.os.IInterface;

public interface MapReadyCallback extends IInterface
{
    void onMapReady(com.google.android.gms.maps.internal.IGoogleMapDelegate map);
}
