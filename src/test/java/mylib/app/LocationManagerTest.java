/*
 * Checks that a location fix placed on Android's location service reaches the app's
 * LocationManager and, through it, the home page. The page shows the change-city button only once
 * a location is known. The private singleton is cleared by reflection first, so no fix from an
 * earlier test carries over.
 */
package mylib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import com.belravia.app.client.R;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.activity.MainActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import server.AppTestRunner;

/** Device location (J5) through the location stand-in to the shown home page. */
@RunWith(AppTestRunner.class)
public class LocationManagerTest {
    @Test
    public void aLocationSetOnTheDeviceReachesTheShownHomePage() throws Exception {
        Field single = LocationManager.class.getDeclaredField("instance"); // a fresh process
        single.setAccessible(true);
        single.set(null, null);
        MainActivity activity = AppTester.launch();
        assertNull(LocationManager.getInstance().getLastLocation()); // no fix on the device yet
        AppTester.await(() -> true);
        assertNull(activity.findViewById(R.id.btn_change_city));

        Location shanghai = new Location(android.location.LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.23);
        shanghai.setLongitude(121.47);
        shanghai.setTime(System.currentTimeMillis());
        android.location.LocationManager device = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, shanghai);
        // Right after the fix is set, getLastLocation is still null, so the manager picks the fix
        // up later rather than on this call. Waiting for the button covers that delay.
        assertNull(LocationManager.getInstance().getLastLocation());
        AppTester.await(() -> activity.findViewById(R.id.btn_change_city) != null);
        assertEquals(31.23, LocationManager.getInstance().getLastLocation().a(), 1e-9);
    }
}
