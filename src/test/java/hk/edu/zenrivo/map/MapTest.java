/*
 * Robolectric tests of the clinic list and map screens. Setup grants fine and coarse location and
 * disables both GPS and network, so each test begins with no location source and enables a
 * provider only where it needs one. The list test covers filtering, dialing and the map button's
 * location check. The map tests cover the markers and camera with a GPS fix, and the settings
 * alert without one.
 */
package hk.edu.zenrivo.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import hk.edu.zenrivo.posturedetection.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /**
     * Shadow of the app's LocationManager; tests switch providers and set the last known fix
     * through it.
     */
    ShadowLocationManager locations;

    @Before
    public void noProviderEnabled() {
        Context app = RuntimeEnvironment.getApplication();
        // Granted for the whole application before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /**
     * Builds a fresh row view from the current adapter, so the text reflects the latest filter.
     */
    static String row(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void clinicListFiltersDialsAndOpensTheMapOnlyWithALocation() {
        MapListActivity clinics = Robolectric.buildActivity(MapListActivity.class).setup().get();
        ListView list = (ListView) clinics.findViewById(R.id.listView1);
        assertEquals(58, list.getAdapter().getCount());

        EditText search = (EditText) clinics.findViewById(R.id.search);
        // The lowercase query still matches capitalised text, so the filter ignores case.
        search.setText("unit 30,");
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Unit 30, 30 Example Road", row(list, 3, R.id.textView3));
        // An uppercase query narrows the list to one name, again ignoring case.
        search.setText("EXAMPLE, chris");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Dr. Example, Chris", row(list, 0, R.id.textView1));

        // A click on the row view and an item click on the list each start a dial intent for that
        // row's number.
        list.getAdapter().getView(0, null, list).performClick();
        Intent dial = shadowOf(clinics).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550-0018", dial.getData().toString());
        list.performItemClick(null, 0, 0);
        assertEquals("tel:5550-0018", shadowOf(clinics).getNextStartedActivity().getData().toString());
        // An empty search shows every clinic again.
        search.setText("");
        assertEquals(58, list.getAdapter().getCount());

        // With both providers off, the map button only shows a toast; enabling the network
        // provider alone lets it open MapActivity.
        clinics.findViewById(R.id.button1).performClick();
        assertEquals("Please enable your GPS function first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(clinics).getNextStartedActivity());
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        clinics.findViewById(R.id.button1).performClick();
        assertEquals(MapActivity.class.getName(),
                shadowOf(clinics).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Finds the map fragment by its layout id and returns its map.
     */
    static GoogleMap map(MapActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void mapMarksEveryClinicAndCentresOnThePerson() {
        // Set before the activity is built, so the fix is already known when the map screen
        // starts.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.3);
        here.setLongitude(114.17);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        GoogleMap map = map(Robolectric.buildActivity(MapActivity.class).setup().get());
        List<Marker> markers = map.getMarkers();
        // Checking the first and last markers pins down the order in which clinics are added.
        assertEquals(58, markers.size());
        assertEquals("醫師01 脊醫", markers.get(0).getTitle());
        assertEquals("示例街1號示例大廈", markers.get(0).getSnippet());
        assertEquals(22.2802133, markers.get(0).getPosition().latitude, 0);
        assertEquals("醫師52 脊醫", markers.get(57).getTitle());
        assertEquals("示例街40號示例大廈", markers.get(57).getSnippet());
        assertTrue(map.isMyLocationEnabled());
        // The camera centres on the fix at zoom 10.
        assertEquals(22.3, map.getCamera().target.latitude, 0);
        assertEquals(114.17, map.getCamera().target.longitude, 0);
        assertEquals(10, map.getCamera().zoom, 0);
    }

    @Test
    public void mapWithoutALocationAsksForTheGpsSettings() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // With no fix the camera is never set, yet all markers are still added.
        assertNull(map(activity).getCamera());
        assertEquals(58, map(activity).getMarkers().size());

        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A second map screen raises a new alert, so its Cancel button can be checked.
        Robolectric.buildActivity(MapActivity.class).setup();
        alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }
}
