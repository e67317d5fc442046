/*
 * Shows each room snapshot from the list it is given as a row with the room's name and id. The
 * list is held by reference, so whoever refills it must call notifyDataSetChanged; getItemCount
 * reads its size fresh each time.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;

import hrs.colorfullday.familylocatormobilenumberlocationtracker.R;

import java.util.ArrayList;

public class COLORFULLDAY_MyRoomAdapter extends RecyclerView.Adapter<COLORFULLDAY_MyRoomAdapter.MyViewHolder> {

    ArrayList<DataSnapshot> myList;
    Context mContext;

    public COLORFULLDAY_MyRoomAdapter(ArrayList<DataSnapshot> myList, Context mContext) {
        this.myList = myList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.colorfullday_my_rooms_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A missing child gives null from getValue, and concatenation then shows "RoomName : null"
        // rather than throwing.
        holder.roomName.setText("RoomName : "+myList.get(position).child("RoomName").getValue());
        holder.roomId.setText("RoomId : "+myList.get(position).child("RoomId").getValue());
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    /**
     * Finds the two TextViews once per holder, so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView roomName,roomId;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            roomName = itemView.findViewById(R.id.roomName);
            roomId = itemView.findViewById(R.id.roomId);
        }
    }
}
