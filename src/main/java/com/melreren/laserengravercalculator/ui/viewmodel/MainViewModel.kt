package com.melreren.laserengravercalculator.ui.viewmodel

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.melreren.laserengravercalculator.data.Constants
import com.melreren.laserengravercalculator.data.PreferencesManager
import com.melreren.laserengravercalculator.data.api.RecordsApi
import com.melreren.laserengravercalculator.data.model.CalculationData
import com.melreren.laserengravercalculator.data.model.CreateRecordRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared by the main, result and presets screens: the calculation the result screen shows.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val _calculationData = mutableStateOf<CalculationData?>(null)
    val calculationData: State<CalculationData?> = _calculationData

    fun setCalculationData(data: CalculationData) {
        _calculationData.value = data
    }

    /**
     * Creates the user's record on the records backend and stores the returned id as the logged
     * in user. Throws when the backend can't be reached or answers without an id.
     */
    suspend fun registerUser(): String {
        val request = CreateRecordRequest(
            appId = Constants.APP_ID,
            tableName = Constants.TABLE_USERS,
            data = mapOf("platform" to "android", "created_at" to System.currentTimeMillis())
        )
        val response = withContext(Dispatchers.IO) { RecordsApi.create().createRecord(request) }
        val userId = checkNotNull(response.id) { "Records backend returned no id" }
        PreferencesManager(getApplication()).setLoggedIn(userId)
        return userId
    }
}
