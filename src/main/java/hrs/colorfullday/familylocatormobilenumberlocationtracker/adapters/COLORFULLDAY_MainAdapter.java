/*
 * Lists users by name in a RecyclerView. Tapping a row moves the map held statically on
 * COLORFULLDAY_MainActivity to that user's stored coordinates and zooms in. The adapter keeps the
 * caller's list itself rather than a copy, so binding and the item count follow whatever the owner
 * puts into that list. The activity's map must already be assigned before any row is tapped.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import hrs.colorfullday.familylocatormobilenumberlocationtracker.R;
import hrs.colorfullday.familylocatormobilenumberlocationtracker.activities.COLORFULLDAY_MainActivity;
import hrs.colorfullday.familylocatormobilenumberlocationtracker.models.UserModel;

import java.util.ArrayList;

public class COLORFULLDAY_MainAdapter extends RecyclerView.Adapter<COLORFULLDAY_MainAdapter.MyViewHolder> {
    /**
     * The empty list here is always replaced by the constructor argument, so the list the caller
     * passes is the one shown.
     */
    ArrayList<UserModel> userModelArrayList = new ArrayList<>();
    Context mContext;

    public COLORFULLDAY_MainAdapter(ArrayList<UserModel> userModelArrayList, Context mContext) {
        this.userModelArrayList = userModelArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.colorfullday_main_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only the name is drawn; the coordinates are read from the list when the row is tapped.
        holder.username.setText(userModelArrayList.get(position).getName());

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LatLng latLng = new LatLng(userModelArrayList.get(position).getLatitude(),userModelArrayList.get(position).getLongitude());
                // The camera jumps to the user's position first, and zoomTo then changes only the
                // zoom level around that new center. The order matters: zooming first would zoom
                // on the previous target.
                COLORFULLDAY_MainActivity.mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                COLORFULLDAY_MainActivity.mMap.animateCamera(CameraUpdateFactory.zoomTo(15.0f));
                // Zoom buttons are switched on at the first tap, so they stay hidden until a user
                // row has been chosen.
                COLORFULLDAY_MainActivity.mMap.getUiSettings().setZoomControlsEnabled(true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return userModelArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView username;
        LinearLayout row;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            // ll1 is the row's container, so the whole row is the click target, not just the name
            // text.
            row = itemView.findViewById(R.id.ll1);
        }
    }
}
