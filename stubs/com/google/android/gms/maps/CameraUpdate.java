/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves. It keeps
 * what the app hands it and draws and fetches nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Where the camera is to go: a target and a zoom level. */
public class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
