/*
 * Runs the app's first screen. It loads two typefaces into static AppManager fields and applies
 * the language saved under the "lang" preference, defaulting to "zh", to the default locale and to
 * the resources. It then shows a disclaimer, a reminder and one random health message. Pressing
 * the button calls initializeString, which fills AppManager's result tables in both the current
 * and the other language, then opens MainActivity and closes this screen. chin and eng save a new
 * language and restart this activity so that onCreate applies it. languageToLoad must be set by
 * onCreate before initializeString, chin or eng run.
 */
package hk.edu.zenrivo.posturedetection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

public class SplashScreen extends Activity
{
    /**
     * Size 10 must match the ten health_message strings filled below; the random pick is bounded
     * by its length.
     */
    String[] healthMessages = new String[10];
    /**
     * An unseeded generator, so each new instance of this activity, including each restart after a
     * language change, can pick a different message.
     */
    Random random = new Random();
    /**
     * Holds the preferences file named "lang", which stores one string under the key "lang".
     */
    SharedPreferences lang;
    /**
     * Read once in onCreate. Only "zh" and "en" are written by chin and eng. initializeString
     * treats any value other than "en" as Chinese, and chin and eng do nothing for a value other
     * than "en" or "zh".
     */
    String languageToLoad;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Stored in static AppManager fields, so they outlive this activity. Only tf is applied in
        // this file.
        AppManager.tf2 = Typeface.createFromAsset(getAssets(),
                "MuseoSans_500.otf");
        AppManager.tf = Typeface.createFromAsset(getAssets(),
                "Roboto-Light.ttf");
        // check language settings
        lang = getSharedPreferences("lang", Context.MODE_PRIVATE);
        // With no saved choice the default is "zh", so a first launch shows Chinese text.
        languageToLoad = lang.getString("lang", "zh");
        // The locale must be applied before any getString call below; otherwise the texts would
        // come from the previous configuration. Locale.setDefault also changes the process-wide
        // default locale.
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);

        //initialize health reminder messages
        int i = 0;
        // Fills indices 0 to 9 in key order; i ends at 10, which equals the array length.
        healthMessages[i++] = getString(R.string.health_message0);
        healthMessages[i++] = getString(R.string.health_message1);
        healthMessages[i++] = getString(R.string.health_message2);
        healthMessages[i++] = getString(R.string.health_message3);
        healthMessages[i++] = getString(R.string.health_message4);
        healthMessages[i++] = getString(R.string.health_message5);
        healthMessages[i++] = getString(R.string.health_message6);
        healthMessages[i++] = getString(R.string.health_message7);
        healthMessages[i++] = getString(R.string.health_message8);
        healthMessages[i++] = getString(R.string.health_message9);

        //show disclaimers
        TextView disc = (TextView) findViewById(R.id.disclaimer);
        // This is the same view that gets the click listener further down, which opens the
        // Disclaimer screen.
        disc.setText(getString(R.string.disclaimer));
        disc.setTypeface(AppManager.tf);
        //show reminder
        TextView rem = (TextView) findViewById(R.id.textView2);
        rem.setText(getString(R.string.reminder));
        rem.setTypeface(AppManager.tf);
        //show random health reminder
        TextView tv = (TextView) findViewById(R.id.textView1);
        // nextInt(length) returns 0..9, so every filled slot can be shown and none is out of range.
        tv.setText(healthMessages[random.nextInt(healthMessages.length)]);
        tv.setTypeface(AppManager.tf);

        // The only exit to MainActivity; the screen stays until this button is pressed.
        Button btn = (Button) findViewById(R.id.button1);
        btn.setText(getString(R.string.gotit));
        btn.setTypeface(AppManager.tf);
        // go to main page
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Whatever initializeString throws, the finally block still starts MainActivity
                // and finishes this screen, and the exception then leaves onClick.
                try {
                    // The result tables are filled only here, on the click, not in onCreate, so
                    // they use the language that is active when the user leaves.
                    initializeString();
                }
                finally
                {
                    Intent i = new Intent(SplashScreen.this,
                            MainActivity.class);
                    startActivity(i);
                    // Called right after startActivity so that the zoom animation applies to this
                    // transition.
                    overridePendingTransition(R.anim.zoomin,
                            R.anim.zoomoutout);
                    // Finishing removes the splash screen from the back stack, so Back from
                    // MainActivity does not return here.
                    finish(); // close the activity
                }

            }
        });
        // go to disclaimer info page
        TextView disclaimer = (TextView) findViewById(R.id.disclaimer);
        // This screen is not finished here, so returning from Disclaimer shows the splash screen
        // again.
        disclaimer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(SplashScreen.this,
                        Disclaimer.class);
                startActivity(i);
                overridePendingTransition(R.anim.zoomin,
                        R.anim.zoomoutout);
            }
        });
    }

    /**
     * Fills result_string with 50 texts in the current language and, only for English, fills
     * points_preview with ten image ids and points_preview_side with six. It then switches the
     * resources to the other language, fills result_string_difflang from the same 50 keys in the
     * same order, and switches back. Because the key order is shared, result_string[k] and
     * result_string_difflang[k] are translations of the same result.
     */
    public void initializeString()
    {
        // result strings in the current language
        int i=0;
        // The order fixes each index: 0 is front_head_normal, 7 is front_shoulder_normal, 14 is
        // front_hips_normal, 21 is front_knees_normal, 24 is side_head_normal, 35 is
        // front_knees_balance_normal, 42 is front_body_balance_normal and 49 is
        // side_shoulder_backward.
        AppManager.result_string[i++] = getString(R.string.front_head_normal);
        AppManager.result_string[i++] = getString(R.string.front_head_slightly_left);
        AppManager.result_string[i++] = getString(R.string.front_head_significantly_left);
        AppManager.result_string[i++] = getString(R.string.front_head_seriously_left);
        AppManager.result_string[i++] = getString(R.string.front_head_slightly_right);
        AppManager.result_string[i++] = getString(R.string.front_head_significantly_right);
        AppManager.result_string[i++] = getString(R.string.front_head_seriously_right);
        AppManager.result_string[i++] = getString(R.string.front_shoulder_normal);
        AppManager.result_string[i++] = getString(R.string.front_shoulder_slightly_left);
        AppManager.result_string[i++] = getString(R.string.front_shoulder_significantly_left);
        AppManager.result_string[i++] = getString(R.string.front_shoulder_seriously_left);
        AppManager.result_string[i++] = getString(R.string.front_shoulder_slightly_right);
        AppManager.result_string[i++] = getString(R.string.front_shoulder_significantly_right);
        AppManager.result_string[i++] = getString(R.string.front_shoulder_seriously_right);
        AppManager.result_string[i++] = getString(R.string.front_hips_normal);
        AppManager.result_string[i++] = getString(R.string.front_hips_slightly_left);
        AppManager.result_string[i++] = getString(R.string.front_hips_significantly_left);
        AppManager.result_string[i++] = getString(R.string.front_hips_seriously_left);
        AppManager.result_string[i++] = getString(R.string.front_hips_slightly_right);
        AppManager.result_string[i++] = getString(R.string.front_hips_significantly_right);
        AppManager.result_string[i++] = getString(R.string.front_hips_seriously_right);
        AppManager.result_string[i++] = getString(R.string.front_knees_normal);
        AppManager.result_string[i++] = getString(R.string.front_knees_inner);
        AppManager.result_string[i++] = getString(R.string.front_knees_outer);
        AppManager.result_string[i++] = getString(R.string.side_head_normal);
        AppManager.result_string[i++] = getString(R.string.side_head_slightly_forward);
        AppManager.result_string[i++] = getString(R.string.side_head_significantly_forward);
        AppManager.result_string[i++] = getString(R.string.side_head_seriously_forward);
        AppManager.result_string[i++] = getString(R.string.side_head_slightly_backward);
        AppManager.result_string[i++] = getString(R.string.side_head_significantly_backward);
        AppManager.result_string[i++] = getString(R.string.side_head_seriously_backward);
        AppManager.result_string[i++] = getString(R.string.side_shoulder_normal);
        AppManager.result_string[i++] = getString(R.string.side_shoulder_roundshoulder);
        AppManager.result_string[i++] = getString(R.string.side_hips_normal);
        AppManager.result_string[i++] = getString(R.string.side_hips_forward);
        AppManager.result_string[i++] = getString(R.string.front_knees_balance_normal);
        AppManager.result_string[i++] = getString(R.string.front_knees_balance_right_slight);
        AppManager.result_string[i++] = getString(R.string.front_knees_balance_right_significant);
        AppManager.result_string[i++] = getString(R.string.front_knees_balance_right_serious);
        AppManager.result_string[i++] = getString(R.string.front_knees_balance_left_slight);
        AppManager.result_string[i++] = getString(R.string.front_knees_balance_left_significant);
        AppManager.result_string[i++] = getString(R.string.front_knees_balance_left_serious);
        AppManager.result_string[i++] = getString(R.string.front_body_balance_normal);
        AppManager.result_string[i++] = getString(R.string.front_body_balance_right_slight);
        AppManager.result_string[i++] = getString(R.string.front_body_balance_right_significant);
        AppManager.result_string[i++] = getString(R.string.front_body_balance_right_serious);
        AppManager.result_string[i++] = getString(R.string.front_body_balance_left_slight);
        AppManager.result_string[i++] = getString(R.string.front_body_balance_left_significant);
        AppManager.result_string[i++] = getString(R.string.front_body_balance_left_serious);
        AppManager.result_string[i++] = getString(R.string.side_shoulder_backward);


        // show point_preview
        i=0;
        // When the language is not "en", neither preview array is written here, so both keep
        // whatever they already held.
        if(languageToLoad.equals("en"))
        {
            // The order is not numeric: slot 0 holds point_2s and slot 3 holds point_1s. drags
            // shows points_preview[i] for the i-th view in PointsLocating.points, so this order
            // pairs each front point with its preview.
            AppManager.points_preview[i++] = R.drawable.point_2s_eng;
            AppManager.points_preview[i++] = R.drawable.point_3s_eng;
            AppManager.points_preview[i++] = R.drawable.point_4s_eng;
            AppManager.points_preview[i++] = R.drawable.point_1s_eng;
            AppManager.points_preview[i++] = R.drawable.point_5s_eng;
            AppManager.points_preview[i++] = R.drawable.point_6s_eng;
            AppManager.points_preview[i++] = R.drawable.point_7s_eng;
            AppManager.points_preview[i++] = R.drawable.point_8s_eng;
            AppManager.points_preview[i++] = R.drawable.point_9s_eng;
            AppManager.points_preview[i++] = R.drawable.point_10s_eng;
            // i is reset because the side array starts at index 0; its six entries match the six
            // points that dragsSide looks up.
            i=0;
            AppManager.points_preview_side[i++] = R.drawable.ear_eng;
            AppManager.points_preview_side[i++] = R.drawable.shoulder_eng;
            AppManager.points_preview_side[i++] = R.drawable.middleback_eng;
            AppManager.points_preview_side[i++] = R.drawable.hip_eng;
            AppManager.points_preview_side[i++] = R.drawable.knee_eng;
            AppManager.points_preview_side[i++] = R.drawable.foot_eng;
        }

        // initialize the strings in the other language
        Locale locale = new Locale("en");
        if (languageToLoad.equals("en") )
        {
            locale = new Locale("zh");
        }
        // The getString calls below read from this updated configuration, so they return the other
        // language's texts.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config, null);

        i=0;
        // Same keys in the same order as result_string above; a change to one table must be made
        // to the other as well, or indices stop pairing.
        AppManager.result_string_difflang[i++] = getString(R.string.front_head_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.front_head_slightly_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_head_significantly_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_head_seriously_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_head_slightly_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_head_significantly_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_head_seriously_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_shoulder_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.front_shoulder_slightly_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_shoulder_significantly_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_shoulder_seriously_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_shoulder_slightly_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_shoulder_significantly_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_shoulder_seriously_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_hips_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.front_hips_slightly_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_hips_significantly_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_hips_seriously_left);
        AppManager.result_string_difflang[i++] = getString(R.string.front_hips_slightly_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_hips_significantly_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_hips_seriously_right);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_inner);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_outer);
        AppManager.result_string_difflang[i++] = getString(R.string.side_head_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.side_head_slightly_forward);
        AppManager.result_string_difflang[i++] = getString(R.string.side_head_significantly_forward);
        AppManager.result_string_difflang[i++] = getString(R.string.side_head_seriously_forward);
        AppManager.result_string_difflang[i++] = getString(R.string.side_head_slightly_backward);
        AppManager.result_string_difflang[i++] = getString(R.string.side_head_significantly_backward);
        AppManager.result_string_difflang[i++] = getString(R.string.side_head_seriously_backward);
        AppManager.result_string_difflang[i++] = getString(R.string.side_shoulder_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.side_shoulder_roundshoulder);
        AppManager.result_string_difflang[i++] = getString(R.string.side_hips_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.side_hips_forward);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_balance_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_balance_right_slight);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_balance_right_significant);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_balance_right_serious);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_balance_left_slight);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_balance_left_significant);
        AppManager.result_string_difflang[i++] = getString(R.string.front_knees_balance_left_serious);
        AppManager.result_string_difflang[i++] = getString(R.string.front_body_balance_normal);
        AppManager.result_string_difflang[i++] = getString(R.string.front_body_balance_right_slight);
        AppManager.result_string_difflang[i++] = getString(R.string.front_body_balance_right_significant);
        AppManager.result_string_difflang[i++] = getString(R.string.front_body_balance_right_serious);
        AppManager.result_string_difflang[i++] = getString(R.string.front_body_balance_left_slight);
        AppManager.result_string_difflang[i++] = getString(R.string.front_body_balance_left_significant);
        AppManager.result_string_difflang[i++] = getString(R.string.front_body_balance_left_serious);
        AppManager.result_string_difflang[i++] = getString(R.string.side_shoulder_backward);

        // set back to original language
        locale = new Locale("zh");
        if(languageToLoad.equals("en"))
            locale = new Locale("en");
        // Without this step the resources would keep the other language after the method returns.
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(
                config, null);
    }
    // Select Chinese
    public void chin(View view)
    {
        if(languageToLoad.equals("en"))
        {
            SharedPreferences settings = getSharedPreferences("lang", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("lang", "zh");
            // commit writes synchronously, so the value is stored before the restarted instance
            // reads it in onCreate.
            editor.commit();
            Intent i = new Intent(SplashScreen.this,
                    SplashScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            overridePendingTransition(R.anim.zoomin,
                    R.anim.zoomout);
            finish();
        }
    }
    // Select English
    public void eng(View view)
    {
        if(languageToLoad.equals("zh"))
        {
            SharedPreferences settings = getSharedPreferences("lang", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("lang", "en");
            editor.commit();
            Intent i = new Intent(SplashScreen.this,
                    SplashScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Here finish is called before startActivity, the reverse of chin; in both cases this
            // instance ends and a fresh one reads the new value.
            finish();
            startActivity(i);
            overridePendingTransition(R.anim.zoomin,
                    R.anim.zoomout);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
