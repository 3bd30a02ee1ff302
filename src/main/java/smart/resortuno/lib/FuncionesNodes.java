package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Almacen de nodos JSON de la app, en un unico SharedPreferences.
 */
public class FuncionesNodes {

    /** Obtiene el almacen de nodos. */
    public static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences("nodes_shared", Context.MODE_PRIVATE);
    }

    /** Guarda un unico valor para la clave, sustituyendo el anterior. */
    public static void saveSharedUnique(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).commit();
    }

    /**
     * Carga el nodo guardado bajo una clave.
     *
     * @return el nodo, o null si no hay
     */
    public static JsonNode loadNode(Context context, String key) {
        return Utils.getNodeFromStr(getShared(context).getString(key, null));
    }

    /**
     * Obtiene el nodo user de una respuesta y lo guarda como user_node.
     *
     * @param response - respuesta de createVisitor
     * @return el nodo user, o null si no hay
     */
    public static JsonNode getUserInfoNode(Context context, String response) {
        JsonNode node = Utils.getNodeFromStr(response);
        JsonNode user = (node != null) ? node.get("user") : null;
        if (user != null) {
            saveSharedUnique(context, "user_node", user.toString());
        }
        return user;
    }

    /**
     * Carga el nodo del ultimo establecimiento elegido.
     *
     * @return el nodo, o null si no hay
     */
    public static JsonNode loadLastNodeEstablishment(Context context) {
        return loadNode(context, "last_node_establishment");
    }
}
