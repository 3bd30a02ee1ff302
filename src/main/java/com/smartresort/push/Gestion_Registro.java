package com.smartresort.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Registro del dispositivo para las notificaciones push.
 */
public class Gestion_Registro {

    /**
     * Registra el dispositivo una vez: en segundo plano pide a GCM un id de registro para el
     * remitente y lo guarda; si ya hay uno guardado no hace nada.
     *
     * @param senderId - remitente de las notificaciones
     */
    public static void realizar_Registro(final Context context, final String senderId) {
        final SharedPreferences shared = context.getSharedPreferences("gcm_shared", Context.MODE_PRIVATE);
        if (Utils.checkStr(shared.getString("registration_id", null))) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String id = GoogleCloudMessaging.getInstance(context).register(senderId);
                    shared.edit().putString("registration_id", id).commit();
                } catch (IOException e) {
                    Logger.debugSR1_Basic("GCM", "registro fallido: " + e.getMessage());
                }
            }
        }).start();
    }
}
