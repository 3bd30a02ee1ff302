/*
 * Builds a screen from the JSON passed in the "info" extra. Each entry of its "complexes" array is
 * kept in complejos and its name is listed; with no entries, a no-data text is shown instead.
 * Tapping an entry, or a "bundle" extra whose ID_COMPLEX_BRANCH equals an entry's id, calls
 * eligeComplejo, which stores that complex's JSON under last_node_establishment in the node store
 * and sets the title. Before any of this, a one-shot flag decides whether the shared navigation
 * store is emptied.
 */
package es.obnotix.catalonia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Utils;

/**
 * Pantalla principal que abre inicio: lista los complejos de "info" y guarda el elegido.
 */
public class main extends Activity {

    /** Complejos listados, en el orden de la lista */
    public ArrayList<JsonNode> complejos = new ArrayList<JsonNode>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GetDeleteNavegacion removes the flag as it reads it, so the navigation store is emptied
        // only on the first onCreate after the flag was set.
        if (Funciones_App_Inicio_Main.GetDeleteNavegacion(this)) {
            MenuManager.BorrarAlmacen_Navegacion();
        }

        ArrayList<String> nombres = new ArrayList<String>();
        // A missing or non-JSON extra gives null here, and a node without "complexes" gives a
        // missing node whose iteration is empty; either way complejos stays empty.
        JsonNode info = Utils.getNodeFromStr(getIntent().getStringExtra("info"));
        if (info != null) {
            for (JsonNode complejo : info.path("complexes")) {
                complejos.add(complejo);
                nombres.add(complejo.path("name").asText());
            }
        }

        if (complejos.isEmpty()) {
            TextView sin_datos = new TextView(this);
            sin_datos.setText(R.string.sin_datos);
            setContentView(sin_datos);
        } else {
            ListView lista = new ListView(this);
            lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nombres));
            lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes complejos directly because nombres was filled in the same
                    // loop and order, so row i of the adapter is complejos.get(i).
                    eligeComplejo(complejos.get(position));
                }
            });
            setContentView(lista);
        }

        // El complejo de un enlace se elige si esta en la lista.
        JsonNode bundle = Utils.getNodeFromStr(getIntent().getStringExtra("bundle"));
        // asText on an absent ID_COMPLEX_BRANCH gives "", which checkStr rejects, so no complex is
        // chosen automatically.
        String id_complex_branch = (bundle != null) ? bundle.path("ID_COMPLEX_BRANCH").asText() : "";
        for (JsonNode complejo : complejos) {
            // Example: with entries of ids 1, 2 and 3 and ID_COMPLEX_BRANCH "2", only entry 2 is
            // chosen; if several entries share the id, each is chosen in turn and the last one
            // wins.
            if (Utils.checkStr(id_complex_branch) && id_complex_branch.equals(complejo.path("id").asText())) {
                eligeComplejo(complejo);
            }
        }
    }

    /** Elige un complejo: guarda su nodo como ultimo establecimiento y pone su nombre de titulo. */
    public void eligeComplejo(JsonNode complejo) {
        // saveSharedUnique replaces the earlier value under this key, so only the most recently
        // chosen complex is kept.
        FuncionesNodes.saveSharedUnique(this, "last_node_establishment", complejo.toString());
        setTitle(complejo.path("name").asText());
    }
}
