/*
 * Covers the maintenance tracker through the UI, and MaintenanceManager directly for its
 * arithmetic. Each Robolectric test starts with fresh preferences, so the three default tasks
 * begin at 15/20, 45/50 and 100/100 hours. Session minutes turn into whole hours, and any
 * remainder is carried to the next session. A stored log that cannot be read falls back to those
 * defaults.
 */
package com.melreren.laserengravercalculator

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.melreren.laserengravercalculator.data.MaintenanceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.DateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    private lateinit var compose: ComposeDriver
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val notice = "Service required: a task has reached its interval"

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    @Test
    fun trackerShowsTasksResetsOneAndLogsASession() {
        grantProAccess()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.openFromDrawer("Maintenance Tracker")
            // Mirror Alignment at 100 of 100 h is what raises the service notice.
            for (text in listOf("Clean Lens", "15 / 20 h", "5 h remaining", "Check Chiller", "45 / 50 h",
                "Mirror Alignment", "100 / 100 h", "Service required", notice)) {
                assertTrue(text, compose.exists(text))
            }

            // The third Reset button belongs to Mirror Alignment. Resetting it clears the only
            // task that is due, so the notice goes away.
            compose.click("Reset", index = 2)
            assertTrue(compose.exists("0 / 100 h"))
            assertTrue(compose.exists("Last performed: ${DateFormat.getDateInstance().format(Date())}"))
            assertFalse(compose.exists(notice))

            // Logging with an empty minutes field only shows the error.
            compose.click("Log Session")
            assertTrue(compose.exists("Enter the session time in whole minutes"))
            compose.type("Session minutes", "120")
            compose.click("Log Session")
            // 120 minutes adds 2 h to every task: 15→17, 45→47, and the freshly reset 0→2.
            for (text in listOf("17 / 20 h", "47 / 50 h", "2 / 100 h", "Total session time: 120 min")) {
                assertTrue(text, compose.exists(text))
            }
        }
    }

    @Test
    fun minutesShortOfAnHourCarryOverToTheNextSession() {
        val manager = MaintenanceManager(context)
        // 90 min adds 1 h and carries 30. The next 30 min brings the carry to 60, which adds one
        // more hour, so each task gains 2 h and the total stays 120 min.
        manager.addSessionTime(90)
        manager.addSessionTime(30)
        val log = manager.getMaintenanceLog()
        assertEquals(listOf(17, 47, 102), log.tasks.map { it.currentHours })
        assertEquals(120, log.totalSessionTime)

        // 40 + 20 minutes on one task makes one hour for clean_lens only (17→18). The other tasks
        // are unchanged.
        manager.addSessionTimeToTask("clean_lens", 40)
        manager.addSessionTimeToTask("clean_lens", 20)
        assertEquals(listOf(18, 47, 102), manager.getMaintenanceLog().tasks.map { it.currentHours })
    }

    @Test
    fun anUnmatchedTaskChangesNoTaskButStillCountsItsTime() {
        val manager = MaintenanceManager(context)
        // An unknown task id moves no hours, but the 60 minutes still go into the total.
        manager.addSessionTimeToTask("no_such_task", 60)
        val log = manager.getMaintenanceLog()
        assertEquals(listOf(15, 45, 100), log.tasks.map { it.currentHours })
        assertEquals(60, log.totalSessionTime)
    }

    @Test
    fun anUnreadableStoredLogFallsBackToTheDefault() {
        // commit writes synchronously, so the manager built next reads the broken JSON.
        context.getSharedPreferences("maintenance_prefs", Context.MODE_PRIVATE).edit()
            .putString("maintenance_log", "{not json").commit()
        val manager = MaintenanceManager(context)
        assertEquals(listOf("clean_lens", "check_chiller", "mirror_alignment"), manager.getMaintenanceLog().tasks.map { it.id })
        // The fallback log has Mirror Alignment at its limit, so service is required until that
        // task is reset.
        assertTrue(manager.hasServiceRequired())
        manager.resetTask("mirror_alignment")
        assertFalse(manager.hasServiceRequired())
    }
}
