/*
 * Checks that a finished marker session is graded, shown and saved as one database record, and
 * that saved records can be listed, opened, deleted and read back. Records go in through
 * NewListDataSQL.addData in DbInfo.setInfo order. Tapping a row in Record copies that record's
 * texts and picture paths into the static Record.data, which DetailRecord reads. Three of the four
 * tests call SplashScreenTest.gotIt first, because record and the code getters depend on the
 * labels in AppManager.result_string.
 */
package hk.edu.zenrivo.posturedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import hk.edu.zenrivo.database.DbInfo;
import hk.edu.zenrivo.database.NewListDataSQL;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultRecordTest {

    /**
     * Each call makes a new helper on the test application, yet rows added through one are read
     * back through another within a test, so they share one database.
     */
    static NewListDataSQL database() {
        return new NewListDataSQL(RuntimeEnvironment.getApplication());
    }

    /** A record in DbInfo.setInfo order whose grades are the labels at the given indexes. */
    static String[] record(String id, String date, int... labels) {
        // Fifteen slots hold the id, date, time, ten grades and two picture paths. labels needs at
        // least ten indexes, and each is looked up in result_string, so gotIt must already have
        // run.
        String[] r = new String[15];
        r[0] = id;
        r[1] = date;
        // The time is the same for every record; the date alone separates the rows in the list
        // headers.
        r[2] = "10:30";
        for (int i = 0; i < 10; i++) {
            // Every grade is wrapped in the same green tag whatever its band, so the code getters
            // are exercised on the label text inside the tag.
            r[3 + i] = "<font color=#3fd134>" + AppManager.result_string[labels[i]] + "</font>";
        }
        // The paths embed the id, so a test can tell whose paths reached Record.data; id 2 gives
        // /front2.jpg.
        r[13] = "/front" + id + ".jpg";
        r[14] = "/side" + id + ".jpg";
        return r;
    }

    static String text(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        // Builds the row with no view to recycle and reads the text of its child with the given
        // id.
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void resultGradesTheLeaningHeadAndSavesOneRecord() throws IOException {
        // The shared photo-flow helpers bring up the front marker screen; only the head marker is
        // then dragged.
        PhotoFlowTest.prepare();
        PointsLocating front = PhotoFlowTest.frontPoints();
        // the head 20 px right of the neck, 60 px above it: about 18 degrees off vertical
        PhotoFlowTest.drag(PointsLocating.points[0], 0, 0, PointsLocating.points[3].getX() + 35,
                PointsLocating.points[0].getY() + 15);
        // next(null) advances each screen in turn, from the front markers to the side markers and
        // then to Result.
        front.next(null);
        PointsLocatingSide side = PhotoFlowTest.next(front, PointsLocatingSide.class);
        side.next(null);
        Result result = PhotoFlowTest.next(side, Result.class);

        ListView list = (ListView) result.findViewById(R.id.listView1);
        // Row 0 is the front analysis, and its detail starts with label 3, the serious left head
        // grade; row 1 is the side analysis.
        assertEquals(result.getString(R.string.frontviewana), text(list, 0, R.id.head));
        String seriouslyLeft = AppManager.result_string[3];
        assertTrue(text(list, 0, R.id.detail).startsWith(seriouslyLeft));
        assertEquals(result.getString(R.string.sideviewana), text(list, 1, R.id.head));

        // Reaching Result saved exactly one record, keyed by the front photo time stamp.
        List<DbInfo> saved = database().getALL();
        assertEquals(1, saved.size());
        DbInfo info = saved.get(0);
        assertEquals(AppManager.front_time_stamp, info.getId());
        // The stored head grade keeps its red font tag, while getHeadShift turns the label back
        // into the code 3-Left.
        assertEquals("<font color=#d13434>" + seriouslyLeft + "</font>", info.headShift);
        assertEquals("3-Left", info.getHeadShift());
        // Only the head marker moved, and the other grades checked are stored as bare normal
        // labels; the hip tilt getter gives 0.
        assertEquals(AppManager.result_string[7], info.shoulderTilt);
        assertEquals(AppManager.result_string[14], info.hipsShift);
        assertEquals("0", info.getHipsTilt());
        assertEquals(AppManager.result_string[35], info.kneeTilt);
        assertEquals(AppManager.result_string[24], info.headShiftSide);
        assertEquals("肩膊:弧度正常", info.shoulderShiftSide);
        assertEquals(AppManager.result_string[33], info.hipsShiftSide);
        assertEquals(AppManager.result_string[42], info.kneesTiltSide);
        assertEquals(AppManager.result_string[21], info.footState);
        // The saved picture paths are the ones AppManager held for the front and side photos.
        assertEquals(AppManager.front_picture_edt, info.getFrontPicture());
        assertEquals(AppManager.side_picture_edt, info.getSidePicture());

        // button1 goes home by starting MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears
        // the screens above it in the task.
        result.findViewById(R.id.button1).performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void recordsListNewestFirstOpenAndDeleteOnlyWhenConfirmed() {
        SplashScreenTest.gotIt();
        // Record 1 has the earlier date and is inserted first, so record 2 at the top of the list
        // shows the newest-first order.
        database().addData(record("1", "2026-01-02", 0, 7, 14, 31, 35, 24, 31, 33, 42, 21));
        database().addData(record("2", "2026-03-04", 1, 8, 15, 32, 36, 25, 31, 34, 43, 22));
        Record record = Robolectric.buildActivity(Record.class).setup().get();
        ListView list = (ListView) record.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // The header shows the stored year-month-day date in day-month-year order, followed by the
        // time.
        assertEquals("04-03-2026 10:30", text(list, 0, R.id.head));
        assertEquals("02-01-2026 10:30", text(list, 1, R.id.head));

        // Tapping row 0 copies the newest record's front text, front path, side text and side path
        // into Record.data, in that order, and opens DetailRecord.
        list.performItemClick(null, 0, 0);
        DbInfo newest = database().getALL().get(0);
        assertEquals(newest.getFront(), Record.data[0]);
        assertEquals("/front2.jpg", Record.data[1]);
        assertEquals(newest.getSide(), Record.data[2]);
        assertEquals("/side2.jpg", Record.data[3]);
        Intent detail = shadowOf(record).getNextStartedActivity();
        assertEquals(DetailRecord.class.getName(), detail.getComponent().getClassName());

        // A long press on row 1 asks for confirmation. The negative button keeps both rows and
        // shows the caned toast, and idling the main looper lets posted work finish before the
        // checks.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(record.getString(R.string.caned), ShadowToast.getTextOfLatestToast());
        assertEquals(2, database().getALL().size());

        // The positive button removes row 1, the older record, from both the list and the
        // database, and shows the deled toast.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(record.getString(R.string.deled), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2", database().getALL().get(0).getId());
    }

    @Test
    public void detailRecordShowsTheFrontAndSideRows() {
        SplashScreenTest.gotIt();
        // Record.data is static, so setting it here feeds DetailRecord without going through
        // Record; the texts mix font and paragraph tags.
        Record.data = new String[] { "<font color=#3fd134>A</font><p>B", "/f.jpg", "C<p>D", "/s.jpg" };
        DetailRecord detail = Robolectric.buildActivity(DetailRecord.class).setup().get();
        ListView list = (ListView) detail.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(detail.getString(R.string.frontviewana), text(list, 0, R.id.head));
        // The detail rows show the HTML rendered as text, so the tags do not appear in them.
        assertEquals(Html.fromHtml(Record.data[0]).toString(), text(list, 0, R.id.detail));
        assertEquals(detail.getString(R.string.sideviewana), text(list, 1, R.id.head));
        assertEquals(Html.fromHtml(Record.data[2]).toString(), text(list, 1, R.id.detail));
    }

    @Test
    public void storedRecordReadsBackToTheSameCodesInEitherLanguage() {
        SplashScreenTest.gotIt();
        // This record is stored while result_string holds the launch language's labels; label 49
        // fills the hip tilt slot and label 47 the knee side slot.
        database().addData(record("20261217_101500", "2026-12-17", 5, 10, 18, 49, 41, 30, 31, 34, 47, 23));
        String[] codes = { "2-Right", "3-Left", "1-Right", "1-backward", "3-LeftHigher", "3-backward",
                "2-forward", "1-valgum" };

        // Choosing English and tapping got it on the restarted splash refills result_string in
        // English, so the stored labels are no longer in the current language.
        SplashScreen splash = SplashScreenTest.launch();
        splash.eng(null);
        Robolectric.buildActivity(SplashScreen.class, shadowOf(splash).getNextStartedActivity()).setup().get()
                .findViewById(R.id.button1).performClick();
        assertEquals("Head: normal position", AppManager.result_string[0]);

        // The reset clears earlier errors, so only cursors opened by the reads below are checked
        // for being left open.
        ShadowCloseGuard.reset();
        List<DbInfo> found = database().getIdInfo(new String[] { "20261217_101500" });
        assertEquals(1, found.size());
        DbInfo info = found.get(0);
        // Each getter maps the stored label to a fixed code; label 5 gives 2-Right and label 41
        // gives 3-LeftHigher, even after the language switch.
        assertEquals(codes[0], info.getHeadShift());
        assertEquals(codes[1], info.getShoulderTilt());
        assertEquals(codes[2], info.getHipsShift());
        assertEquals(codes[3], info.getHipsTilt());
        assertEquals(codes[4], info.getKneeTilt());
        assertEquals(codes[5], info.getHeadShiftSide());
        assertEquals(codes[6], info.getKneesTiltSide());
        assertEquals(codes[7], info.getFootState());
        // getDate gives the stored date in day-month-year order.
        assertEquals("17-12-2026", info.getDate());
        // An unknown id finds nothing, and getALL still finds the single row.
        assertEquals(0, database().getIdInfo(new String[] { "other" }).size());
        assertEquals(1, database().getALL().size());
        // each read closed its cursor
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("Cursor"));
        }

        // A text that matches no label makes the getter return Error.
        info.kneeTilt = "unknown";
        assertEquals("Error", info.getKneeTilt());
    }
}
