/*
 * Robolectric tests drive the activity against the in-process database stub. Setup wipes the tree
 * and adds three users. start chooses the signed-in uid through a system property and builds a
 * fresh activity. Helpers click buttons, fill screen fields, read paths and bind list rows by
 * hand. The stub calls listeners before its writes return, so lists are already refilled when
 * assertions run.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.firebase.database.*;

import hrs.colorfullday.familylocatormobilenumberlocationtracker.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class COLORFULLDAY_MainActivityTest {
    DatabaseReference root = FirebaseDatabase.getInstance().getReference();
    COLORFULLDAY_MainActivity activity;

    @Before
    public void signedUpUsers() {
        // The stub database is process-wide, so clearing the whole tree keeps one test's rooms out
        // of the next.
        root.setValue(null);
        user("A", "Alice", 1, 2);
        user("B", "Bob", 10, 20);
        user("C", "Carol", 30.5, 40.25);
    }

    void user(String uid, String name, double latitude, double longitude) {
        root.child("Users").child(uid).setValue(Map.of("name", name, "email", name + "@example.com", "latitude", latitude, "longitude", longitude));
    }

    void start(String uid) {
        // A null uid leaves the property as it was, which is the stub's user1 if nothing set it.
        if (uid != null) System.setProperty("firebase.uid", uid);
        activity = Robolectric.buildActivity(COLORFULLDAY_MainActivity.class).setup().get();
    }

    /**
     * Idling the main looper lets the fragment transaction commit; a null result means no screen
     * is left in the container, which the tests use to check that a screen closed.
     */
    View click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return top == null ? null : top.getView();
    }

    /**
     * The create screen's field is roomName and the join screen's is roomid.
     */
    View open(int button, String text) {
        View screen = click(activity.findViewById(button));
        ((EditText) screen.findViewById(button == R.id.createRoom ? R.id.roomName : R.id.roomid)).setText(text);
        return screen;
    }

    String createRoom(String name) {
        assertNull(click(open(R.id.createRoom, name).findViewById(R.id.create1)));
        return COLORFULLDAY_MainActivity.text(activity.myRooms.get(activity.myRooms.size() - 1), "RoomId");
    }

    /**
     * Returns synchronously only because the stub calls onDataChange before the read returns; the
     * one-element array lets the lambda hand out its value.
     */
    Object read(String path) {
        Object[] out = new Object[1];
        activity.read(root.child(path), false, snapshot -> out[0] = snapshot.getValue());
        return out[0];
    }

    /**
     * Creates and binds a holder directly, so any position can be checked without the RecyclerView
     * laying out rows.
     */
    @SuppressWarnings("unchecked")
    View row(int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void startOpensBothScreensWithTheBannerAndBackReturns() {
        start(null);
        assertNull(click(open(R.id.createRoom, "").findViewById(R.id.back)));
        View join = open(R.id.joinRoom, "");
        FrameLayout container = join.findViewById(R.id.ad_view_container);
        View first = container.getChildAt(0);
        click(join.findViewById(R.id.btn));
        PublisherAdView banner = (PublisherAdView) container.getChildAt(0);
        assertNotNull(first);
        assertNotSame(first, banner);
        assertEquals(activity.getString(R.string.AdaptiveBanner), banner.getAdUnitId());
        // The banner's width is the container's pixel width in dp; for example, 720 px at density
        // 2 gives 360.
        assertEquals((int) (container.getWidth() / activity.getResources().getDisplayMetrics().density), banner.getAdSizes()[0].getWidth());
        assertNull(click(join.findViewById(R.id.back)));
        assertNull(read("Rooms"));
    }

    @Test
    public void createdRoomsAreStoredAndListedWithTheirIds() {
        start("A");
        String first = createRoom("Home");
        String second = createRoom("Office");
        // Room ids are six letters or digits, and RoomsList maps each id to its creator's uid.
        assertTrue(first.matches("[a-zA-Z0-9]{6}"));
        assertNotEquals(first, second);
        assertEquals("A", read("RoomsList/" + first));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View row = row(R.id.myRooms, 1);
        assertEquals("RoomName : Office", text(row, R.id.roomName));
        assertEquals("RoomId : " + second, text(row, R.id.roomId));
    }

    @Test
    public void joinByIdWritesMembershipAndListsJoinedRooms() {
        start("A");
        String home = createRoom("Home");
        start("B");
        // An unknown id keeps the join screen open, shows a toast and writes nothing.
        View screen = open(R.id.joinRoom, "zzzzzz");
        assertSame(screen, click(screen.findViewById(R.id.join1)));
        assertEquals("Room Id does not exist!!!", ShadowToast.getTextOfLatestToast());
        assertNull(read("COLORFULLDAY_MyJoinRoomsFragment"));
        ((EditText) screen.findViewById(R.id.roomid)).setText(home);
        assertNull(click(screen.findViewById(R.id.join1)));
        // Joining writes both sides: under the joiner as id to id to creator uid, and under the
        // creator's RoomDetails as id to joiner uid.
        assertEquals("A", read("COLORFULLDAY_MyJoinRoomsFragment/B/" + home + "/" + home));
        assertEquals("B", read("RoomDetails/A/" + home + "/B"));
        start("A");
        String office = createRoom("Office");
        start("B");
        assertNull(click(open(R.id.joinRoom, office).findViewById(R.id.join1)));
        assertEquals("B", read("RoomDetails/A/" + office + "/B"));
        // Joined rooms come out in key order of the stub's sorted tree, so Office is row 1 exactly
        // when home's id sorts first.
        View row = row(R.id.joinedRooms, home.compareTo(office) < 0 ? 1 : 0);
        assertEquals("RoomName : Office", text(row, R.id.roomName));
        assertEquals("Username : Alice", text(row, R.id.username));
        assertEquals("Email Id : Alice@example.com", text(row, R.id.email));
    }

    @Test
    public void membersAreListedAndMoveTheMap() {
        // B is written before start and C after it, so Carol's row appears only if the members
        // listener refills on change.
        root.child("RoomDetails").child("A").child("room01").child("B").setValue("B");
        start("A");
        root.child("RoomDetails").child("A").child("room01").child("C").setValue("C");
        assertEquals("Bob", text(row(R.id.members, 0), R.id.username));
        // Clicking Carol's row is expected to centre the map on her stored coordinates at zoom 15,
        // with zoom controls on.
        click(row(R.id.members, 1));
        CameraPosition camera = COLORFULLDAY_MainActivity.mMap.getCameraPosition();
        assertEquals(30.5, camera.target.latitude, 0);
        assertEquals(40.25, camera.target.longitude, 0);
        assertEquals(15, camera.zoom, 0);
        assertTrue(COLORFULLDAY_MainActivity.mMap.getUiSettings().isZoomControlsEnabled());
    }
}
