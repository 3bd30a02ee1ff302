package smart.resortuno.interfaces;

/**
 * Recibe la respuesta de una llamada a los servicios web.
 */
public interface NetworkInterface {

    /**
     * Entrega la respuesta de una llamada.
     *
     * @param success - 0 si la llamada fue bien, otro valor si fallo la red
     * @param response - el cuerpo de la respuesta, "" si fallo la red
     * @param whoIsCalling - la llamada que responde (0 complexList, 2 createVisitor)
     */
    void onResponse(int success, String response, int whoIsCalling);
}
