package com.melreren.laserengravercalculator.ui.screens

import android.util.Log
import com.melreren.laserengravercalculator.ui.viewmodel.MainViewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Registers a user who isn't logged in yet with the records backend. A failure is logged and leaves
 * the user logged out, so the next start tries again.
 */
suspend fun runInitialCheck(tag: String, viewModel: MainViewModel) {
    try {
        val userId = viewModel.registerUser()
        Log.d(tag, "User registered with id $userId")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e(tag, "Initial check failed, staying logged out", e)
    }
}
