/*
 * Lets the user join a room by typing its id. The id is looked up under RoomsList, whose values
 * are the owners' uids. If it is present, the membership is written in two places: under the
 * user's own joined-rooms node and under the owner's RoomDetails entry. The fragment then closes.
 * When an interstitial ad has finished loading, the lookup waits until the user closes the ad;
 * otherwise it runs at once, with the same steps in both branches. Separately, an adaptive banner
 * is loaded after the container's first layout gives it a width, and again each time btn is
 * pressed.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import hrs.colorfullday.familylocatormobilenumberlocationtracker.R;
import hrs.colorfullday.familylocatormobilenumberlocationtracker.adapters.COLORFULLDAY_MyRoomAdapter;

import java.util.ArrayList;

public class COLORFULLDAY_JoinRoomFragment extends Fragment {

    FirebaseAuth auth;
    Dialog dialog;
    ProgressDialog progressDialog;
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference myRef = database.getReference();
    RecyclerView recyclerView;
    ArrayList<String> myList = new ArrayList<>();
    EditText roomid;
    COLORFULLDAY_MyRoomAdapter myRoomAdapter;
    ImageView join;

    /**
     * This container's measured width decides the banner's width, and it holds exactly one banner
     * at a time.
     */
    private FrameLayout adContainerView;
    private PublisherAdView admobadView;
    /**
     * Makes sure only the first global-layout callback loads a banner, since the listener stays
     * registered and fires on every later relayout.
     */
    private boolean initialLayoutComplete = false;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        auth = FirebaseAuth.getInstance();


        dialog = new Dialog(getContext() , R.style.MaterialDialogSheet);
        dialog.setContentView(R.layout.colorfullday_dialog_loading);
        dialog.setCancelable(false);
        LinearLayout layout = dialog.findViewById(R.id.layout);

        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                824 * getResources().getDisplayMetrics().widthPixels / 1080 ,
                365 * getResources().getDisplayMetrics().heightPixels / 1920
        );
        params.gravity=Gravity.CENTER;
        layout.setLayoutParams(params);

        ImageView gif=dialog.findViewById(R.id.gif);
        Glide.with(this).asGif().load(R.drawable.loading).into(gif);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.colorfullday_fragment_join_room,container,false);

        // The interstitial request starts as the view is created, so it may be loaded by the time
        // join is tapped. join only checks isLoaded and never waits for it.
        loadInterstitial();
        MobileAds.initialize(getActivity());
        Button btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadBanner(getAdSize());
            }
        });
        MobileAds.initialize(getActivity());
        adContainerView = view.findViewById(R.id.ad_view_container);
        adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true;
                    loadBanner(getAdSize());
                }
            }
        });


        roomid = view.findViewById(R.id.roomid);
        join = view.findViewById(R.id.join1);
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is ready, the room lookup runs only in onAdClosed. Nothing is joined
                // until the user dismisses the ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            myRef.child("RoomsList").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // The entered text must be one or more word characters
                                    // (letters, digits, underscore) and must exist as a key under
                                    // RoomsList. An empty field fails the pattern and shows the
                                    // toast.
                                    if(roomid.getText().toString().matches("\\w+") && snapshot.hasChild(roomid.getText().toString())){
                                        Log.e("JOIN",snapshot.child(roomid.getText().toString()).getValue().toString());
                                        Log.e("JoinFrag","JoinFrag");

                                        // Example: user X enters aB3xY9, owned by uid O. This
                                        // writes COLORFULLDAY_MyJoinRoomsFragment/X/aB3xY9/aB3xY9
                                        // = O, then RoomDetails/O/aB3xY9/X = X. Joining twice
                                        // overwrites the same keys with the same values, so no
                                        // duplicate entries appear.
                                        myRef.child("COLORFULLDAY_MyJoinRoomsFragment").child(auth.getUid()).child(roomid.getText().toString()).child(roomid.getText().toString()).setValue(snapshot.child(roomid.getText().toString()).getValue().toString());
                                        myRef.child("RoomDetails").child(snapshot.child(roomid.getText().toString()).getValue().toString()).child(roomid.getText().toString()).child(auth.getUid()).setValue(auth.getUid());

                                        // Both writes are started but not awaited before the
                                        // fragment is left.
                                        getActivity().onBackPressed();
                                    }
                                    else {
                                        Toast.makeText(getActivity(), "Room Id does not exist!!!", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                // A failed or cancelled read does nothing: no toast appears and
                                // the screen stays open.
                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });

                        }
                    });
                    interstitialAd.show();
                }else {
                    // The same lookup and writes as in onAdClosed, run immediately because no ad
                    // is loaded.
                    myRef.child("RoomsList").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if(roomid.getText().toString().matches("\\w+") && snapshot.hasChild(roomid.getText().toString())){
                                Log.e("JOIN",snapshot.child(roomid.getText().toString()).getValue().toString());
                                Log.e("JoinFrag","JoinFrag");

                                myRef.child("COLORFULLDAY_MyJoinRoomsFragment").child(auth.getUid()).child(roomid.getText().toString()).child(roomid.getText().toString()).setValue(snapshot.child(roomid.getText().toString()).getValue().toString());
                                myRef.child("RoomDetails").child(snapshot.child(roomid.getText().toString()).getValue().toString()).child(roomid.getText().toString()).child(auth.getUid()).setValue(auth.getUid());

                                getActivity().onBackPressed();
                            }
                            else {
                                Toast.makeText(getActivity(), "Room Id does not exist!!!", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }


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
     * Each call builds a new banner view and clears the container first, so repeated btn presses
     * replace the banner rather than stacking banners.
     */
    private void loadBanner(AdSize adSize) {

        admobadView = new PublisherAdView(getActivity());
        admobadView.setAdUnitId(getString(R.string.AdaptiveBanner));
        // The light-blue background shows in the banner's area while the ad loads.
        admobadView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainerView.removeAllViews();
        adContainerView.addView(admobadView);

        admobadView.setAdSizes(adSize);
        // The request registers a test device, so that device receives test ads.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        admobadView.loadAd(adRequest);

    }

    /**
     * The container width is in pixels and is turned into dp by dividing by the screen density. If
     * the container has not been measured (width 0), the full screen width is used instead.
     * Example: 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize getAdSize() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // The SDK picks the adaptive banner height that matches this dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(getActivity(), adWidth);
    }


    /**
     * The ad request comes from ConsentSDK, so it follows the user's consent choice. Every
     * onCreateView call replaces any earlier interstitial with a new one.
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(getActivity());
        interstitialAd.loadAd(adRequest);
    }
}
