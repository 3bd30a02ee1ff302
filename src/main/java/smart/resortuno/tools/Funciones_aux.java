package smart.resortuno.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Funciones auxiliares.
 */
public class Funciones_aux {

    /**
     * Indica si no hay conexion.
     *
     * @return true si no hay una red activa conectada
     */
    public static boolean NoHayConexion(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = cm.getActiveNetworkInfo();
        return red == null || !red.isConnected();
    }
}
