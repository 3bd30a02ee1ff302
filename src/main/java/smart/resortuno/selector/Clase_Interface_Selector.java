package smart.resortuno.selector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Vistas de portada y de carga.
 */
public class Clase_Interface_Selector {

    /** Crea la vista de portada: el drawable a toda pantalla. */
    public static View LoadViewSplash(Context context, int drawableId) {
        ImageView portada = new ImageView(context);
        portada.setScaleType(ImageView.ScaleType.FIT_XY);
        portada.setImageResource(drawableId);
        return portada;
    }

    /**
     * Crea la vista de carga: los textos name y loading del nodo con un indicador de progreso.
     *
     * @param nodo - nodo con los textos, o null
     */
    public static View LoadViewComplexSplash(Context context, JsonNode nodo) {
        LinearLayout vista = new LinearLayout(context);
        vista.setOrientation(LinearLayout.VERTICAL);
        vista.setGravity(Gravity.CENTER);
        vista.addView(texto(context, nodo, "name"));
        vista.addView(new ProgressBar(context));
        vista.addView(texto(context, nodo, "loading"));
        return vista;
    }

    private static TextView texto(Context context, JsonNode nodo, String campo) {
        TextView texto = new TextView(context);
        texto.setGravity(Gravity.CENTER);
        texto.setText((nodo != null) ? nodo.path(campo).asText() : "");
        return texto;
    }
}
