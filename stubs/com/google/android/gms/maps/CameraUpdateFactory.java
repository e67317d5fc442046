// Maps stand-in: makes camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Needs no map initialization first, unlike the Maps library's factory.
 */
public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) { return p -> new CameraPosition(latLng, p.zoom); }

    public static CameraUpdate zoomTo(float zoom) { return p -> new CameraPosition(p.target, zoom); }
}
