/*
 * Checks that push registration happens once. It polls the gcm_shared preferences up to 200 times
 * at 25 ms, about 5 s, for a registration_id, then runs onCreate again and asserts the stored id
 * is unchanged.
 */
package es.obnotix.catalonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsAndRegistersForPushOnce() throws Exception {
        Application app = (MyApplicationCatalonia) Host.context();
        SharedPreferences gcm = app.getSharedPreferences("gcm_shared", 0);
        for (int i = 0; i < 200 && gcm.getString("registration_id", null) == null; i++) {
            Thread.sleep(25);
        }
        String id = gcm.getString("registration_id", null);
        assertNotNull(id);

        app.onCreate();
        // The 300 ms pause gives any background registration started by the second onCreate time
        // to write before the id is compared.
        Thread.sleep(300);
        assertEquals(id, gcm.getString("registration_id", null));
    }
}
