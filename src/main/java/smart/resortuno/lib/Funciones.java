package smart.resortuno.lib;

import android.content.Context;

/**
 * Funciones generales de la libreria.
 */
public class Funciones {

    private static final String SHARED_API_KEY = "api_key_shared";

    /**
     * Guarda la api key de la app para los servicios web.
     *
     * @param key - api key
     */
    public static void setApiKeyApp(Context context, String key) {
        context.getSharedPreferences(SHARED_API_KEY, Context.MODE_PRIVATE).edit()
                .putString(SHARED_API_KEY, key).commit();
    }

    /**
     * Obtiene la api key guardada.
     *
     * @return la api key, o "" si no hay
     */
    public static String getApiKeyApp(Context context) {
        return context.getSharedPreferences(SHARED_API_KEY, Context.MODE_PRIVATE)
                .getString(SHARED_API_KEY, "");
    }
}
