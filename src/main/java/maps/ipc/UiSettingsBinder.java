/*
 * Binder interface of ten setters. Each takes one boolean that turns a single map feature on or
 * off, such as the compass, tilt or traffic.
 */
package maps.ipc;

import android.os.IInterface;

public interface UiSettingsBinder extends IInterface {
    void setBuildingsEnabled(boolean enabled);
    void setCompassEnabled(boolean enabled);
    void setIndoorEnabled(boolean enabled);
    void setLocationEnabled(boolean enabled);
    void setMyLocationEnabled(boolean enabled);
    void setRotateEnabled(boolean enabled);
    void setScrollEnabled(boolean enabled);
    void setTiltEnabled(boolean enabled);
    void setTrafficEnabled(boolean enabled);
    void setZoomControlsEnabled(boolean enabled);
}
