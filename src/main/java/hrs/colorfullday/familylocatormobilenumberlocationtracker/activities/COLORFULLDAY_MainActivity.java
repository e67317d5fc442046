/*
 * Shows a map and three lists kept in step with the realtime database: members of the rooms the
 * signed-in user owns, the rooms they created, and the rooms they joined. onCreate binds each
 * RecyclerView through list and registers reads through read. Each live listener clears its list
 * and refills it, with nested one-shot reads fetching user and room details row by row. The map
 * handle is stored in the static mMap once the map fragment reports ready.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.*;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.*;

import hrs.colorfullday.familylocatormobilenumberlocationtracker.R;
import hrs.colorfullday.familylocatormobilenumberlocationtracker.adapters.*;
import hrs.colorfullday.familylocatormobilenumberlocationtracker.fragments.*;
import hrs.colorfullday.familylocatormobilenumberlocationtracker.models.*;

import java.util.ArrayList;
import java.util.function.Consumer;

public class COLORFULLDAY_MainActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady assigns it; being static, it holds the map of the last activity that
     * got one.
     */
    public static GoogleMap mMap;
    FirebaseAuth auth = FirebaseAuth.getInstance();
    DatabaseReference myRef = FirebaseDatabase.getInstance().getReference();
    ArrayList<UserModel> userModelArrayList = new ArrayList<>();
    ArrayList<DataSnapshot> myRooms = new ArrayList<>();
    ArrayList<MyJoinRoomsModel> myJoinRooms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colorfullday_activity_main);

        SupportMapFragment mapFragment = new SupportMapFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
        mapFragment.getMapAsync(this);

        findViewById(R.id.createRoom).setOnClickListener(v -> open(new COLORFULLDAY_CreateRoomFragment()));
        findViewById(R.id.joinRoom).setOnClickListener(v -> open(new COLORFULLDAY_JoinRoomFragment()));

        RecyclerView.Adapter<?> members = list(R.id.members, new COLORFULLDAY_MainAdapter(userModelArrayList, this));
        RecyclerView.Adapter<?> rooms = list(R.id.myRooms, new COLORFULLDAY_MyRoomAdapter(myRooms, this));
        RecyclerView.Adapter<?> joinedRooms = list(R.id.joinedRooms, new COLORFULLDAY_MyJoinRoomsAdapter(myJoinRooms, this));

        // Data lives at RoomDetails/<uid>/<roomId>/<memberUid>, so RoomDetails/A/room01/B and /C
        // yield rows for B and C; a member of two of this user's rooms is listed twice.
        read(myRef.child("RoomDetails").child(auth.getUid()), true, snapshot -> {
            userModelArrayList.clear();
            // Notifying right after clear empties the list on screen before the one-shot user
            // reads refill it.
            members.notifyDataSetChanged();
            for (DataSnapshot room : snapshot.getChildren()) {
                for (DataSnapshot member : room.getChildren()) {
                    read(myRef.child("Users").child(member.getKey()), false, user -> {
                        // Each Users node must hold name, latitude and longitude; coordinates go
                        // through toString and parseDouble, so a stored 1 becomes 1.0 whether it
                        // was saved as a number or as text.
                        userModelArrayList.add(new UserModel(text(user, "name"),
                                Double.parseDouble(text(user, "latitude")), Double.parseDouble(text(user, "longitude"))));
                        members.notifyDataSetChanged();
                    });
                }
            }
        });

        read(myRef.child("Rooms").child(auth.getUid()), true, snapshot -> {
            myRooms.clear();
            snapshot.getChildren().forEach(myRooms::add);
            rooms.notifyDataSetChanged();
        });

        read(myRef.child("COLORFULLDAY_MyJoinRoomsFragment").child(auth.getUid()), true, snapshot -> {
            myJoinRooms.clear();
            joinedRooms.notifyDataSetChanged();
            for (DataSnapshot joined : snapshot.getChildren()) {
                // Each joined entry maps its roomId to the creator's uid under the same key, for
                // example .../B/<id>/<id> = A, so text(joined, roomId) yields the creator.
                String roomId = joined.getKey(), creator = text(joined, roomId);
                read(myRef.child("Rooms").child(creator), false, created -> {
                    for (DataSnapshot room : created.getChildren()) {
                        // Putting roomId first keeps a room without RoomId from throwing; a value
                        // that is not a String never matches.
                        if (roomId.equals(room.child("RoomId").getValue())) {
                            read(myRef.child("Users").child(creator), false, user -> {
                                myJoinRooms.add(new MyJoinRoomsModel(text(room, "RoomName"), text(user, "name"), text(user, "email")));
                                joinedRooms.notifyDataSetChanged();
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * The child must exist: getValue gives null otherwise, and toString then throws
     * NullPointerException.
     */
    static String text(DataSnapshot snapshot, String key) {
        return snapshot.child(key).getValue().toString();
    }

    /**
     * With listen true the callback runs on the first value and on every later change at or below
     * ref; with false it runs once.
     */
    void read(DatabaseReference ref, boolean listen, Consumer<DataSnapshot> onData) {
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                onData.accept(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        if (listen) ref.addValueEventListener(listener);
        else ref.addListenerForSingleValueEvent(listener);
    }

    RecyclerView.Adapter<?> list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Adds the screen over R.id.container and pushes it on the back stack, so Back removes it
     * again.
     */
    void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }
}
