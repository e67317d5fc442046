/*
 * Holds a room member's name and map position as parsed from the database; the fields are set only
 * by the constructor.
 */
package hrs.colorfullday.familylocatormobilenumberlocationtracker.models;

public class UserModel {
    String name;
    double latitude, longitude;

    public UserModel(String name, double latitude, double longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
