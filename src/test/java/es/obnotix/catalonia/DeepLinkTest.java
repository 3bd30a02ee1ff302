/*
 * Checks that a complex id from a link reaches main. Each test runs the replacement API server
 * with the app key and launches inicio with a VIEW intent. It then waits for main to start and
 * reads ID_COMPLEX_BRANCH from the JSON in main's bundle extra. With no link the value must be "",
 * and a new intent delivered to an already started activity must replace the id from the first
 * link.
 */
package es.obnotix.catalonia;

import static es.obnotix.catalonia.Host.waitForMain;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import apiserver.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer(Host.appKey());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent link(String idComplex) {
        // The complex id is carried only as the id_complex query parameter of the link's uri.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("catalonia://open?id_complex=" + idComplex));
    }

    private static String complexOfMain(inicio activity) throws Exception {
        return new JSONObject(waitForMain(activity).getStringExtra("bundle")).getString("ID_COMPLEX_BRANCH");
    }

    @Test
    public void linkedComplexReachesMain() throws Exception {
        assertEquals("2", complexOfMain(Host.launch(link("2"))));
        assertEquals("", complexOfMain(Host.launch(null)));
    }

    @Test
    public void newLinkIsUsedByNextStart() throws Exception {
        ActivityController<inicio> controller = Robolectric.buildActivity(inicio.class, link("1")).setup();
        assertEquals("1", complexOfMain(controller.get()));
        // Pausing, stopping, delivering link "3" and starting again simulates reopening from a
        // second link, and main must then get "3", not the earlier "1".
        controller.pause().stop().newIntent(link("3")).start();
        assertEquals("3", complexOfMain(controller.get()));
    }
}
