// Maps stand-in (no renderer): an empty Fragment over the layout's placeholder colour; hands on a GoogleMap.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    /**
     * Calls back before returning; the real call is asynchronous.
     */
    public void getMapAsync(OnMapReadyCallback callback) { callback.onMapReady(map); }
}
