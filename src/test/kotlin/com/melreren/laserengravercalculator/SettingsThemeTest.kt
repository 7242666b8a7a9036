/*
 * Drives MainActivity under Robolectric through a ComposeDriver to check that two settings outlast
 * both a visit to another screen and a restart: the chosen job type and the dark theme. Each test
 * launches the activity twice in a row. The second launch can only see the choice if it was kept
 * beyond the first activity, which the `use` block has already closed. The theme test judges a
 * screenshot pixel rather than a stored flag, so it checks what is actually drawn.
 */
package com.melreren.laserengravercalculator

import android.graphics.Color
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Finding this text shows that the Cutting choice took effect, beyond the word Cutting appearing
 * as a label.
 */
private const val CUTTING_DESCRIPTION =
    "Optimized for cutting through materials. Uses high power and slower speeds for complete cuts."

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsThemeTest {
    /**
     * Created fresh before each test and closed after it.
     */
    private lateinit var compose: ComposeDriver

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    @Test
    fun chosenJobTypeIsKeptAcrossVisitsAndRestarts() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.click("Settings")
            assertTrue(compose.exists("Job Type Settings"))
            compose.click("Job Type")
            compose.click("Cutting")
            assertTrue(compose.exists(CUTTING_DESCRIPTION))
            compose.click("Back")
            compose.click("Settings")
            assertTrue(compose.exists("Cutting"))
        }
        // This second launch comes after the first scenario is closed, so Cutting has to come back
        // from stored settings.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.click("Settings")
            assertTrue(compose.exists("Cutting"))
            assertTrue(compose.exists(CUTTING_DESCRIPTION))
        }
    }

    @Test
    fun themeSwitchDarkensTheAppAtOnceAndAtTheNextStart() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForMainScreen()
            // Starting light makes sure the later dark result comes from the switch.
            assertFalse(backgroundIsDark(scenario))
            compose.click("Dark theme")
            assertTrue(backgroundIsDark(scenario))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForMainScreen()
            assertTrue(backgroundIsDark(scenario))
        }
    }

    /** Whether the main screen's background, below the form, is drawn dark. */
    private fun backgroundIsDark(scenario: ActivityScenario<MainActivity>): Boolean {
        var dark = false
        scenario.onActivity {
            val bitmap = compose.screenshot(it.window.decorView, "target/theme.png")
            // The pixel is 4 px in from the left and bottom edges. onActivity runs the block on
            // the activity's thread, and the result is handed out through the captured var.
            val pixel = bitmap.getPixel(4, bitmap.height - 4)
            // A mean of the RGB channels below 80 out of 255 counts as dark: (30+30+30)/3 = 30 is
            // dark, (240+240+240)/3 = 240 is not.
            dark = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3 < 80
        }
        return dark
    }
}
