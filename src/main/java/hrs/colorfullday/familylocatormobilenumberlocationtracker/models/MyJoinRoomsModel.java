/*
 * Holds one joined room's row data: the room's name plus its creator's name and email, set once in
 * the constructor and read through getters.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.models;

public class MyJoinRoomsModel {
    String roomName, name, email;

    public MyJoinRoomsModel(String roomName, String name, String email) {
        this.roomName = roomName;
        this.name = name;
        this.email = email;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
