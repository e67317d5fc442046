/*
 * Shows the rooms the user has joined, with one row per entry. Each row shows the room name, the
 * username and the email, each after a fixed label. The caller's list is held directly and read on
 * every bind, so the rows and the count follow that list.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hrs.colorfullday.familylocatormobilenumberlocationtracker.R;
import hrs.colorfullday.familylocatormobilenumberlocationtracker.models.MyJoinRoomsModel;

import java.util.ArrayList;

public class COLORFULLDAY_MyJoinRoomsAdapter extends RecyclerView.Adapter<COLORFULLDAY_MyJoinRoomsAdapter.MyViewHolder> {

    ArrayList<MyJoinRoomsModel> myList = new ArrayList<>();
    Context mContext;

    public COLORFULLDAY_MyJoinRoomsAdapter(ArrayList<MyJoinRoomsModel> myList, Context mContext) {
        this.myList = myList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.colorfullday_my_joined_rooms_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Labels are joined by plain string concatenation. A null field therefore shows as, for
        // example, "RoomName : null" rather than failing.
        holder.roomName.setText("RoomName : "+myList.get(position).getRoomName());
        holder.username.setText("Username : "+myList.get(position).getName());
        holder.email.setText("Email Id : "+myList.get(position).getEmail());
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The three views are looked up once per holder and reused each time RecyclerView recycles
         * the row.
         */
        TextView roomName,username,email;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            roomName = itemView.findViewById(R.id.roomName);
            username = itemView.findViewById(R.id.username);
            email = itemView.findViewById(R.id.email);
        }
    }
}
