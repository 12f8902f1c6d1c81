/*
 * Picks a legacy android.hardware.Camera index, or -1 when the device has no cameras. A
 * non-negative request is kept only if it is below the camera count. A negative request selects
 * the first back-facing camera.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

public final class CameraFinder {
    public static int findCameraId(int cameraId) {
        final int count = Camera.getNumberOfCameras();
        if (count == 0) {
            Log.w("kc.a", "No cameras!");
            return -1;
        }

        final boolean isSpecific = cameraId >= 0;
        if (!isSpecific) {
            cameraId = 0;
            while (cameraId < count) {
                final Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                cameraId++;
            }
        }

        if (cameraId < count) {
            return cameraId;
        } else {
            // With two cameras, a request of 5 gives -1. A negative request where neither camera
            // faces back ends the loop at 2 and falls back to 0.
            return isSpecific ? -1 : 0;
        }
    }
}
