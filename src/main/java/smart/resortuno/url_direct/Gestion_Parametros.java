package smart.resortuno.url_direct;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Parametros de los enlaces directos a la app.
 */
public class Gestion_Parametros {

    private static final String SHARED_BRANCH = "branch_shared";

    /** Borra los parametros de enlace guardados. */
    public static void DelInfoBranch(Context context) {
        context.getSharedPreferences(SHARED_BRANCH, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Guarda los parametros del enlace y obtiene el complejo que pide.
     *
     * @param params - parametros del enlace
     * @param uri - el enlace, o null
     * @return id_complex de los parametros, si no el de la uri, si no null
     */
    public static String SaveInfoParam(JSONObject params, Context context, Uri uri) {
        String id_complex = null;
        if (params != null) {
            context.getSharedPreferences(SHARED_BRANCH, Context.MODE_PRIVATE).edit()
                    .putString(SHARED_BRANCH, params.toString()).commit();
            id_complex = params.optString("id_complex", null);
        }
        if (id_complex == null && uri != null) {
            id_complex = uri.getQueryParameter("id_complex");
        }
        return id_complex;
    }
}
