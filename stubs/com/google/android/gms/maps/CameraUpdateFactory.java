/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves. It keeps
 * what the app hands it and draws and fetches nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
