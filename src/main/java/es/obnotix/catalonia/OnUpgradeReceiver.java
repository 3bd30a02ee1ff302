/*
 * Receives broadcasts and ignores them: onReceive has an empty body, so a delivery changes no
 * state.
 */
package es.obnotix.catalonia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnUpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
