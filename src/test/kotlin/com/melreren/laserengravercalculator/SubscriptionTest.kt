/*
 * Checks that Pro features stay locked without a purchase and open once one is recorded. Each test
 * drives MainActivity through a ComposeDriver. Locked drawer items must show the plan dialog
 * instead of their screen. Picking a plan without billing must toast BillingManager's unavailable
 * message and leave a SubscriptionManager reporting no access. After grantProAccess, every Pro
 * screen must open. One proItems table feeds both the locked and the unlocked checks.
 */
package com.melreren.laserengravercalculator

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.melreren.laserengravercalculator.billing.BillingManager
import com.melreren.laserengravercalculator.data.ProFeature
import com.melreren.laserengravercalculator.data.SubscriptionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private lateinit var compose: ComposeDriver
    /**
     * A getter, so each use fetches the application context Robolectric sets up for the current
     * test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Maps each drawer item to a text expected on its screen; finding or not finding it tells
     * whether the screen opened.
     */
    private val proItems = mapOf(
        "Material Vault" to "Materials Vault",
        "Job Costing Calculator" to "Save Calculation",
        "Maintenance Tracker" to "Log Session",
        "Test Grid Generator" to "Generate"
    )

    @Before fun setUp() { compose = ComposeDriver() }
    @After fun tearDown() { compose.close() }

    @Test
    fun lockedDrawerItemsOpenThePlansInsteadOfTheirScreens() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            // Closing the dialog on each round keeps it from covering the next drawer item; the
            // assert after Close proves it went away.
            for ((item, screenText) in proItems) {
                compose.openFromDrawer(item)
                assertTrue(item, compose.exists("Choose Your Plan"))
                assertFalse(item, compose.exists(screenText))
                compose.click("Close")
                assertFalse(compose.exists("Choose Your Plan"))
            }
            // With no purchase, the trial and subscribe entries are still offered and the Pro
            // check mark is absent.
            assertTrue(compose.exists("Start Free Trial"))
            assertTrue(compose.exists("Subscribe"))
            assertFalse(compose.exists("Pro ✓"))
        }
    }

    @Test
    fun choosingAPlanWithoutBillingSaysSoAndUnlocksNothing() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            compose.click("PRO")
            compose.click("Monthly Plan")
            // The dialog closes even though billing was not available.
            assertFalse(compose.exists("Choose Your Plan"))
            assertEquals(BillingManager.BILLING_UNAVAILABLE_MESSAGE, ShadowToast.getTextOfLatestToast())

            // Built fresh from the context, so its answer doesn't come from the activity's own
            // instance.
            val subscriptionManager = SubscriptionManager(context)
            assertFalse(subscriptionManager.hasProAccess())
            // Every ProFeature entry must remain locked, not only the ones reached through the
            // drawer.
            assertTrue(ProFeature.entries.all { subscriptionManager.isFeatureLocked(it) })
            compose.openFromDrawer("Material Vault")
            assertTrue(compose.exists("Choose Your Plan"))
        }
    }

    @Test
    fun aRecordedPurchaseOpensEveryProScreen() {
        // Recorded before launch, so the activity starts with access already held.
        grantProAccess()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForMainScreen()
            // The PRO button that opens the plans is expected to be gone once access is held.
            assertFalse(compose.exists("PRO"))
            for ((item, screenText) in proItems) {
                compose.openFromDrawer(item)
                assertTrue(item, compose.exists(screenText))
                compose.click("Back")
            }
            // Opens the drawer, where the subscription status is checked.
            compose.click("Menu")
            assertTrue(compose.exists("Pro ✓"))
            assertFalse(compose.exists("Start Free Trial"))
            assertFalse(compose.exists("Subscribe"))
        }
    }
}
