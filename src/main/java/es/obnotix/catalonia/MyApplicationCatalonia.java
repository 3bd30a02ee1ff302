package es.obnotix.catalonia;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.smartresort.push.Gestion_Registro;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;

/**
 * Clase de la aplicacion que se instancia despues de tener un contexto disponible
 */
public class MyApplicationCatalonia extends Application {

    private static Application application;
    private Context context;

    /**
     * Version number handed to Clase_Version.Action_Update every time inicio is created.
     */
    public static int Version_Update = 11;

    /**
     * Metodo invocado cuando se inicia la clase MyApplicationCatalonia
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // Inicializacion de crashlytics
        Fabric.with(context, new Crashlytics());

        // Registro para notificaciones GCM
        Gestion_Registro.realizar_Registro(context, "YOUR_GCM_SENDER_ID");

        // Inicializacion de Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Creacion para analytics
        application = this;

        // Creacion de bundle de analytics
        JSONObject bundle = new JSONObject();

        // A missing amplitude string only leaves the bundle empty, and loadAnalytics still runs.
        // The static application field must be set before this call, because it is passed in.
        try {
            bundle.put("amplitude", context.getString(R.string.amplitude));
        } catch (Exception e) {
        }

        // Carga de Analytics
        Gestion_Eventos.loadAnalytics(context, application, bundle);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }
}
