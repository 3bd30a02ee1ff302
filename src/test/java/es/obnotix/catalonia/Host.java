/*
 * Test helpers used by all the test classes. Host gives the Robolectric application, the app key
 * from resources, and an ApiServer serving stubs/complexes.json. launch runs inicio through setup,
 * that is create, start and resume. waitForMain lets tests wait on background network calls by
 * alternating main-looper idling with short sleeps. shown flattens the current screen into text
 * for assertions.
 */
package es.obnotix.catalonia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for the tests and the start example: the replacement API server at the app's
 * base URL, launching inicio under Robolectric, waiting for it to open main, reading a screen.
 */
public class Host {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static String appKey() {
        return context().getString(R.string.api_key_app);
    }

    static ApiServer startServer(String apiKey) throws IOException {
        // The server listens on the port named in the app's api_base_url, so requests the app
        // sends to that URL reach it.
        int port = Uri.parse(context().getString(R.string.api_base_url)).getPort();
        return new ApiServer(port, apiKey, "stubs/complexes.json");
    }

    static inicio launch(Intent intent) {
        return Robolectric.buildActivity(inicio.class, intent).setup().get();
    }

    static Intent waitForMain(Activity activity) throws InterruptedException {
        // Allows up to 400 rounds of 25 ms, about 10 s. Each round first runs queued main-looper
        // work, such as the onResponse callbacks WebServices posts there, then checks for a
        // started activity.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a later call yields the
            // next started activity or null.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("main was not started");
    }

    static View content(Activity activity) {
        // Child 0 of android.R.id.content is the view that was passed to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The texts that an activity's screen shows, joined with "|". */
    static String shown(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(content(activity), texts);
        return String.join("|", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ListView) {
            for (int i = 0; i < ((ListView) view).getCount(); i++) {
                texts.add(String.valueOf(((ListView) view).getItemAtPosition(i)));
            }
        } else if (view instanceof ViewGroup) {
            // A ProgressBar matches no branch and adds nothing. Example: a vertical layout of name
            // text, progress bar and loading text yields "name|loading".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
