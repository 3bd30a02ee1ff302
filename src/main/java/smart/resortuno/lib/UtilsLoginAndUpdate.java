package smart.resortuno.lib;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Utilidades de las respuestas de los servicios.
 */
public class UtilsLoginAndUpdate {

    /**
     * Indica si una respuesta del servicio fue correcta.
     *
     * @return true solo si el campo success del JSON es true
     */
    public static boolean getSuccess(String response) {
        JsonNode node = Utils.getNodeFromStr(response);
        return node != null && node.path("success").booleanValue();
    }
}
