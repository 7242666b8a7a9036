package com.melreren.laserengravercalculator.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * Pro access is granted only by a completed purchase that billing reported, and it is stored so
 * that it survives a restart.
 */
class SubscriptionManager(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("subscription_prefs", Context.MODE_PRIVATE)
    private val TAG = "SubscriptionManager"

    companion object {
        private const val KEY_PURCHASE_TOKEN = "purchase_token"
        private const val KEY_TRIAL_REQUESTED = "trial_requested"
    }

    fun hasProAccess(): Boolean = prefs.getString(KEY_PURCHASE_TOKEN, null) != null

    fun isFeatureLocked(feature: ProFeature): Boolean = !hasProAccess()

    fun shouldShowTrialButton(): Boolean = !hasProAccess()

    fun shouldShowSubscribeButton(): Boolean = !hasProAccess()

    fun shouldShowProActiveButton(): Boolean = hasProAccess()

    /**
     * Records that the trial was asked for. The free trial itself comes with a plan bought through
     * billing, so this grants nothing.
     */
    fun startTrial() {
        prefs.edit().putBoolean(KEY_TRIAL_REQUESTED, true).apply()
        Log.d(TAG, "Trial requested")
    }

    /**
     * Called by BillingManager once a purchase is completed and acknowledged.
     */
    fun recordPurchase(purchaseToken: String) {
        prefs.edit().putString(KEY_PURCHASE_TOKEN, purchaseToken).apply()
        Log.d(TAG, "Purchase recorded, pro access granted")
    }
}
