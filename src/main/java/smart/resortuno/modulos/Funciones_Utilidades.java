package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesNodes;

/**
 * Utilidades de los modulos.
 */
public class Funciones_Utilidades {

    /** Datos del usuario de la libreria. */
    public static JsonNode infoUser;

    /** Carga el nodo de usuario guardado en los datos del usuario. */
    public static void Obtener_Info_User(Context context) {
        infoUser = FuncionesNodes.loadNode(context, "user_node");
    }
}
