package smart.resortuno.analytics;

import android.app.Application;
import android.content.Context;

import com.amplitude.api.Amplitude;

import org.json.JSONObject;

import smart.resortuno.lib.Utils;

/**
 * Gestion de la analitica de la app.
 */
public class Gestion_Eventos {

    /**
     * Inicia el cliente de analitica con la clave amplitude del bundle y el seguimiento en primer
     * plano de la aplicacion; sin clave no inicia nada.
     *
     * @param bundle - claves de analitica
     */
    public static void loadAnalytics(Context context, Application application, JSONObject bundle) {
        String amplitude = bundle.optString("amplitude");
        if (Utils.checkStr(amplitude)) {
            Amplitude.getInstance().initialize(context, amplitude).enableForegroundTracking(application);
        }
    }
}
