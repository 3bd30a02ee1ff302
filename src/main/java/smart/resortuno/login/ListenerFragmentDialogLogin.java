package smart.resortuno.login;

/**
 * Recibe los datos del dialogo de login cuando se cierra.
 */
public interface ListenerFragmentDialogLogin {

    /** Llamado al terminar el dialogo de login con sus campos, fechas y claves. */
    void onFinishEditDialog(String inputText, String inputText2, String checkin,
                            String checkout, boolean cierra_popup_only,
                            String strCodeExternoPasarela, String autologinpass);
}
