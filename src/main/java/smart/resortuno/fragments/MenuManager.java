package smart.resortuno.fragments;

import java.util.ArrayList;

/**
 * Gestor del menu y de su almacen de navegacion.
 */
public class MenuManager {

    /** Almacen de navegacion: las pantallas visitadas. */
    public static final ArrayList<String> Almacen_Navegacion = new ArrayList<String>();

    /** Vacia el almacen de navegacion. */
    public static void BorrarAlmacen_Navegacion() {
        Almacen_Navegacion.clear();
    }
}
