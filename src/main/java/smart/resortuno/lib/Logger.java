package smart.resortuno.lib;

import android.util.Log;

/**
 * Trazas de depuracion de la libreria, en el log de Android.
 */
public class Logger {

    /** Traza basica. */
    public static void debugSR1_Basic(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Traza completa. */
    public static void debugSR1_Full(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Traza completa con un texto extra tras el mensaje. */
    public static void debugSR1_Full(String tag, String msg, String extra) {
        Log.d(tag, msg + extra);
    }
}
