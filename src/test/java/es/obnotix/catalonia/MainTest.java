/*
 * Tests the main screen under Robolectric against a loopback API server that is started before
 * each test and stopped after it. Each test opens main from the intent the start screen produced,
 * checks what it shows, then changes a field on the start screen and reopens main from an intent
 * rebuilt by parametros.
 */
package es.obnotix.catalonia;

import static es.obnotix.catalonia.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.MenuManager;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private ApiServer server;
    private inicio start;
    private Intent toMain;

    @Before
    public void launchApp() throws Exception {
        server = Host.startServer(Host.appKey());
        start = Host.launch(null);
        toMain = Host.waitForMain(start);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private main open(Intent intent) {
        return Robolectric.buildActivity(main.class, intent).setup().get();
    }

    @Test
    public void listsComplexesOrSaysThereIsNoData() {
        MenuManager.Almacen_Navegacion.add("menu");
        // Position 1 in this order is Hotel Sierra, the row tapped in the other test.
        assertEquals("Hotel Mar|Hotel Sierra|Hotel Playa", shown(open(toMain)));
        // Opening main must clear the one navigation entry seeded just above.
        assertTrue(MenuManager.Almacen_Navegacion.isEmpty());

        // With no complex data, main shows only the no-data string.
        start.complexListInfo = "";
        main empty = open(start.parametros(new Intent(start, main.class), start));
        assertEquals(empty.getString(R.string.sin_datos), shown(empty));
    }

    @Test
    public void tappedOrLinkedComplexIsChosen() {
        main screen = open(toMain);
        ListView list = (ListView) Host.content(screen);
        // Clicks the second row, Hotel Sierra.
        list.performItemClick(null, 1, 1);
        assertEquals("Hotel Sierra", screen.getTitle().toString());
        assertEquals("Hotel Sierra|Preparando Hotel Sierra...", shown(Host.launch(null)));

        // Mimics a linked complex: id "3" opens Hotel Playa.
        start.id_complex_branch = "3";
        assertEquals("Hotel Playa", open(start.parametros(new Intent(start, main.class), start)).getTitle().toString());
    }
}
