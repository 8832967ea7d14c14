/*
 * Robolectric tests of the photo flow from PictureTook through PointsLocating and
 * PointsLocatingSide to Result. prepare installs a content provider under the MediaStore
 * authority, points external storage at the parent of the Pictures folder, passes the splash and
 * main page, and clears both photo flags, so each test starts with no photos. camera plays the
 * camera app by writing a 1200x1600 JPEG to the requested output Uri. The tests then check
 * cropping, the rule that both photos are needed, marker dragging and panning through AppManager's
 * static fields, and the return to the main page when PostureCheckImages can't be written.
 */
package hk.edu.zenrivo.posturedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {

    /** The device's media scanner: Android asks it for the Uri of a file:// capture target. */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any call by returning a file Uri for the given path under EXTRA_STREAM; the
         * method name is ignored.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * The remaining operations aren't used by the flow and return null or zero.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void startFresh() {
        prepare();
    }

    /** A device with a media scanner and storage, and the app past its splash and main page. */
    static void prepare() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // On a device the public Pictures folder lies in the external storage directory.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Passes the splash screen; MainActivity is then built so the screen size is in AppManager
        // before PictureTook crops to it.
        SplashScreenTest.gotIt();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the intents those screens started, so a test's first getNextStartedActivity sees
        // only its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Reset because AppManager's static fields outlive each test.
        AppManager.front_took = false;
        AppManager.side_took = false;
    }

    /** Plays the camera app: writes a portrait JPEG where PictureTook asked. */
    static Intent camera(PictureTook took, int button) throws IOException {
        // The click must start an image-capture intent; its EXTRA_OUTPUT names the file
        // PictureTook will read.
        took.findViewById(button).performClick();
        Intent camera = shadowOf(took).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Written at the Uri's path, so the output must be a file Uri; the portrait size makes the
        // crop act on a picture taller than wide.
        ImageIO.write(new BufferedImage(1200, 1600, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        return camera;
    }

    /** The camera app's photo, returned OK. */
    static void capture(PictureTook took, int button) throws IOException {
        // Passes back the capture intent it started with RESULT_OK, so the result reaches the
        // request that started it.
        shadowOf(took).receiveResult(camera(took, button), Activity.RESULT_OK, new Intent());
    }

    /**
     * Storage that can't be written, e.g. no permission: PostureCheckImages can't be made, since a
     * link to nowhere stands in its place.
     */
    static void noPicturesFolder() throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "PostureCheckImages");
        // Moves the existing folder aside first; renameTo fails, stopping the test, if the folder
        // was never made.
        assertTrue(folder.renameTo(new File(folder.getPath() + ".old")));
        // The link points at a path that is never created, so the folder's name is taken but leads
        // nowhere.
        Files.createSymbolicLink(folder.toPath(), new File(folder.getPath() + ".gone").toPath());
    }

    /** The screen went back to the main page alone, as when its picture can't be saved. */
    static void backToMainOnly(Activity screen) {
        // next asserts that MainActivity was started; the null check shows that nothing else
        // followed.
        next(screen, MainActivity.class);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    static PictureTook bothPhotos() throws IOException {
        PictureTook took = Robolectric.buildActivity(PictureTook.class).setup().get();
        // Front then side, each returned OK, leaving both photo flags set.
        capture(took, R.id.frontcam);
        capture(took, R.id.sidecam);
        return took;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Focus is given after setup, as on a device, so any work tied to gaining focus runs
        // before the test reads the screen.
        return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
    }

    static PointsLocating frontPoints() throws IOException {
        PictureTook took = bothPhotos();
        // With both photos taken, next must open PointsLocating.
        took.findViewById(R.id.next).performClick();
        return next(took, PointsLocating.class);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Dispatched straight to the view, so its touch listener receives the coordinates given
        // here.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // DOWN records the start and one MOVE carries the whole displacement, e.g. (100, 100) to
        // (130, 80) moves by 30, -20.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static float[][] positions(Button[] points, int count) {
        float[][] xy = new float[count][];
        for (int i = 0; i < count; i++) {
            // Copies the current coordinates so later moves can be compared against them.
            xy[i] = new float[] { points[i].getX(), points[i].getY() };
        }
        return xy;
    }

    static void assertPositions(float[][] expected, Button[] points, float dx, float dy) {
        for (int i = 0; i < expected.length; i++) {
            // Each marker must sit at its recorded place shifted by (dx, dy), within 0.01 pixel.
            assertEquals(expected[i][0] + dx, points[i].getX(), 0.01);
            assertEquals(expected[i][1] + dy, points[i].getY(), 0.01);
        }
    }

    static void assertSaved(String name, String path) {
        File picture = new File(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "PostureCheckImages"), name);
        // The file must exist under Pictures/PostureCheckImages, and the recorded path must name
        // that same file.
        assertTrue(picture.getPath(), picture.isFile());
        assertEquals(picture.getAbsolutePath(), new File(path).getAbsolutePath());
    }

    @Test
    public void capturesAreCroppedToTheScreenAndNextNeedsBoth() throws IOException {
        ActivityController<PictureTook> controller = Robolectric.buildActivity(PictureTook.class).setup();
        PictureTook took = controller.get();
        took.findViewById(R.id.frontcam).performClick();
        shadowOf(took).receiveResult(shadowOf(took).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(took.getString(R.string.piccancel), ShadowToast.getTextOfLatestToast());
        assertFalse(AppManager.front_took);

        capture(took, R.id.frontcam);
        assertTrue(AppManager.front_took);
        assertTrue(new File(AppManager.front_picture).isFile());
        assertEquals(15, AppManager.front_time_stamp.length());
        Bitmap shown = ((BitmapDrawable) took.findViewById(R.id.frontcam).getBackground()).getBitmap();
        assertEquals((int) AppManager.width_whole, shown.getWidth());
        assertEquals((int) AppManager.height_whole, shown.getHeight());
        // the centre of the scaled photo: as much cut off left as right
        Bitmap scaled = shadowOf(shown).getCreatedFromBitmap();
        assertTrue(scaled.getWidth() > shown.getWidth());
        assertEquals((scaled.getWidth() - shown.getWidth()) / 2, shadowOf(shown).getCreatedFromX());

        // The side photo is still missing, so next is refused.
        took.findViewById(R.id.next).performClick();
        assertEquals(took.getString(R.string.picture_took), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(took).getNextStartedActivity());

        // The camera app outlives the screen: the side photo comes back to a recreated one.
        camera(took, R.id.sidecam);
        took = controller.recreate().get();
        // The result goes straight to the recreated screen under request code 100 with an intent
        // carrying no data; side_took being set shows the side photo is found anyway.
        took.onActivityResult(100, Activity.RESULT_OK, new Intent());
        assertTrue(AppManager.side_took);
        assertTrue(new File(AppManager.side_picture).isFile());
        assertEquals(15, AppManager.side_time_stamp.length());
        shown = ((BitmapDrawable) took.findViewById(R.id.sidecam).getBackground()).getBitmap();
        assertEquals((int) AppManager.height_whole, shown.getHeight());
        took.findViewById(R.id.next).performClick();
        PointsLocating front = next(took, PointsLocating.class);
        // Entering PointsLocating leaves both scaled bitmaps in AppManager.
        assertNotNull(AppManager.bitmap_front);
        assertNotNull(AppManager.bitmap_side);

        // Result's back button ends the test: the next one again needs both new photos.
        front.next(null);
        PointsLocatingSide side = next(front, PointsLocatingSide.class);
        side.next(null);
        Result result = next(side, Result.class);
        result.back(null);
        next(result, MainActivity.class);
        // Reset so the next toast read comes from this PictureTook, not an earlier screen.
        ShadowToast.reset();
        took = Robolectric.buildActivity(PictureTook.class).setup().get();
        capture(took, R.id.frontcam);
        // Only the front photo again: the side flag from before Result no longer counts.
        took.findViewById(R.id.next).performClick();
        assertEquals(took.getString(R.string.picture_took), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(took).getNextStartedActivity());

        // no folder for the photo: a toast, and no camera
        noPicturesFolder();
        took.findViewById(R.id.sidecam).performClick();
        assertEquals(took.getString(R.string.piccancel), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(took).getNextStartedActivity());
    }

    /**
     * Drags marker 0 to (x, y) with its hint shown meanwhile, then pans the photo at 1x (nothing
     * moves) and zoomed (the markers travel with it), and zooms out. Returns the placed markers.
     */
    static float[][] dragAndPan(Activity screen, Button[] points, int count, View hint, Runnable scaleup,
            Runnable scaledown) {
        // Marker 0 is dragged from its own origin and must end centred on the MOVE point, e.g. at
        // 120 minus half its width.
        Button marker = points[0];
        touch(marker, MotionEvent.ACTION_DOWN, 0, 0);
        // The hint shows only while a finger is down on the marker.
        assertEquals(View.VISIBLE, hint.getVisibility());
        touch(marker, MotionEvent.ACTION_MOVE, 120, 50);
        touch(marker, MotionEvent.ACTION_UP, 120, 50);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        assertEquals(120 - marker.getWidth() / 2, marker.getX(), 0.01);
        assertEquals(50 - marker.getHeight() / 2, marker.getY(), 0.01);
        float[][] start = positions(points, count);

        View photo = screen.findViewById(R.id.imageView1);
        drag(photo, 100, 100, 130, 80);
        assertPositions(start, points, 0, 0);

        scaleup.run();
        // the notification shade opened and closed while zoomed
        screen.onWindowFocusChanged(false);
        screen.onWindowFocusChanged(true);
        // Read after zooming and the focus change, so the pan is measured from the zoomed layout.
        float[][] zoomed = positions(points, count);
        drag(photo, 100, 100, 130, 80);
        assertPositions(zoomed, points, 30, -20);
        assertEquals(30, photo.getX(), 0.01);
        scaledown.run();
        // Zooming out must return every marker and the photo to their 1x places, undoing both the
        // zoom and the pan.
        assertPositions(start, points, 0, 0);
        assertEquals(0, photo.getX(), 0.01);
        return start;
    }

    @Test
    public void frontMarkersDragZoomPanAndSave() throws IOException {
        final PointsLocating screen = frontPoints();
        float[][] start = dragAndPan(screen, PointsLocating.points, 10, PointsLocating.hint,
                () -> screen.scaleup(null), () -> screen.scaledown(null));

        // Zoomed and panned again, then next: the markers must still be recorded at their 1x
        // places, so next brings them back to 1x before reading them.
        screen.scaleup(null);
        drag(screen.findViewById(R.id.imageView1), 100, 100, 90, 120);
        screen.next(null);
        assertPositions(start, PointsLocating.points, 0, 0);
        for (int i = 0; i < 10; i++) {
            // front_point_x and front_point_y hold the 1x marker positions, one entry per marker.
            assertEquals(start[i][0], AppManager.front_point_x[i], 0.01);
            assertEquals(start[i][1], AppManager.front_point_y[i], 0.01);
        }
        // The edited front photo is saved as IMG_ followed by the front time stamp.
        assertSaved("IMG_" + AppManager.front_time_stamp + ".jpg", AppManager.front_picture_edt);
        next(screen, PointsLocatingSide.class);

        // With the folder unwritable, a second next can't save the picture and returns only to the
        // main page.
        noPicturesFolder();
        screen.next(null);
        backToMainOnly(screen);
    }

    @Test
    public void sideMarkersDragZoomPanAndSave() throws IOException {
        PointsLocating front = frontPoints();
        front.next(null);
        final PointsLocatingSide screen = next(front, PointsLocatingSide.class);
        float[][] start = dragAndPan(screen, PointsLocatingSide.points, 6, PointsLocatingSide.hint,
                () -> screen.scaleup(null), () -> screen.scaledown(null));

        // Pressed at 1x, since dragAndPan ended zoomed out.
        screen.next(null);
        for (int i = 0; i < 6; i++) {
            assertEquals(start[i][0], AppManager.side_point_x[i], 0.01);
            assertEquals(start[i][1], AppManager.side_point_y[i], 0.01);
        }
        assertSaved("IMG_" + AppManager.side_time_stamp + ".jpg", AppManager.side_picture_edt);
        // A saved side photo leads on to Result.
        assertEquals(Result.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        noPicturesFolder();
        screen.next(null);
        backToMainOnly(screen);
    }
}
