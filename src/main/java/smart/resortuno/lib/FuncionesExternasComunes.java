package smart.resortuno.lib;

import android.app.Activity;
import android.view.Window;

/**
 * Funciones comunes de las pantallas de la app.
 */
public class FuncionesExternasComunes {

    /** Prepara la ventana de la pantalla de inicio antes de su primer setContentView: sin titulo. */
    public static void FuncionesComunesInicio(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
