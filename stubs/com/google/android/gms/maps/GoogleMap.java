// Maps stand-in: keeps the camera's position, draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition position = new CameraPosition(null, 2);

    public void moveCamera(CameraUpdate update) { position = update.apply(position); }

    /**
     * Moves at once; the real map animates the move.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public CameraPosition getCameraPosition() { return position; }

    public UiSettings getUiSettings() { return uiSettings; }
}
