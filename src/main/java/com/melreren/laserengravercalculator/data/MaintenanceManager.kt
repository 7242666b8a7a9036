/*
 * Stores a MaintenanceLog as Gson JSON under one key in the private "maintenance_prefs"
 * SharedPreferences file. Each mutating method reads the whole log, builds an updated copy with
 * `copy`, and writes the whole log back through `saveMaintenanceLog`. Session minutes are tracked
 * per task as whole hours plus leftover minutes below 60. If the stored JSON is missing or fails
 * to parse, a default log is returned and immediately saved over it.
 */
package com.melreren.laserengravercalculator.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.melreren.laserengravercalculator.data.model.MaintenanceLog

class MaintenanceManager(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("maintenance_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val TAG = "MaintenanceManager"

    companion object {
        private const val KEY_MAINTENANCE_LOG = "maintenance_log"
        private const val KEY_SESSION_TIME = "session_time"
    }

    fun getMaintenanceLog(): MaintenanceLog {
        val json = prefs.getString(KEY_MAINTENANCE_LOG, null)
        return if (json != null) {
            try {
                val log = gson.fromJson(json, MaintenanceLog::class.java)
                Log.d(TAG, "Loaded maintenance log: ${log.tasks.size} tasks")
                log
            } catch (e: Exception) {
                Log.e(TAG, "Error loading maintenance log", e)
                getDefaultMaintenanceLog()
            }
        } else {
            Log.d(TAG, "No existing maintenance log, creating default")
            getDefaultMaintenanceLog()
        }
    }

    fun saveMaintenanceLog(log: MaintenanceLog) {
        val json = gson.toJson(log)
        // `apply` writes to disk asynchronously, but the next `getString` on the same prefs
        // already sees the new JSON.
        prefs.edit().putString(KEY_MAINTENANCE_LOG, json).apply()
        Log.d(TAG, "Saved maintenance log with ${log.tasks.size} tasks")
    }

    fun addSessionTime(minutes: Int) {
        val currentLog = getMaintenanceLog()
        Log.d(TAG, "Adding $minutes minutes to all tasks")
        val updatedTasks = currentLog.tasks.map { task ->
            val minutesToCount = task.leftoverMinutes + minutes
            val newHours = task.currentHours + minutesToCount / 60
            Log.d(TAG, "Task ${task.name}: ${task.currentHours}hr -> ${newHours}hr")
            task.copy(currentHours = newHours, leftoverMinutes = minutesToCount % 60)
        }
        // The total session time grows by the raw minutes once per call, not once per task.
        val updatedLog = currentLog.copy(
            tasks = updatedTasks,
            totalSessionTime = currentLog.totalSessionTime + minutes
        )
        saveMaintenanceLog(updatedLog)
        Log.d(TAG, "Session time added successfully. Total session time: ${updatedLog.totalSessionTime} minutes")
    }

    /**
     * Only the task with the matching id accrues time. The log's total session time still grows
     * even if no task matches.
     */
    fun addSessionTimeToTask(taskId: String, minutes: Int) {
        val currentLog = getMaintenanceLog()
        Log.d(TAG, "Adding $minutes minutes to task: $taskId")
        val updatedTasks = currentLog.tasks.map { task ->
            if (task.id == taskId) {
                val minutesToCount = task.leftoverMinutes + minutes
                val newHours = task.currentHours + minutesToCount / 60
                Log.d(TAG, "Task ${task.name}: ${task.currentHours}hr -> ${newHours}hr")
                task.copy(currentHours = newHours, leftoverMinutes = minutesToCount % 60)
            } else {
                task
            }
        }
        val updatedLog = currentLog.copy(
            tasks = updatedTasks,
            totalSessionTime = currentLog.totalSessionTime + minutes
        )
        saveMaintenanceLog(updatedLog)
        Log.d(TAG, "Session time added to task $taskId successfully")
    }

    fun resetTask(taskId: String) {
        val currentLog = getMaintenanceLog()
        Log.d(TAG, "Resetting task: $taskId")
        val updatedTasks = currentLog.tasks.map { task ->
            if (task.id == taskId) {
                Log.d(TAG, "Reset ${task.name} from ${task.currentHours}hr to 0hr")
                // `lastPerformed` is stamped in epoch milliseconds. The log's total session time
                // is left unchanged.
                task.copy(
                    currentHours = 0,
                    leftoverMinutes = 0,
                    lastPerformed = System.currentTimeMillis()
                )
            } else {
                task
            }
        }
        val updatedLog = currentLog.copy(tasks = updatedTasks)
        saveMaintenanceLog(updatedLog)
        Log.d(TAG, "Task $taskId reset successfully")
    }

    fun hasServiceRequired(): Boolean {
        val log = getMaintenanceLog()
        // Returns true if any task reports `needsService`. An empty task list gives false.
        val hasService = log.tasks.any { it.needsService }
        Log.d(TAG, "Service required check: $hasService")
        return hasService
    }

    /**
     * Saves the new default log before returning it, so later reads find stored JSON instead of
     * creating another default.
     */
    private fun getDefaultMaintenanceLog(): MaintenanceLog {
        Log.d(TAG, "Creating default maintenance log")
        val defaultLog = MaintenanceLog()
        saveMaintenanceLog(defaultLog)
        return defaultLog
    }
}
