/*
 * Robolectric tests of the main page, the instructions screen and the doctors list. Each button's
 * started activity is read from the shadow and checked by class name. The screen size and the
 * district choice are checked through AppManager's static fields.
 */
package hk.edu.zenrivo.posturedetection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.ListView;

import hk.edu.zenrivo.map.MapListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Pops the next started intent from the shadow; if nothing was started, the null result fails
     * the test at getComponent.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainPageRecordsTheScreenAndLeadsToEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, AppManager.width_whole, 0);
        assertEquals(dm.heightPixels, AppManager.height_whole, 0);
        assertEquals(dm.widthPixels / 2f, AppManager.width, 0);
        assertEquals(dm.heightPixels / 2f, AppManager.height, 0);

        main.findViewById(R.id.test).performClick();
        assertEquals(Info.class.getName(), started(main));
        main.findViewById(R.id.records).performClick();
        assertEquals(Record.class.getName(), started(main));
        main.findViewById(R.id.clinics).performClick();
        assertEquals(MapListActivity.class.getName(), started(main));
        int[] districts = { R.id.district0, R.id.district1, R.id.district2 };
        // Each district button stores its index in destrict_chosen before opening Doctors, 0 to 2
        // in button order.
        for (int d = 0; d < 3; d++) {
            main.findViewById(districts[d]).performClick();
            assertEquals(d, AppManager.destrict_chosen);
            assertEquals(Doctors.class.getName(), started(main));
        }
    }

    @Test
    public void infoButtonOpensPictureTook() {
        // button1 is Info's start button.
        Info info = Robolectric.buildActivity(Info.class).setup().get();
        info.findViewById(R.id.button1).performClick();
        assertEquals(PictureTook.class.getName(), started(info));
    }

    @Test
    public void doctorsListsTheChosenDistrictAndDialsTheTappedRow() {
        // Set before building, because the district is already chosen when Doctors starts;
        // district 1 lists 25 doctors.
        AppManager.destrict_chosen = 1;
        Doctors doctors = Robolectric.buildActivity(Doctors.class).setup().get();
        ListView list = (ListView) doctors.findViewById(R.id.listView1);
        assertEquals(25, list.getAdapter().getCount());

        // Position 2 of this district's list dials entry 19 of AppManager.phone, so list positions
        // are offset into the shared phone table.
        list.performItemClick(null, 2, 2);
        Intent dial = shadowOf(doctors).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppManager.phone[19], dial.getData().toString());
    }
}
