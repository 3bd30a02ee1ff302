package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Marcas que inicio deja para main.
 */
public class Funciones_App_Inicio_Main {

    private static final String SHARED_DELETE = "delete_navegacion";

    /** Marca que main debe borrar el almacen de navegacion. */
    public static void SetDeleteNavegacion(Context context) {
        context.getSharedPreferences(SHARED_DELETE, Context.MODE_PRIVATE).edit()
                .putBoolean(SHARED_DELETE, true).commit();
    }

    /**
     * Lee y quita la marca de borrar la navegacion.
     *
     * @return true si estaba marcada
     */
    public static boolean GetDeleteNavegacion(Context context) {
        SharedPreferences shared = context.getSharedPreferences(SHARED_DELETE, Context.MODE_PRIVATE);
        boolean marcada = shared.getBoolean(SHARED_DELETE, false);
        shared.edit().remove(SHARED_DELETE).commit();
        return marcada;
    }
}
