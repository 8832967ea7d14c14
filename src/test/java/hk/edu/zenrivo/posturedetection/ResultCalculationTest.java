/*
 * Checks the posture grades that ResultCalculation derives from marker positions. Each case resets
 * every front marker (slots 0-9) and side marker (slots 10-15) to the upright pose. It then shifts
 * one or two markers by the offset that leans a segment a chosen number of degrees, builds a
 * ResultCalculation, and compares a grade with a label from AppManager.result_string. In the
 * normal cases checked that label is bare; otherwise it is wrapped in a colored font tag. The
 * report (_pdf) getters are compared with fixed English lines, and because the labels and markers
 * are static and shared, placeMarkers must run first.
 */
package hk.edu.zenrivo.posturedetection;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultCalculationTest {

    /** An upright person: every part level and straight. Slots 10-15 are the side points 0-5. */
    static final float[][] UPRIGHT = { { 100, 0 }, { 60, 100 }, { 140, 100 }, { 100, 100 }, { 80, 200 },
            { 120, 200 }, { 80, 300 }, { 120, 300 }, { 80, 400 }, { 120, 400 }, { 100, 0 }, { 100, 100 },
            { 100, 200 }, { 100, 300 }, { 100, 400 }, { 100, 500 } };

    @Before
    public void placeMarkers() {
        // The splash's got-it step fills AppManager.result_string, which label reads, so every
        // expected label comes from the same array the grades use.
        SplashScreenTest.gotIt();
        // Fresh Buttons fill all ten front marker slots before each test, so pose always has a
        // marker to move.
        for (int i = 0; i < 10; i++) {
            PointsLocating.points[i] = new Button(RuntimeEnvironment.getApplication());
        }
        // The six side markers are filled the same way; pose reaches them as slots 10-15.
        for (int i = 0; i < 6; i++) {
            PointsLocatingSide.points[i] = new Button(RuntimeEnvironment.getApplication());
        }
    }

    /** The upright pose with the given moves, each a slot, dx and dy. */
    static ResultCalculation pose(double... moves) {
        // Every call first returns all 16 markers to UPRIGHT, so moves from an earlier pose in the
        // same test never carry over.
        for (int i = 0; i < UPRIGHT.length; i++) {
            // Slots below 10 map to the front array, and slots 10-15 map to side markers 0-5.
            Button marker = i < 10 ? PointsLocating.points[i] : PointsLocatingSide.points[i - 10];
            marker.setX(UPRIGHT[i][0]);
            marker.setY(UPRIGHT[i][1]);
        }
        // Moves come in triples of slot, dx and dy, and each is added to the marker's current
        // position, so naming a slot twice adds its offsets. A length that is not a multiple of
        // three runs past the array. Example: pose(4, 0, lean(40, 35)) moves slot 4 about 28.0 px
        // below slot 5, which lies 40 px away.
        for (int m = 0; m < moves.length; m += 3) {
            int slot = (int) moves[m];
            Button marker = slot < 10 ? PointsLocating.points[slot] : PointsLocatingSide.points[slot - 10];
            marker.setX(marker.getX() + (float) moves[m + 1]);
            marker.setY(marker.getY() + (float) moves[m + 2]);
        }
        // ResultCalculation takes no arguments, so it is built only after every marker has its
        // place.
        return new ResultCalculation();
    }

    /** The offset across a segment of this length that leans it by the given degrees. */
    static double lean(double length, double degrees) {
        // Example: lean(100, 25) = 100·tan 25° ≈ 46.6 px, which leans the 100 px segment from the
        // head at slot 0 to slot 3 by 25 degrees.
        return length * Math.tan(Math.toRadians(degrees));
    }

    static String label(int i) {
        // Needs gotIt to have filled result_string first; the label comes back bare, as the grades
        // return it for the normal cases checked here.
        return AppManager.result_string[i];
    }

    /**
     * Wraps a label as the grades do for the lowest band (1.1 degrees for the head); amber below
     * wraps the middle band and red the highest.
     */
    static String green(int i) {
        return "<font color=#3fd134>" + label(i) + "</font>";
    }

    static String amber(int i) {
        return "<font color=#fab529>" + label(i) + "</font>";
    }

    static String red(int i) {
        return "<font color=#d13434>" + label(i) + "</font>";
    }

    /**
     * Each offset sits well inside its band, so the English report lines can be compared exactly,
     * including the trailing space in the normal legs line.
     */
    @Test
    public void englishReportLinesNameTheLeaningPart() {
        ResultCalculation upright = pose();
        assertEquals("Head : no tilt or shift", upright.getHeadShift_pdf());
        assertEquals("Legs : no deformity ", upright.getFootState_pdf());
        assertEquals("Knees : no shifts", upright.getKneeShiftSide_pdf());

        // A +x move of lean(100, 25), about 46.6 px, reads as a significant left shift; a -x move
        // of 35 degrees reads as a serious right shift.
        assertEquals("Head : significantly tilted or shifted to left", pose(0, lean(100, 25), 0).getHeadShift_pdf());
        assertEquals("Head : seriously tilted or shifted to right", pose(0, -lean(100, 35), 0).getHeadShift_pdf());
        assertEquals("Shoulder : slightly tilted to left", pose(2, 0, lean(80, 15)).getShoulderTilt_pdf());
        ResultCalculation hips = pose(4, 0, lean(40, 35));
        assertEquals("Hips : seriously tilted or shifted to right", hips.getHipsShift_pdf());
        assertEquals("Hips : seriously tilt right", hips.getHipsTilt_pdf());
        assertEquals("Hips : slightly tilt left", pose(4, 0, -lean(40, 15)).getHipsTilt_pdf());
        assertEquals("Knees : significantly tilt right", pose(7, 0, -lean(40, 25)).getKneeTilt_pdf());
        assertEquals("Knees : slightly tilt left", pose(7, 0, lean(40, 15)).getKneeTilt_pdf());
        // A 15 px move of slot 6 gives Genu Valgum in +x and Genu Varum in -x, while the same +x
        // move on slot 7 gives Varum, so the same dx reads oppositely on the two knees.
        assertEquals("Legs : Genu Valgum detected", pose(6, 15, 0).getFootState_pdf());
        assertEquals("Legs : Genu Varum detected", pose(6, -15, 0).getFootState_pdf());
        assertEquals("Legs : Genu Varum detected", pose(7, 15, 0).getFootState_pdf());

        // Side lines move one side marker along x; the offset uses a 200 px segment for slot 11
        // and a 100 px segment for the others.
        assertEquals("Head : slightly shifts Forward", pose(10, lean(100, 15), 0).getHeadShiftSide_pdf());
        assertEquals("Shoulder : slightly shift Backward", pose(11, -lean(200, 15), 0).getShoulderShiftSide_pdf());
        assertEquals("Scapula : Round Shoulder or T-spine Detected", pose(12, -lean(100, 25), 0).getBackShiftSide_pdf());
        assertEquals("Lumbar : significantly shifted Forward", pose(13, lean(100, 25), 0).getHipShiftSide_pdf());
        assertEquals("Knees : seriously shifted Forward", pose(14, lean(100, 35), 0).getKneeShiftSide_pdf());
    }

    /**
     * The values sit 0.1 degree either side of 1, 4 and 9 degrees: 0.9 is normal, 1.1 and 3.9 are
     * green, 4.1 is amber and 9.1 is red. The -x moves use labels 4-6 in place of 1-3.
     */
    @Test
    public void headGradesFollowTheOneFourNineDegreeBands() {
        assertEquals(label(0), pose(0, lean(100, 0.9), 0).getHeadShift());
        assertEquals(green(1), pose(0, lean(100, 1.1), 0).getHeadShift());
        assertEquals(green(1), pose(0, lean(100, 3.9), 0).getHeadShift());
        assertEquals(amber(2), pose(0, lean(100, 4.1), 0).getHeadShift());
        assertEquals(red(3), pose(0, lean(100, 9.1), 0).getHeadShift());
        assertEquals(green(4), pose(0, -lean(100, 1.1), 0).getHeadShift());
        assertEquals(amber(5), pose(0, -lean(100, 8.9), 0).getHeadShift());
        assertEquals(red(6), pose(0, -lean(100, 9.1), 0).getHeadShift());
        // head on the neck point: no angle, so no grade
        assertEquals(label(0), pose(0, 0, 100).getHeadShift());
    }

    @Test
    public void shoulderAndHipGradesFollowTheOneFiveTenDegreeBands() {
        // Shoulder tilt tilts the 80 px span between slots 1 and 2. Lowering slot 2 grades with
        // labels 11-13 and raising it with labels 8-10, banded at 1, 5 and 10 degrees.
        assertEquals(label(7), pose(2, 0, lean(80, 0.9)).getShoulderTilt());
        assertEquals(green(11), pose(2, 0, lean(80, 1.1)).getShoulderTilt());
        assertEquals(amber(12), pose(2, 0, lean(80, 5.1)).getShoulderTilt());
        assertEquals(red(13), pose(2, 0, lean(80, 10.1)).getShoulderTilt());
        assertEquals(green(8), pose(2, 0, -lean(80, 1.1)).getShoulderTilt());
        assertEquals(red(10), pose(2, 0, -lean(80, 10.1)).getShoulderTilt());

        // The hip span between slots 4 and 5 is 40 px. Hip shift uses labels 14-20 on the same 1,
        // 5 and 10 degree bands.
        assertEquals(label(14), pose(4, 0, lean(40, 0.9)).getHipsShift());
        assertEquals(green(15), pose(4, 0, lean(40, 1.1)).getHipsShift());
        assertEquals(amber(16), pose(4, 0, lean(40, 5.1)).getHipsShift());
        assertEquals(red(20), pose(4, 0, -lean(40, 10.1)).getHipsShift());

        // Hip tilt is a separate composed text: 9.9 degrees still reads as not tilted, and 35.5
        // and 15.5 degrees are shown as whole degrees, 35 and 15, with the side and band written
        // into the text.
        assertEquals("Hip is not tilted", pose(4, 0, lean(40, 9.9)).getHipsTilt());
        assertEquals("<font color=#d13434>Hip Tilt :  Right seriously by 35 degrees</font>",
                pose(4, 0, lean(40, 35.5)).getHipsTilt());
        assertEquals("<font color=#3fd134>Hip Tilt :  Left slightly by 15 degrees</font>",
                pose(4, 0, -lean(40, 15.5)).getHipsTilt());
    }

    @Test
    public void kneeAndLegGradesCheckTheThighsBeforeTheLowerLegs() {
        // Knee tilt tilts the 40 px span between slots 6 and 7 and uses labels 35-41. At 0.9
        // degrees it is normal and at 1.1 green, while raising slot 7 by 5.1 or 10.1 degrees gives
        // amber 40 or red 41.
        assertEquals(label(35), pose(7, 0, lean(40, 0.9)).getKneeTilt());
        assertEquals(green(36), pose(7, 0, lean(40, 1.1)).getKneeTilt());
        assertEquals(amber(40), pose(7, 0, -lean(40, 5.1)).getKneeTilt());
        assertEquals(red(41), pose(7, 0, -lean(40, 10.1)).getKneeTilt());

        // Leg grades move one leg marker along x over a 100 px segment. Slot 6 at 17 degrees is
        // still normal but at 18 gives amber label 22, and slot 7 at 23 gives it red. Foot slots 8
        // and 9 give label 23, green at 2 degrees and red at 10.
        assertEquals(label(21), pose(6, lean(100, 17), 0).getFootState());
        assertEquals(amber(22), pose(6, lean(100, 18), 0).getFootState());
        assertEquals(red(22), pose(7, -lean(100, 23), 0).getFootState());
        assertEquals(green(23), pose(8, lean(100, 2), 0).getFootState());
        assertEquals(red(23), pose(9, -lean(100, 10), 0).getFootState());
        // a thigh past its band is reported, not the lower leg below it
        assertEquals(amber(22), pose(6, lean(100, 18), 0, 8, lean(100, 30), 0).getFootState());
    }

    @Test
    public void sideGradesUseTheirOwnSegmentsAndBands() {
        // Side head uses labels 24-30: 0.9 degrees is normal, +1.1 gives green 28 and -9.1 gives
        // red 27.
        assertEquals(label(24), pose(10, lean(100, 0.9), 0).getHeadShiftSide());
        assertEquals(green(28), pose(10, lean(100, 1.1), 0).getHeadShiftSide());
        assertEquals(red(27), pose(10, -lean(100, 9.1), 0).getHeadShiftSide());

        // the back leans forward from 5 degrees but backward only from 10
        assertEquals(green(32), pose(12, lean(100, 7), 0).getBackShiftSide());
        assertEquals(label(31), pose(12, -lean(100, 7), 0).getBackShiftSide());
        // A backward lean of 25 degrees gives amber label 49, the last entry of result_string.
        assertEquals(amber(49), pose(12, -lean(100, 25), 0).getBackShiftSide());

        // The forward shoulder grade is compared with a literal text in a green tag rather than
        // with a result_string label.
        assertEquals("<font color=#3fd134>肩膊:肩膊前傾</font>", pose(11, lean(200, 15), 0).getShoulderShiftSide());
        assertEquals(green(34), pose(13, -lean(100, 15), 0).getHipShiftSide());

        // the whole body line, ear to foot
        assertEquals(green(43), pose(10, lean(500, 2), 0).getKneeShiftSide());
        assertEquals(red(48), pose(10, -lean(500, 11), 0).getKneeShiftSide());
        // A 30-degree move of knee slot 14 alone still reads as normal label 42 for this grade.
        assertEquals(label(42), pose(14, lean(100, 30), 0).getKneeShiftSide());
    }
}
