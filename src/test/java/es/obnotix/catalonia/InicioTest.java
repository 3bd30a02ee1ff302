/*
 * Tests inicio's start screens. After create, the window has no title and shows the
 * portada_paradisus splash. After start, the loading view shows the template texts. A complex kept
 * under last_node_establishment gives its name and loading texts on the next launch, while raising
 * MyApplicationCatalonia.Version_Update brings the template back. Also checks the rules of
 * Utils.checkStr and getNodeFromStr.
 */
package es.obnotix.catalonia;

import static es.obnotix.catalonia.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Window;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * The loading view's texts when no complex is kept, joined by shown with "|".
     */
    private static final String TEMPLATE = "Bienvenido|Cargando...";

    private void launchAndKeepAComplex() {
        Host.launch(null);
        // The stored node has the name and loading fields that LoadViewComplexSplash reads, so the
        // next launch is expected to show "Hotel Sierra|Preparando".
        FuncionesNodes.saveSharedUnique(Host.context(), "last_node_establishment",
                "{\"name\":\"Hotel Sierra\",\"loading\":\"Preparando\"}");
    }

    @Test
    public void splashThenTemplateLoadingView() {
        ActivityController<inicio> controller = Robolectric.buildActivity(inicio.class).create();
        inicio activity = controller.get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ImageView splash = (ImageView) Host.content(activity);
        assertEquals(R.drawable.portada_paradisus, shadowOf(splash.getDrawable()).getCreatedFromResId());

        controller.start();
        assertEquals(TEMPLATE, shown(activity));
    }

    @Test
    public void keptComplexShownAtNextLaunch() {
        launchAndKeepAComplex();
        assertEquals("Hotel Sierra|Preparando", shown(Host.launch(null)));
    }

    @Test
    public void updateDropsWhatWasKept() {
        launchAndKeepAComplex();
        // A version different from the stored one is what makes Clase_Version.Action_Update clear
        // the whole node store, kept complex included, so the template is expected again.
        MyApplicationCatalonia.Version_Update++;
        try {
            assertEquals(TEMPLATE, shown(Host.launch(null)));
        } finally {
            // Restoring the static field in finally keeps later tests in the same JVM on the
            // original version, even if the assertion fails.
            MyApplicationCatalonia.Version_Update--;
        }
    }

    @Test
    public void textAndJsonRules() {
        assertFalse(Utils.checkStr(null));
        assertFalse(Utils.checkStr(""));
        assertFalse(Utils.checkStr("null"));
        assertTrue(Utils.checkStr("1"));
        assertNull(Utils.getNodeFromStr("no es json"));
        // For empty text, readTree gives no real node, and getNodeFromStr maps that to null as
        // well.
        assertNull(Utils.getNodeFromStr(""));
    }
}
