/*
 * Default map coordinates, the preference keys they are stored under, and the refresh interval and
 * distance values for location updates.
 */
package branofen.branofen;

public class Constants {

    public static final float PREFERENCE_DEFAULT_LATITUDE = 48.14295f;
    public static final float PREFERENCE_DEFAULT_LONGITUDE = 11.580036f;

    public static final String PREFERENCE_KEY_LATITUDE = "latitude";
    public static final String PREFERENCE_KEY_LONGITUDE = "longitude";

    public static final int LOCATION_MANAGER_REFRESH_INTERVAL = 1000;
    public static final int LOCATION_MANAGER_REFRESH_DISTANCE = 10;
}
