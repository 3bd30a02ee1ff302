package smart.resortuno.lib;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Utilidades de textos y nodos JSON.
 */
public class Utils {

    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * Convierte un texto JSON en nodo.
     *
     * @return el nodo, o null si el texto no es JSON
     */
    public static JsonNode getNodeFromStr(String str) {
        try {
            JsonNode node = mapper.readTree(str);
            return node == null || node.isMissingNode() ? null : node;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Indica si un texto tiene valor.
     *
     * @return false si es null, vacio o "null"
     */
    public static boolean checkStr(String str) {
        return str != null && !str.isEmpty() && !str.equals("null");
    }
}
