/*
 * Runs the app against a local records server started by RecordsStub. The first start creates one
 * user record and marks the user as logged in. Later starts send nothing more. If the server
 * cannot be reached, the user stays logged out and the calculator still works.
 */
package com.melreren.laserengravercalculator

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.melreren.laserengravercalculator.data.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private lateinit var compose: ComposeDriver
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    @Test
    fun firstStartRegistersTheUserOnceAndLaterStartsSendNothing() {
        // RecordsStub points the app's records URL at the local server before the activity starts,
        // and restores the old URL when closed.
        RecordsStub().use { stub ->
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitForMainScreen()
                // Registration runs over a real network call, so the test polls real time for the
                // logged-in flag.
                compose.waitUntil { prefs.getBoolean(Constants.KEY_IS_LOGGED_IN, false) }
            }
            val records = stub.records()
            assertEquals(1, records.size)
            assertEquals(Constants.TABLE_USERS, records[0]["table_name"])
            assertEquals(Constants.APP_ID, records[0]["app_id"])
            // The stored user id is the id the server gave the record.
            assertEquals(records[0]["id"], prefs.getString(Constants.KEY_USER_ID, null))

            // A second launch with the flag already set leaves the server with a single record.
            ActivityScenario.launch(MainActivity::class.java).use { compose.waitForMainScreen() }
            assertEquals(1, stub.records().size)
        }
    }

    @Test
    fun anUnreachableBackendLeavesTheUserLoggedOutAndTheAppWorking() {
        // Stopping the server leaves the URL pointing at a dead port, so the registration call
        // fails.
        RecordsStub().use { stub ->
            stub.stop()
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitForMainScreen()
                // The failure is only logged under the MainInputScreen tag, and the test waits for
                // that log.
                compose.waitUntil { ShadowLog.getLogsForTag("MainInputScreen").any { it.msg.startsWith("Initial check failed") } }
                assertFalse(prefs.getBoolean(Constants.KEY_IS_LOGGED_IN, false))

                compose.fillCalculator()
                compose.click("Calculate")
                assertTrue(compose.exists("Results"))
            }
        }
    }
}
