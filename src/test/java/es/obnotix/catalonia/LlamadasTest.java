/*
 * Tests inicio's API calls against the replacement server. A first launch must create a visitor
 * and then list complexes, while a launch with the visitor marker already set only lists
 * complexes. With no network, a refused key or no server, main must still open with empty info.
 * The visitor marker and the user node are read straight from preferences. Also checks loadView's
 * fixed extras and the getSuccess rules.
 */
package es.obnotix.catalonia;

import static es.obnotix.catalonia.Host.appKey;
import static es.obnotix.catalonia.Host.context;
import static es.obnotix.catalonia.Host.launch;
import static es.obnotix.catalonia.Host.startServer;
import static es.obnotix.catalonia.Host.waitForMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import apiserver.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.UtilsLoginAndUpdate;

@RunWith(RobolectricTestRunner.class)
public class LlamadasTest {

    private ApiServer server;

    @After
    public void stopServer() {
        // server stays null in tests that never start one, such as the unreachable-server test, so
        // stop runs only when it was set.
        if (server != null) {
            server.stop();
        }
    }

    private SharedPreferences visitorMarker() {
        // The marker's preferences file and its key share one name; the value "1" marks that a
        // visitor already exists.
        return context().getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
    }

    private String userNode() {
        // Reads the node store directly; null means nothing was stored under this key.
        return FuncionesNodes.getShared(context()).getString("user_node_shared", null);
    }

    private String infoOfMain(inicio activity) throws Exception {
        return waitForMain(activity).getStringExtra("info");
    }

    @Test
    public void firstLaunchCreatesVisitorThenListsComplexes() throws Exception {
        server = startServer(appKey());
        Intent main = waitForMain(launch(null));
        // getSuccess is true only when the JSON's success field is boolean true, so this also
        // proves info came from the server and is not "".
        assertTrue(UtilsLoginAndUpdate.getSuccess(main.getStringExtra("info")));
        assertTrue(main.getStringExtra("info").contains("Hotel Sierra"));
        JSONObject bundle = new JSONObject(main.getStringExtra("bundle"));
        assertEquals(appKey(), bundle.getString("api_key"));
        assertEquals(R.drawable.icon_app, bundle.getInt("logo_app"));
        // The mask keeps only FLAG_ACTIVITY_NEW_TASK, so other flags on the intent do not affect
        // the comparison.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(userNode().contains("\"id_visitor\":\"1\""));
        assertEquals("1", visitorMarker().getString("visitor_already_shared", null));
    }

    @Test
    public void laterLaunchAsksOnlyForComplexes() throws Exception {
        server = startServer(appKey());
        // Setting the marker before launch means no visitor is created, so no user node may be
        // stored.
        visitorMarker().edit().putString("visitor_already_shared", "1").commit();
        assertTrue(infoOfMain(launch(null)).contains("Hotel Sierra"));
        assertNull(userNode());
    }

    @Test
    public void noConnectionOpensMainAtOnceWithoutData() throws Exception {
        server = startServer(appKey());
        visitorMarker().edit().putString("visitor_already_shared", "1").commit();
        // With no active network, NoHayConexion returns true. main is expected at once, so the
        // intent is read directly without waitForMain.
        shadowOf(context().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        inicio activity = launch(null);
        assertEquals("", shadowOf(activity).getNextStartedActivity().getStringExtra("info"));
    }

    @Test
    public void refusedKeyRetriesOnceThenMainWithoutData() throws Exception {
        // The server expects a different key from the app's, so the app's calls are refused. The
        // test expects main with empty info and number_reintentos back at 0.
        server = startServer("otra-clave");
        inicio activity = launch(null);
        assertEquals("", infoOfMain(activity));
        assertEquals(0, activity.number_reintentos);
    }

    @Test
    public void unreachableServerOpensMainWithoutData() throws Exception {
        // No server is started here, so the connection fails, and WebServices reports success 1
        // with an empty body.
        assertEquals("", infoOfMain(launch(null)));
    }

    @Test
    public void loadViewSendsFixedParams() throws Exception {
        // Only create runs, so calling loadView directly needs no network; main's intent is
        // available at once with empty info and the fixed bundle values.
        inicio activity = Robolectric.buildActivity(inicio.class).create().get();
        activity.loadView();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("", main.getStringExtra("info"));
        JSONObject bundle = new JSONObject(main.getStringExtra("bundle"));
        assertEquals("YOUR_FACEBOOK_APP_ID", bundle.getString("clave_facebook"));
        assertEquals("2015-01-29", bundle.getString("checkinautologin"));
        assertEquals(R.drawable.icon_app, bundle.getInt("logo_app"));
    }

    @Test
    public void successRules() {
        assertTrue(UtilsLoginAndUpdate.getSuccess("{\"success\":true}"));
        assertFalse(UtilsLoginAndUpdate.getSuccess("{\"success\":false}"));
        // With no success field, path gives a missing node whose booleanValue is false.
        assertFalse(UtilsLoginAndUpdate.getSuccess("{\"user\":{}}"));
        // Text that is not JSON makes getNodeFromStr return null, so getSuccess returns false.
        assertFalse(UtilsLoginAndUpdate.getSuccess("<html>error</html>"));
    }
}
