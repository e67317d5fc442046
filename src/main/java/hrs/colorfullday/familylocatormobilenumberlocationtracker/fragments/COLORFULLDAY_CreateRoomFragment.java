/*
 * Creates a room for the signed-in user. A random six-character id is generated, then the room
 * name and id are pushed under Rooms/<uid>. Only after that write succeeds is RoomsList/<roomId>
 * set to the creator's uid, which is where the join screen looks ids up. A non-cancelable loading
 * dialog covers the write and is dismissed on both outcomes. On success the fragment closes itself
 * by pressing back.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import hrs.colorfullday.familylocatormobilenumberlocationtracker.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class COLORFULLDAY_CreateRoomFragment extends Fragment {
    FirebaseAuth auth;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    EditText roomName;
    ImageView create;
    ProgressDialog progressDialog;
    Dialog dialog;
    /**
     * These are 62 symbols, so six positions give 62^6 = 56,800,235,584 possible ids. They contain
     * only letters and digits, so they always pass the join screen's \w+ check.
     */
    private static final String CHAR_LIST =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final int RANDOM_STRING_LENGTH = 6;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();

        // The dialog is built once per fragment in onCreate, before onCreateView sets up the click
        // handler that shows it, and it is reused on every tap.
        dialog = new Dialog(getContext() , R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.colorfullday_dialog_loading);
        dialog.setCancelable(false);
        LinearLayout layout = dialog.findViewById(R.id.layout);

        // Multiplying before dividing keeps integer precision. On a 1080x1920 screen this gives
        // exactly 824x365 px; on a 720x1280 screen it gives 593280/1080 = 549 wide and 467200/1920
        // = 243 high.
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                824 * getResources().getDisplayMetrics().widthPixels / 1080 ,
                365 * getResources().getDisplayMetrics().heightPixels / 1920
        );
        params.gravity=Gravity.CENTER;
        layout.setLayoutParams(params);

        ImageView gif=dialog.findViewById(R.id.gif);
        // Glide ties the animated loading image to this fragment's lifecycle.
        Glide.with(this).asGif().load(R.drawable.loading).into(gif);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.colorfullday_fragment_create_room,container,false);

        roomName = view.findViewById(R.id.roomName);
        create = view.findViewById(R.id.create1);
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                String roomId = generateRandomString();

                Map<String , String > hashMap = new HashMap<>();
                hashMap.put("RoomName",roomName.getText().toString());
                hashMap.put("RoomId",roomId);
                // push() makes a fresh unique child key, so one user can own several rooms. The
                // map's two entries become that child's fields.
                myRef.child("Rooms").child(auth.getUid()).push().setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // On failure only the dialog closes, and the user stays on this screen.
                        // RoomsList is not written, so the id can never be joined.
                        if (!task.isSuccessful()) { dialog.dismiss(); return; }
                        // The RoomsList entry maps the room id to the owner's uid, and this write
                        // is not awaited before leaving.
                        myRef.child("RoomsList").child(roomId).setValue(auth.getUid());
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                });
            }
        });


        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }
    /**
     * Draws each of the RANDOM_STRING_LENGTH characters independently from CHAR_LIST.
     */
    public String generateRandomString() {
        StringBuffer randStr = new StringBuffer();
        for (int i = 0; i < RANDOM_STRING_LENGTH; i++) {
            randStr.append(CHAR_LIST.charAt(getRandomNumber()));
        }
        return randStr.toString();
    }

    private int getRandomNumber() {
        // nextInt(bound) returns a value from 0 up to, but not including, the length, so charAt
        // always gets an index from 0 to 61.
        return new SecureRandom().nextInt(CHAR_LIST.length());
    }
}
