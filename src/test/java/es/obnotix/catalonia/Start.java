package es.obnotix.catalonia;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example, not a test (mvn -q test -Dtest=Start): starts the replacement API server,
 * launches the app from its launcher activity under Robolectric, waits for main and prints what
 * main shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = Host.startServer(Host.appKey());
        try {
            Intent launch = Host.context().getPackageManager().getLaunchIntentForPackage(Host.context().getPackageName());
            Activity start = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            main screen = Robolectric.buildActivity(main.class, Host.waitForMain(start)).setup().get();
            System.out.println("main shows: " + Host.shown(screen).replace("|", ", "));
        } finally {
            server.stop();
        }
    }
}
