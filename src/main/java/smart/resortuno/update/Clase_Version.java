package smart.resortuno.update;

import android.content.Context;
import android.content.SharedPreferences;

import smart.resortuno.lib.FuncionesNodes;

/**
 * Control de la version instalada.
 */
public class Clase_Version {

    private static final String SHARED_VERSION = "version_shared";

    /**
     * Guarda la version; si difiere de la guardada (primer arranque tras instalar o actualizar),
     * vacia el almacen de nodos para no mostrar nada de una version anterior.
     *
     * @param version - numero de version de la app
     */
    public static void Action_Update(Context context, int version) {
        SharedPreferences shared = context.getSharedPreferences(SHARED_VERSION, Context.MODE_PRIVATE);
        if (shared.getInt(SHARED_VERSION, -1) != version) {
            FuncionesNodes.getShared(context).edit().clear().commit();
            shared.edit().putInt(SHARED_VERSION, version).commit();
        }
    }
}
