/*
 * Launches the real activity and checks that the splash text comes first and then gives way to the
 * main calculator. It finally draws the window into target/start.png.
 */
package com.melreren.laserengravercalculator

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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {
    private lateinit var compose: ComposeDriver

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    /** Also the start command's run: it leaves the screen shown after the splash in target/start.png. */
    @Test
    fun splashGivesWayToTheMainCalculator() {
        // 500 ms of fake looper time does not end the splash.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.settle(500)
            assertTrue(compose.texts().toString(), compose.exists("Starting settings for every job"))
            assertFalse(compose.exists("Calculate"))

            // The splash ends on a real coroutine delay, so waitFor polls against the real clock.
            compose.waitFor("Calculate")
            assertTrue(compose.texts().toString(), compose.exists("Machine Configuration"))
            assertFalse(compose.exists("Starting settings for every job"))
            scenario.onActivity { compose.screenshot(it.window.decorView, "target/start.png") }
        }
    }
}
