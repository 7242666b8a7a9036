package com.melreren.laserengravercalculator

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melreren.laserengravercalculator.data.api.RecordsApi
import java.net.URL

/** Runs stubs/records_server.py on loopback and points the app's records.base.url setting at it. */
class RecordsStub : AutoCloseable {
    private val previousUrl = System.getProperty(RecordsApi.BASE_URL_PROPERTY)
    private val process = ProcessBuilder("python3", "stubs/records_server.py", "0")
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .start()
    private val url = "http://127.0.0.1:${process.inputStream.bufferedReader().readLine()}/"

    init {
        System.setProperty(RecordsApi.BASE_URL_PROPERTY, url)
    }

    /** The records the stand-in holds. */
    fun records(): List<Map<String, Any>> =
        Gson().fromJson(URL(url + "records").readText(), object : TypeToken<List<Map<String, Any>>>() {}.type)

    /** Stops the server; the setting still points at it. */
    fun stop() {
        process.destroy()
        process.waitFor()
    }

    override fun close() {
        stop()
        if (previousUrl == null) System.clearProperty(RecordsApi.BASE_URL_PROPERTY)
        else System.setProperty(RecordsApi.BASE_URL_PROPERTY, previousUrl)
    }
}
