package com.melreren.laserengravercalculator.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melreren.laserengravercalculator.data.model.CalculationResult
import com.melreren.laserengravercalculator.data.model.JobCostingData
import com.melreren.laserengravercalculator.data.model.SavedPreset

/**
 * The app's settings, user flags and saved lists. Lists are stored as Gson JSON; a stored list that
 * can't be read gives an empty list.
 */
class PreferencesManager(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val TAG = "PreferencesManager"

    companion object {
        private const val KEY_DARK_THEME = "dark_theme"
        private const val KEY_JOB_TYPE = "job_type"
        private const val KEY_PRESETS = "presets"
        private const val KEY_HISTORY = "calculation_history"
        private const val KEY_JOB_COSTING = "job_costing_calculations"
    }

    fun isDarkTheme(): Boolean = prefs.getBoolean(KEY_DARK_THEME, false)

    fun setDarkTheme(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_DARK_THEME, enabled).apply()
    }

    fun getJobType(): String = prefs.getString(KEY_JOB_TYPE, null) ?: ""

    fun setJobType(jobType: String) {
        prefs.edit().putString(KEY_JOB_TYPE, jobType).apply()
    }

    fun isLoggedIn(): Boolean = prefs.getBoolean(Constants.KEY_IS_LOGGED_IN, false)

    fun setLoggedIn(userId: String) {
        prefs.edit()
            .putString(Constants.KEY_USER_ID, userId)
            .putBoolean(Constants.KEY_IS_LOGGED_IN, true)
            .apply()
    }

    fun getPresets(): List<SavedPreset> = getList(KEY_PRESETS, SavedPreset::class.java)

    fun savePresets(presets: List<SavedPreset>) = saveList(KEY_PRESETS, presets)

    fun getCalculationHistory(): List<CalculationResult> = getList(KEY_HISTORY, CalculationResult::class.java)

    fun saveCalculationHistory(history: List<CalculationResult>) = saveList(KEY_HISTORY, history)

    fun getJobCostingCalculations(): List<JobCostingData> = getList(KEY_JOB_COSTING, JobCostingData::class.java)

    fun saveJobCostingCalculations(calculations: List<JobCostingData>) = saveList(KEY_JOB_COSTING, calculations)

    private fun <T> getList(key: String, type: Class<T>): List<T> {
        val json = prefs.getString(key, null) ?: return emptyList()
        return try {
            gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, type).type) ?: emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "Error loading $key", e)
            emptyList()
        }
    }

    private fun saveList(key: String, list: List<*>) {
        prefs.edit().putString(key, gson.toJson(list)).apply()
    }
}
