package es.obnotix.catalonia;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExternasComunes;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selector.Clase_Interface_Selector;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.Clase_Version;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.WebServices;

/**
 * Clase principal de la app que carga primero
 */
public class inicio extends FragmentActivity implements NetworkInterface, DialogInterface.OnDismissListener, ListenerFragmentDialogLogin{


    //region ATRIBUTOS
    /**
     * Nodo con la plantilla de textos precargada para la vista de carga
     */
    public JsonNode nodoPrecarga;
    /**
     * The fields below are copied into the "bundle" extra by parametros. iniParams assigns them
     * fixed values in onCreate.
     */
    public int icono_app;
    public String claveFacebookSR = "";
    public String checkinautologin = "";
    public String checkoutautologin = "";
    public String autologinpass = "";
    public boolean viene_de_pasarela;
    public String id_hotel;
    public String complejos_json;
    public String paso_por_popup;
    private inicio me;

    // variables auxiliares

    /**
     * Atributo que almacena el String que contiene la llamada a este servicio.
     */
    public String complexListInfo = null;
    public String id_complex_branch = null;
    /**
     * Retries left, shared by failed createVisitor and complexList responses. It starts at 2, so
     * the second failure in total sends the user to main without data.
     */
    public int number_reintentos = 2;

    /**
     * Contexto de la aplicacion
     */
    public static Context context;


    /**
     * Obtiene me
     *
     * @return me
     */
    public inicio getMe() {
        return me;
    }

    /**
     * Obtiene el fragment manager de me
     * @return el fragment manager, o null si no hay me
     */
    public FragmentManager getMeFragmentManager() {
        // Null until onCreate has run, because me is only assigned there.
        return (me != null) ? me.getSupportFragmentManager() : null;
    }


    /**
     * started when the app is starting.
     *
     * @param savedInstanceState - aplication bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debugSR1_Basic("testin app2", "oncreate inicio");
        //borro si existe algo en el almacen de navegacion
        try {
            // Clears any stored navigation. A failure is ignored so start-up continues.
            MenuManager.BorrarAlmacen_Navegacion();
        } catch (Exception e) {

        }

        me = this; // usar esta pos si acaso en vez de this en inicio obviamente
        // The static context points to this activity. LoadLoading casts it to Activity.
        context = this;
        complexListInfo = null;
        id_complex_branch = null;
        iniParams();

        Clase_Version.Action_Update(context, MyApplicationCatalonia.Version_Update);
        FuncionesExternasComunes.FuncionesComunesInicio(this);
        Funciones.setApiKeyApp(this, getResources().getString(R.string.api_key_app));

        //se ponen portada provisionales:
        View portada = Clase_Interface_Selector.LoadViewSplash(context, R.drawable.portada_paradisus);
        // A provisional splash is shown before the template node exists.
        this.setContentView(portada);


        // The asset template is loaded first. refrescaNodoPrecarga then replaces it with the last
        // stored establishment node, if there is one.
        inserta_precarga_keys_selector();
        refrescaNodoPrecarga();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFinishEditDialog(String inputText, String inputText2, String checkin,
                                   String checkout, boolean cierra_popup_only,
                                   String strCodeExternoPasarela, String autologinpass) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }


    /**
     * Gets the response of a call to a rest service.
     *
     * @param success - 0 si la llamada fue bien, otro valor si fallo la red
     * @param response - the response
     * @param whoIsCalling - who is calling
     */
    @Override
    public void onResponse(int success, String response, int whoIsCalling) {
        // Problema de fin de informacion
        if (response.length() > 4)
            if(response.substring(response.length() - 4, response.length()).equals("null")){
                // A response longer than 4 characters that ends in the literal text "null" loses
                // those four characters, e.g. "{...}null" becomes "{...}".
                response = response.substring(0, response.length() - 4);
            }
        // Any non-zero success means a network failure. Main opens with empty info, whichever call
        // failed.
        if (success != 0) {
            complexListInfo = "";

            Intent intent = new Intent(this, main.class);

            parametros(intent, context);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
        } else {
            // whoIsCalling 0 is the complexList call and 2 is createVisitor. Any other value is
            // ignored.
            if (whoIsCalling == 0) {
                // si es llamada a Complexli main.class
                if (UtilsLoginAndUpdate.getSuccess(response)) {
                    // AHORA SE ALMCENARA EN INCIO Y SE PASARA EN BUNDLE
                    complexListInfo = response;

                    // complexListInfo must be set before parametros, which copies it into the
                    // "info" extra.
                    Intent intent = new Intent(this, main.class);

                    parametros(intent, context);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    Funciones_App_Inicio_Main.SetDeleteNavegacion(context);

                    startActivity(intent);

                } else {
                    // si se obtuvo false en success, porque haya fallado algo en el servicio:
                    number_reintentos = number_reintentos - 1;
                    try {
                        // With no connection or no retries left, main opens without complexList
                        // data.
                        if (Funciones_aux.NoHayConexion(context) || number_reintentos == 0) {
                            entra_sin_llamada_complexlist();
                        } else {
                            // The loading view is shown again before the retry.
                            LoadLoading();
                            CallComplexList();
                        }

                    } catch (Exception e) {
                    }

                }
            } else {
                if (whoIsCalling == 2) {
                    // si es llamada a sendMessage (crear visitor)
                    if (UtilsLoginAndUpdate.getSuccess(response)) {

                        //Se guarda el user_node como shared!
                        FuncionesNodes.getUserInfoNode(this, response);
                        Funciones_Utilidades.Obtener_Info_User(this);
                        // The full response is kept as user_node_shared. setAlreadyVisitor then
                        // makes later launches skip createVisitor.
                        FuncionesNodes.saveSharedUnique(this,
                                "user_node_shared", response);

                        //Ponemos el marcador en pref de que ya se ha recuperado el visitor
                        setAlreadyVisitor();

                        // Si se obtien true en success, llamada a complexList
                        CallComplexList();

                    } else {
                        // si se obtuvo false en success, porque haya fallado algo en el servicio:

                        number_reintentos = number_reintentos - 1;
                        try {
                            if (Funciones_aux.NoHayConexion(context) || number_reintentos == 0) {
                                entra_sin_llamada_complexlist();
                            } else {
                                LoadLoading();
                                // The retry repeats createVisitor, not complexList.
                                callsVisitorFirstTime();
                            }

                        } catch (Exception e) {
                        }

                    }
                }

            }
        }

    }


    /**
     * Sets already visitor.
     */
    public void setAlreadyVisitor() {
        SharedPreferences shared = getSharedPreferences(
                "visitor_already_shared", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = shared.edit();
        // Writes "1", the marker checkFirtTimeCallComplexList looks for. commit writes
        // synchronously, before complexList is requested.
        editor.putString("visitor_already_shared", "1");
        editor.commit();
    }


    /**
     * Inicia los atributos de la clase que no cambian
     */
    public void iniParams() {
        claveFacebookSR = "YOUR_FACEBOOK_APP_ID";
        icono_app = R.drawable.icon_app;
        checkinautologin = "2015-01-29";
        checkoutautologin = "2015-02-28";
        autologinpass = "";
        viene_de_pasarela = false;
        id_hotel = "";
        complejos_json = "";
        paso_por_popup = "";

    }

    /**
     * Añade al intent parado por paramentro, los atributos de la clase.
     *
     * @param intent El intent a rellenar
     * @param context Contexto
     * @return el un intent con todos los datos de la clase rellenos
     */
    public Intent parametros(Intent intent, Context context) {
        // Puts the JSON string in the "bundle" extra and the complexList response in "info". A
        // JSONException returns a new empty Intent, and every caller here ignores the return value
        // and starts the intent it passed.
        try {

            JSONObject jsonbundle = new JSONObject();
            String namepackage = context.getPackageName();
            Intent intento_pack = context.getPackageManager()
                    .getLaunchIntentForPackage(namepackage);
            // class_name is the launcher activity of this package, taken from its launch intent.
            String nameclase = intento_pack.getComponent().getClassName();

            jsonbundle.put("viene_de_pasarela", viene_de_pasarela);
            jsonbundle.put("class_name", nameclase);
            jsonbundle.put("name_package", namepackage);
            jsonbundle.put("logo_app", icono_app);

            jsonbundle.put("clave_facebook", claveFacebookSR);
            jsonbundle.put("checkinautologin", checkinautologin);
            jsonbundle.put("checkoutautologin", checkoutautologin);
            jsonbundle.put("autologinpass", autologinpass);
            jsonbundle.put("complejos_json", complejos_json);
            jsonbundle.put("ID_HOTEL", id_hotel);
            // An unset Branch complex id is sent as an empty string, never omitted.
            if(Utils.checkStr(id_complex_branch)){
                jsonbundle.put("ID_COMPLEX_BRANCH", id_complex_branch);
            }else{
                jsonbundle.put("ID_COMPLEX_BRANCH", "");
            }

            jsonbundle.put("paso_por_popup", paso_por_popup);
            jsonbundle.put("api_key", getResources().getString(R.string.api_key_app));

            intent.putExtra("bundle", jsonbundle.toString());

            if (Utils.checkStr(complexListInfo)) {
                intent.putExtra("info", complexListInfo);
            } else {
                intent.putExtra("info", "");
            }

            return intent;
        } catch (JSONException e) {
            e.printStackTrace();
            return new Intent();
        }
    }

	/**
     * Dispara la siguiente etapa de la app
     */
    public void CallComplexList() {
        // With no connection, goes straight to main. Otherwise the result arrives in onResponse.
        if (Funciones_aux.NoHayConexion(context)) {
            entra_sin_llamada_complexlist();
        } else {
            // Cuando va bien complex
            WebServices webservice = new WebServices(this, this);
            webservice.getComplexList();
        }

    }


    /**
     * Carga la vista mientras se precargan todas las variables necesarias
     */
    public void LoadLoading() {
        try {

            // la vista de carga se pone desde el Ui Thread.
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View portada = Clase_Interface_Selector.LoadViewComplexSplash(context, nodoPrecarga);
                    inicio.this.setContentView(portada);
                }

            });

        } catch (Exception e) {
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Old Branch info is removed before a new session can store fresh parameters.
            Gestion_Parametros.DelInfoBranch(context);
        } catch (Exception e) {
        }

        try {
            LoadLoading();
        } catch (Exception e) {
        }

        // Every path reaches gestion_llamadas once: after Branch init finishes with or without
        // error, or directly when Branch is not configured, is null, or throws.
        if(checkHasBranch(getApplicationContext())) {
            try {
                Branch branch_instance = Branch.getInstance(getApplicationContext());
                Uri uridataAux = null;
                try{
                    uridataAux = getIntent().getData();
                }catch(Exception eaux){
                    eaux.printStackTrace();
                }
                final Uri uridata = uridataAux;
                if (branch_instance != null) {
                    branch_instance.initSession(new Branch.BranchReferralInitListener() {
                        @Override
                        public void onInitFinished(JSONObject referringParams, BranchError error) {
                            if (error == null) {
                                if (referringParams != null) {
                                    Logger.debugSR1_Full("BRANCH_TEST","onInitFinished " + referringParams.toString());
                                } else {
                                    Logger.debugSR1_Full("BRANCH_TEST","onInitFinished referringParams es null");
                                }
                                if (uridata != null) {
                                    Logger.debugSR1_Full("BRANCH_TEST","uridata " + uridata);
                                }
                                // params are the deep linked params associated with the link that the user clicked before showing up
                                try {
                                    // The Branch complex id is stored before gestion_llamadas, so
                                    // parametros can forward it as ID_COMPLEX_BRANCH.
                                    id_complex_branch = Gestion_Parametros.SaveInfoParam(referringParams, getApplicationContext(), uridata);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Logger.debugSR1_Full("BRANCH_TEST","******************onStart onStart onStart load Main1", "");
                                gestion_llamadas();

                            } else {
                                Logger.debugSR1_Full("BRANCH_TEST","error.getMessage(): " + error.getMessage(), "");
                                Logger.debugSR1_Full("BRANCH_TEST","******************onStart onStart onStart load Main2", "");
                                gestion_llamadas();
                            }
                        }
                    }, this.getIntent().getData(), this);
                } else {
                    gestion_llamadas();
                }
            } catch (Exception e) {
                gestion_llamadas();

            }
        } else {
            gestion_llamadas();
        }


    }

    /**
     * Metodo que inicia la aplicacion con las llamadas del webservice
     */
    public void gestion_llamadas(){
        try {
            callsVisitorFirstTime();
        } catch (Exception e) {

        }
    }


    /**
     * Calls visitor first time. En caso de que ya se haya guardado el token,
     * te saltas la llamada y pasas a llamar al complexList que carga la portada
     * y depende de que toque tambien el push, la geo o el login.
     *
     * @return the boolean
     */
    public boolean callsVisitorFirstTime(){
        // si ya existia en el shared el marcador de ya habia pasado una vez, no llamaria a createVisitor.
        if(!checkFirtTimeCallComplexList()){
            // On first launch a visitor is created, and the createVisitor response then requests
            // complexList. Returns true in this case and false when complexList is called
            // directly.
            WebServices webservice = new WebServices(this, this, "");
            webservice.createVisitor();
            return true;
        }else{
            CallComplexList();
            return false;
        }
    }

    /**
     * Check firt time call complex list boolean.
     *
     * @return the boolean
     */
    public boolean checkFirtTimeCallComplexList() {
        SharedPreferences shared = getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
        // A missing key defaults to "0", meaning no visitor yet. Any other value counts as already
        // created.
        String visitor_already = shared.getString("visitor_already_shared", "0");
        if (visitor_already == null || visitor_already.equals("0")) {
            return false;
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent, so the next onStart passes the new link data to Branch.
        this.setIntent(intent);
    }


    @Override
    public void onStop() {
        super.onStop();

        if(checkHasBranch(getApplicationContext())) {
            // Closes the Branch session opened in onStart.
            Branch.getInstance(getApplicationContext()).closeSession();
        }
    }


    /**
     * Opens main with no complexList data and the fixed iniParams values. The flags can be set
     * before parametros, which only adds extras.
     */
    public void loadView() {
        complexListInfo = "";

        iniParams();

        Intent intent = new Intent(context, main.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parametros(intent, context);

        Funciones_App_Inicio_Main.SetDeleteNavegacion(context);

        startActivity(intent);
    }

    /**
     * carga en el atributo nodoPrecarga el nodo con la plantilla de textos de los complejos, predef.
     */
    public void inserta_precarga_keys_selector() {
        try {
            String read;

            //get the assets folder
            InputStream inputStream = this.getAssets().open("complex_template_strings.json");
            // The whole asset is read into memory byte by byte. The buffer starts at 50 bytes and
            // grows as needed.
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            // Decoded with the platform default charset, UTF-8 on Android.
            read = new String(baf.toByteArray());
            if (inputStream != null || !read.equals("-no hay-")) {
                nodoPrecarga = Utils.getNodeFromStr(read);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Si no tiene red, en vez de llamar al servicio complexlist, entra con una llamada falsa. con info-> "".
     */

    public void entra_sin_llamada_complexlist() {
        // Clears navigation, then starts main with empty info. Used when offline or when retries
        // are exhausted.
        Funciones_App_Inicio_Main.SetDeleteNavegacion(context);

        complexListInfo = "";
        Intent intent = new Intent(this, main.class);

        parametros(intent, context);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    /**
     * Indica si la app tiene configurada una clave de Branch valida
     */
    public static boolean checkHasBranch(Context context){
        // Branch counts as configured only when branch_key passes Utils.checkStr and is longer
        // than one character.
        String branch_key = context.getResources().getString(R.string.branch_key);
        if (
                !Utils.checkStr(branch_key) ||
                 branch_key == "0" ||
                branch_key.length() <= 1
                ) {
            return false;
        } else {
            return true;
        }
    }

    public void refrescaNodoPrecarga() {
        JsonNode nodoAux = FuncionesNodes.loadLastNodeEstablishment(context);
        // Keeps the asset template when no stored establishment node exists.
        if (nodoAux!= null) {
            nodoPrecarga = nodoAux;
        }
    }
}
