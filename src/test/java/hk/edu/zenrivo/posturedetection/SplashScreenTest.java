/*
 * Checks the splash screen, its language choice and its disclaimer link, and supplies launch,
 * gotIt and resource helpers that other tests reuse. Expected texts come from the app's string
 * resources resolved in a chosen locale, so the assertions follow the resource files rather than
 * copies of their texts. Tapping got it fills AppManager.result_string in the current language and
 * result_string_difflang in the other. The language is kept in the lang shared preferences, which
 * eng and chin write before restarting the splash.
 */
package hk.edu.zenrivo.posturedetection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** The result labels in SplashScreen.initializeString order. */
    static final String[] LABELS = ("front_head_normal front_head_slightly_left front_head_significantly_left "
            + "front_head_seriously_left front_head_slightly_right front_head_significantly_right "
            + "front_head_seriously_right front_shoulder_normal front_shoulder_slightly_left "
            + "front_shoulder_significantly_left front_shoulder_seriously_left front_shoulder_slightly_right "
            + "front_shoulder_significantly_right front_shoulder_seriously_right front_hips_normal "
            + "front_hips_slightly_left front_hips_significantly_left front_hips_seriously_left "
            + "front_hips_slightly_right front_hips_significantly_right front_hips_seriously_right "
            + "front_knees_normal front_knees_inner front_knees_outer side_head_normal side_head_slightly_forward "
            + "side_head_significantly_forward side_head_seriously_forward side_head_slightly_backward "
            + "side_head_significantly_backward side_head_seriously_backward side_shoulder_normal "
            + "side_shoulder_roundshoulder side_hips_normal side_hips_forward front_knees_balance_normal "
            + "front_knees_balance_right_slight front_knees_balance_right_significant "
            + "front_knees_balance_right_serious front_knees_balance_left_slight "
            + "front_knees_balance_left_significant front_knees_balance_left_serious front_body_balance_normal "
            + "front_body_balance_right_slight front_body_balance_right_significant "
            + "front_body_balance_right_serious front_body_balance_left_slight "
            + "front_body_balance_left_significant front_body_balance_left_serious side_shoulder_backward")
            .split(" ");

    static Context in(String language) {
        // The configuration carries only this locale, so resource lookups through the returned
        // context resolve in that language.
        Configuration config = new Configuration();
        config.setLocale(new Locale(language));
        return RuntimeEnvironment.getApplication().createConfigurationContext(config);
    }

    static String[] strings(String language, String... names) {
        Context context = in(language);
        String[] texts = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each name is looked up as a string resource of the app package. A name with no
            // resource gets id 0, and getString then throws.
            texts[i] = context.getString(context.getResources().getIdentifier(names[i], "string",
                    context.getPackageName()));
        }
        return texts;
    }

    static List<String> healthMessages(String language) {
        // The splash picks among health_message0 to health_message9, so the shown text is checked
        // for membership rather than against one exact message.
        String[] names = new String[10];
        for (int i = 0; i < 10; i++) {
            names[i] = "health_message" + i;
        }
        return Arrays.asList(strings(language, names));
    }

    /** Starts the app as Android does, from the manifest's launcher entry. */
    static SplashScreen launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Checking the launcher component first makes the test fail if the manifest's launcher
        // entry is not SplashScreen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    /** Starts the app and taps "got it", which fills the result strings. */
    static void gotIt() {
        // Other tests call this first, so result_string is filled before they read labels.
        launch().findViewById(R.id.button1).performClick();
    }

    @Test
    public void splashShowsAChineseHealthMessageAndGotItFillsBothLanguages() {
        // With no language saved, the splash shows one of the Chinese health messages.
        SplashScreen splash = launch();
        String message = ((TextView) splash.findViewById(R.id.textView1)).getText().toString();
        assertTrue(message, healthMessages("zh").contains(message));

        splash.findViewById(R.id.button1).performClick();
        // Got it fills result_string with the 50 labels in Chinese and result_string_difflang with
        // them in English, then opens MainActivity and finishes the splash.
        assertArrayEquals(strings("zh", LABELS), AppManager.result_string);
        assertArrayEquals(strings("en", LABELS), AppManager.result_string_difflang);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void languageButtonsStoreTheChoiceAndRestartTheSplash() {
        SplashScreen splash = launch();
        // eng saves en under key lang in the lang preferences and restarts the splash; that intent
        // is built below to see the choice take effect.
        splash.eng(null);
        assertEquals("en", splash.getSharedPreferences("lang", 0).getString("lang", null));
        Intent restart = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());

        SplashScreen english = Robolectric.buildActivity(SplashScreen.class, restart).setup().get();
        String message = ((TextView) english.findViewById(R.id.textView1)).getText().toString();
        assertTrue(message, healthMessages("en").contains(message));
        // After the switch the two arrays trade places: result_string is English and
        // result_string_difflang is Chinese.
        english.findViewById(R.id.button1).performClick();
        assertArrayEquals(strings("en", LABELS), AppManager.result_string);
        assertArrayEquals(strings("zh", LABELS), AppManager.result_string_difflang);

        // chin saves zh and restarts the splash the same way.
        english.chin(null);
        assertEquals("zh", english.getSharedPreferences("lang", 0).getString("lang", null));
        assertEquals(SplashScreen.class.getName(),
                shadowOf(english).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disclaimerTextOpensTheDisclaimerPage() {
        SplashScreen splash = launch();
        // The disclaimer view opens the Disclaimer activity, which is built from the intent it
        // started and shows the full disclaimer in Chinese, the language used when none is saved.
        splash.findViewById(R.id.disclaimer).performClick();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Disclaimer.class.getName(), opened.getComponent().getClassName());

        Disclaimer page = Robolectric.buildActivity(Disclaimer.class, opened).setup().get();
        assertEquals(strings("zh", "disclaimer_full")[0],
                ((TextView) page.findViewById(R.id.text)).getText().toString());
    }
}
