/*
 * Shows a map of clinic markers with the device's position. On creation, initializeVariables
 * copies hard-coded coordinates, names and addresses into three parallel lists, getCurrentLocation
 * asks GPSTracker for a fix, and initMap draws one marker per list entry and centres the camera on
 * that fix. The three lists are read by a shared index, so they must stay equal in length and
 * aligned. The current location is shared through a field that stays null when no fix is
 * available.
 */
package hk.edu.zenrivo.map;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import hk.edu.zenrivo.posturedetection.R;

import java.util.ArrayList;

public class MapActivity extends FragmentActivity {

    /**
     * Assigned in initMap from the map fragment; it may remain null if the fragment has no map
     * yet.
     */
    GoogleMap map;

    GPSTracker gps;

    /**
     * Stays null unless GPSTracker reports it can get a location, and initMap checks for that
     * before moving the camera.
     */
    LatLng currentLocation;

    String[] doctorName, doctorAddress;
    /**
     * These three lists run in parallel, so entry i of each describes the same marker: its
     * position, its title and its snippet.
     */
    ArrayList<LatLng> markerPoints;
    ArrayList<String> markerName, markerLocation;
    String URL, tem_name, tem_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_layout);
        // The lists must exist before initializeVariables fills them, or the add calls would throw
        // a NullPointerException.
        markerPoints = new ArrayList<LatLng>();
        markerName = new ArrayList<String>();
        markerLocation = new ArrayList<String>();
        initializeVariables();
        // This must run before initMap, because initMap reads currentLocation to centre the
        // camera.
        getCurrentLocation();
        initMap();
    }

    public void initMap() {
        SupportMapFragment fm = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        // getMap can return null when the map is not ready, so every use below sits inside the
        // null check.
        map = fm.getMap();

        if (map != null) {
            // Turns on the map's own location layer, separate from the fix stored in
            // currentLocation.
            map.setMyLocationEnabled(true);
            for (int i = 0; i < markerPoints.size(); i++) {
                // Index i selects the position, title and snippet from the three parallel lists,
                // so a shorter name or address list would throw IndexOutOfBoundsException. Entries
                // with the same coordinates produce markers stacked on one spot.
                map.addMarker(new MarkerOptions().position(markerPoints.get(i)).title(markerName.get(i)).snippet(markerLocation.get(i)));
            }
            // No location is known when GPS is unavailable
            if (currentLocation != null) {
                // Zoom level 10 shows a wide area around the fix, so nearby markers appear
                // together instead of one street.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 10));
            }
        }
    }

    // Method for getting the current location
    public void getCurrentLocation() {
        // A new tracker is created on each call, and the activity is passed as its context.
        gps = new GPSTracker(MapActivity.this);
        // When no location can be obtained, currentLocation keeps its previous value, which is
        // null on a fresh activity.
        if (gps.canGetLocation()) {
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            currentLocation = new LatLng(latitude, longitude);
        } else {
            // Show settings alert if GPS is not enabled
            gps.showSettingsAlert();
        }
    }

    /**
     * Writes to standard output, not to the Android log.
     */
    public void print(String s) {
        System.out.println(s);
    }

    // Method for initializing coordinates of different Doctors, clinic
    // locations and doctor name
    public void initializeVariables() {

        // Each coordinate is paired by index with name[i] and address[i]. Repeated coordinates
        // mean several clinics share one building, so their markers overlap.
        LatLng[] ll = {
                new LatLng(22.2802133, 114.184628),
                new LatLng(22.279884, 114.186417),
                new LatLng(22.373403, 114.176541),
                new LatLng(22.373403, 114.176541),
                new LatLng(22.3115685, 114.2246875),
                new LatLng(22.2797317, 114.1856368),
                new LatLng(22.279339, 114.1858405),
                new LatLng(22.279604, 114.185854),
                new LatLng(22.280318, 114.184467),
                new LatLng(22.279604, 114.185854),
                new LatLng(22.279604, 114.185854),
                new LatLng(22.2824455, 114.1562906),
                new LatLng(22.2824455, 114.1562906),
                new LatLng(22.2822389, 114.156488),
                new LatLng(22.2837585, 114.156963),
                new LatLng(22.2822204, 114.1572086),
                new LatLng(22.2824455, 114.1562906),
                new LatLng(22.2822204, 114.1572086),
                new LatLng(22.2824455, 114.1562906),
                new LatLng(22.2822204, 114.1572086),
                new LatLng(22.2824455, 114.1562906),
                new LatLng(22.2769205, 114.174327),
                new LatLng(22.2739212, 114.1740694),
                new LatLng(22.27668, 114.1763925),
                new LatLng(22.276416, 114.173473),
                new LatLng(22.2848256, 114.2120412),
                new LatLng(22.298428, 114.1730425),
                new LatLng(22.298428, 114.1730425),
                new LatLng(22.298428, 114.1730425),
                new LatLng(22.298428, 114.1730425),
                new LatLng(22.298428, 114.1730425),
                new LatLng(22.286548, 114.192705),
                new LatLng(22.287004, 114.136366),
                new LatLng(22.306045, 114.1709855),
                new LatLng(22.3067649, 114.171264),
                new LatLng(22.305524, 114.1708354),
                new LatLng(22.3207615, 114.169887),
                new LatLng(22.3160365, 114.170322),
                new LatLng(22.3189885, 114.168938),
                new LatLng(22.321129, 114.16884),
                new LatLng(22.305524, 114.1708354),
                new LatLng(22.3189885, 114.168938),
                new LatLng(22.324902, 114.169579),
                new LatLng(22.324902, 114.169579),
                new LatLng(22.324902, 114.169579),
                new LatLng(22.324902, 114.169579),
                new LatLng(22.3115685, 114.2246875),
                new LatLng(22.315297, 114.223732),
                new LatLng(22.315244, 114.221848),
                new LatLng(22.3134928, 114.2233235),
                new LatLng(22.279381, 114.225657),
                new LatLng(22.3746455, 114.1794974),
                new LatLng(22.4991882, 114.1419621),
                new LatLng(22.503156, 114.127855),
                new LatLng(22.4461585, 114.0241651),
                new LatLng(22.4461585, 114.0241651),
                new LatLng(22.280515, 114.184843),
                new LatLng(22.316011, 114.170249),
        };

        // Marker titles, read at the same index as ll, so their order must match the coordinate
        // order.
        String[] name = new String[]{
                "醫師01 脊醫", "醫師02 脊醫", "醫師03 脊醫", "醫師04 脊醫", "醫師04 脊醫", "醫師05 脊醫 ", "醫師06 脊醫",
                "醫師07 脊醫", "醫師08 脊醫", "醫師09 脊醫", "醫師10 脊醫", "醫師11 脊醫", "醫師12 脊醫",
                "醫師13 脊醫", "醫師14 脊醫", "醫師15 脊醫", "醫師16 脊醫", "Dr. Sample, Alex", "醫師17 脊醫",
                "醫師18 脊醫", "醫師19 脊醫", "醫師20 脊醫", "醫師21 脊醫", "Dr. Example, Chris", "醫師22 脊醫",
                "醫師23 脊醫", "醫師24 脊醫", "醫師25 脊醫", "醫師26 脊醫", "醫師27 脊醫", "醫師28 脊醫",
                "醫師29 脊醫", "醫師30 脊醫", "醫師31 脊醫", "醫師32 脊醫", "醫師33 脊醫", "醫師34 脊醫",
                "醫師35 脊醫", "醫師36 脊醫", "醫師37 脊醫", "醫師38 脊醫", "醫師39 脊醫", "醫師40 脊醫",
                "醫師41 脊醫", "醫師42 脊醫", "醫師43 脊醫", "醫師44 脊醫", "醫師45 脊醫", "醫師46 脊醫",
                "醫師47 脊醫", "醫師03 脊醫", "醫師48 脊醫", "醫師49 脊醫", "醫師50 脊醫", "醫師36脊醫",
                "醫師51 脊醫", "醫師52 脊醫", "醫師52 脊醫"};
        String[] ss = new String[]{
                "0000-0001", "0000-0002", "0000-0003", "0000-0003", "00000004", "0000-0005", "0000-0006",
                "0000-0007", "0000-0001", "0000-0007", "0000-0007", "0000-0008", "0000-009", "0000-0010", "0000-0011",
                "0000-0012", "0000-0013", "0000-0012", "0000-014", "0000-0015", "0000-0008", "0000-0016", "0000-0017",
                "0000-0018", "0000-0019", "0000-0020", "0000-0021", "0000-0021", "0000-0021", "0000-0021", "0000-0021",
                "0000-0022", "0000-0023", "0000-0024", "0000-0025", "0000-0005", "0000-0026", "0000-0027", "0000-0028",
                "0000-0029", "0000-0005", "0000-0028", "0000-0030", "0000-0030", "0000-0030", "0000-0030", "0000-0004",
                "0000-0031", "0000-0032", "0000-0031", "0000-0003", "0000-0033", "0000-0034", "0000-0035", "0000-0036",
                "0000-0036", "0000-0037", "0000-0038"};
        // Marker snippets, shown under the title when a marker is tapped, and indexed like ll and
        // name.
        String[] address = new String[]{
                "示例街1號示例大廈", "示例街2號示例大廈", "示例街3號示例大廈",
                "示例街3號示例大廈", "示例街4號示例大廈",
                "示例街5號示例大廈", "示例街6號示例大廈",
                "示例街7號示例大廈", "示例街8號示例大廈",
                "示例街7號示例大廈", "示例街7號示例大廈", "示例街9號示例大廈",
                "示例街10號示例大廈", "示例街11號示例大廈", "示例街12號示例大廈",
                "示例街13號示例大廈", "示例街14號示例大廈", "示例街13號示例大廈",
                "示例街9號示例大廈", "示例街15號示例大廈", "示例街9號示例大廈",
                "示例街16號示例大廈", "示例街17號示例大廈", "示例街18號示例大廈",
                "示例街19號示例大廈", "示例街20號示例大廈",
                "示例街21號示例大廈", "示例街21號示例大廈",
                "示例街21號示例大廈", "示例街21號示例大廈",
                "示例街21號示例大廈", "示例街22號示例大廈",
                "示例街23號示例大廈", "示例街24號示例大廈",
                "示例街25號示例大廈",
                "示例街26號示例大廈", "示例街27號示例大廈",
                "示例街28號示例大廈", "示例街29號示例大廈",
                "示例街30號示例大廈", "示例街26號示例大廈",
                "示例街29號示例大廈", "示例街31號示例大廈",
                "示例街31號示例大廈", "示例街31號示例大廈",
                "示例街31號示例大廈", "示例街4號示例大廈",
                "示例街32號示例大廈", "示例街33號示例大廈", "示例街34號示例大廈",
                "示例街3號示例大廈", "示例街35號示例大廈", "示例街36號示例大廈",
                "示例街37號示例大廈", "示例街38號示例大廈", "示例街38號示例大廈",
                "示例街39號示例大廈", "示例街40號示例大廈"};
        // The loop length comes from ll, so name and address must hold at least as many entries,
        // or an ArrayIndexOutOfBoundsException aborts onCreate before the map is set up.
        for (int i = 0; i < ll.length; i++) {
            markerPoints.add(ll[i]);
            markerName.add(name[i]);
            markerLocation.add(address[i]);
        }
    }

    // method called when the activity is started
    @Override
    public void onStart() {
        // Only defers to the superclass. The map is set up in onCreate.
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only asks the runtime for a garbage collection once the activity is no longer visible.
        // The runtime may ignore the request.
        System.gc();
    }
}
