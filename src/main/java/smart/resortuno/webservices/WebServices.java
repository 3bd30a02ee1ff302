package smart.resortuno.webservices;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import es.obnotix.catalonia.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;

/**
 * Llamadas a la API de la app. Cada llamada va en segundo plano y su respuesta llega a
 * NetworkInterface.onResponse en el hilo principal.
 */
public class WebServices {

    private final Context context;
    private final NetworkInterface listener;
    private final String token;

    /** Crea el cliente de la API. */
    public WebServices(Context context, NetworkInterface listener) {
        this(context, listener, "");
    }

    /**
     * Crea el cliente de la API con el token del dispositivo.
     *
     * @param token - token que se envia en createVisitor
     */
    public WebServices(Context context, NetworkInterface listener, String token) {
        this.context = context;
        this.listener = listener;
        this.token = token;
    }

    /** Pide la lista de complejos; responde con whoIsCalling 0. */
    public void getComplexList() {
        llamar("complexList", "", 0);
    }

    /** Crea un visitante enviando el token; responde con whoIsCalling 2. */
    public void createVisitor() {
        llamar("createVisitor", "&token=" + Uri.encode(token), 2);
    }

    private void llamar(String servicio, String extra, final int whoIsCalling) {
        final String url = context.getString(R.string.api_base_url) + servicio
                + "?api_key=" + Uri.encode(Funciones.getApiKeyApp(context)) + extra;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int success = 0;
                String response;
                try {
                    HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
                    conexion.setConnectTimeout(10000);
                    conexion.setReadTimeout(10000);
                    InputStream in = conexion.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    response = out.toString("UTF-8");
                } catch (Exception e) {
                    success = 1;
                    response = "";
                }
                final int result = success;
                final String body = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(result, body, whoIsCalling);
                    }
                });
            }
        }).start();
    }
}
