/*
 * Writes one value of each type through one Utils instance and reads it back through a second,
 * checking defaults before any write. A fresh Robolectric application starts with empty settings,
 * so the first reads return the defaults given.
 */
package com.norridex.ecat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsSettingsTest {

    @Test
    public void settingsRoundTripWithDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        Utils utils = new Utils(app);

        // Before any write, each getter returns the default passed in.
        assertEquals("", utils.getStringSetting(app, "TOKEN", ""));
        assertFalse(utils.getBooleanSetting(app, "IS_CUSTOMER", false));
        assertEquals(0L, utils.getLongSetting(app, "LAST_SYNC_TIMESTAMP", 0));
        assertEquals(0, utils.getIntSetting(app, "partner_id", 0));
        // With no short code stored, the getter returns Config.BONGA_SHORTCODE.
        assertEquals(Config.BONGA_SHORTCODE, utils.getShortCodePreferences(app));

        utils.setStringSetting(app, "TOKEN", "abc");
        utils.setBooleanSetting(app, "IS_CUSTOMER", true);
        utils.setLongSetting(app, "LAST_SYNC_TIMESTAMP", 1600000000L);
        utils.setIntSetting(app, "partner_id", 42);
        // Stored under Config.SMS_SHORTCODE; the read through getShortCodePreferences below then
        // returns "55555", so that getter reads this key.
        utils.setStringSetting(app, Config.SMS_SHORTCODE, "55555");

        // A second instance reads the same store.
        Utils other = new Utils(app);
        // Values written through utils are read back through other, so the settings are not held
        // in the instance.
        assertEquals("abc", other.getStringSetting(app, "TOKEN", ""));
        assertTrue(other.getBooleanSetting(app, "IS_CUSTOMER", false));
        assertEquals(1600000000L, other.getLongSetting(app, "LAST_SYNC_TIMESTAMP", 0));
        assertEquals(42, other.getIntSetting(app, "partner_id", 0));
        assertEquals("55555", other.getShortCodePreferences(app));
    }
}
