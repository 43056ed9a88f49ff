/*
 * Checks that the named settings store resolves to one shared object and sees earlier data. The
 * test drops any cached store and seeds a URL through plain SharedPreferences of the same name. It
 * then checks that getInstance and Companion.getStore give the same object, and that the store
 * reads the seeded URL. A flag written through that object must be visible through getManager, and
 * clearAll must remove both the flag and the seeded URL.
 */
package com.gz.vitalwires.sqlite;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The settings store that the start reads its URL setting and first-run flag from.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoreManagerTest {

    private final Preferences.Key<String> localUrl = PreferencesKeys.stringKey("local_url");
    private final Preferences.Key<Boolean> firstCheck = PreferencesKeys.booleanKey("first_check");

    @Test
    public void everyNameOfTheStoreSharesOneFile() throws Exception {
        // As in a new process: no store cached from an earlier test's application.
        java.lang.reflect.Field cached = DataStoreManager.class.getDeclaredField("instance");
        // A null target in the set call below works only because the field is static; on an
        // instance field it would throw NullPointerException.
        cached.setAccessible(true);
        cached.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is stored before the store is opened, and the
        // store is then expected to report it.
        context.getSharedPreferences("PreferencesBeatRoute", Context.MODE_PRIVATE).edit()
                .putString("local_url", "127.0.0.1:8089/").commit();

        DataStoreManager store = DataStoreManager.getInstance(context, "PreferencesBeatRoute");
        assertSame(store, DataStoreManager.Companion.getStore(context, "PreferencesBeatRoute"));
        // The empty default makes a missing value fail the comparison with a visible empty string
        // rather than with null.
        assertEquals("127.0.0.1:8089/", store.getString(localUrl, ""));

        assertFalse(store.contains(firstCheck));
        store.putBoolean(firstCheck, false);
        // getManager is a separate accessor, so seeing the flag through it shows the write landed
        // in the same store and not in a private copy.
        assertTrue(DataStoreManager.getManager(context, "PreferencesBeatRoute").contains(firstCheck));

        store.clearAll();
        // After clearAll the default comes back, so the URL seeded through SharedPreferences is
        // gone as well, not just the flag written through the store.
        assertEquals("", store.getString(localUrl, ""));
        assertFalse(store.contains(firstCheck));
    }
}
