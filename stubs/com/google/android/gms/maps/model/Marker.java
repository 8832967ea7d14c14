/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which no registry here serves. It keeps
 * what the app hands it and draws and fetches nothing.
 */
package com.google.android.gms.maps.model;

/** A marker that GoogleMap.addMarker added. */
public class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
