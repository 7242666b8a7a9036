package com.melreren.laserengravercalculator.data

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Manages photo storage and retrieval for materials and job history
 */
class PhotoManager(private val context: Context) {

    private val TAG = "PhotoManager"
    private val prefs: SharedPreferences = context.getSharedPreferences("photo_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        private const val KEY_MATERIAL_PHOTOS = "material_photos"
        private const val KEY_JOB_PHOTOS = "job_photos"
        private const val MAX_PHOTO_SIZE = 1024 // Max width/height in pixels
        private const val PHOTO_QUALITY = 80 // JPEG quality (0-100)
    }

    /**
     * Photo metadata for materials
     */
    data class MaterialPhoto(
        val materialName: String,
        val photoPath: String,
        val timestamp: Long = System.currentTimeMillis()
    )

    /**
     * Photo metadata for completed jobs
     */
    data class JobPhoto(
        val jobId: String, // Unique identifier for the job
        val projectName: String,
        val photoPath: String,
        val timestamp: Long = System.currentTimeMillis()
    )

    /**
     * Save a material photo (legacy - limits width and height to 1024px)
     * @param materialName Name of the material
     * @param imageUri URI of the photo from camera or gallery
     * @return Path to the saved photo file
     */
    fun saveMaterialPhoto(materialName: String, imageUri: Uri): String? {
        return try {
            val bitmap = loadAndResizeBitmap(imageUri)
            // The timestamp suffix gives each save a new file name, so earlier files are never
            // overwritten. Spaces and path separators in the material name are replaced.
            val fileName = "material_${materialName.replace(" ", "_").replace(File.separatorChar, '_')}_${System.currentTimeMillis()}.jpg"
            val photoPath = savePhotoToInternalStorage(bitmap, fileName)

            // Preferences are updated only after the image file was written. A failed write leaves
            // the stored list unchanged.
            if (photoPath != null) {
                val materials = getMaterialPhotos().toMutableList()
                // Remove old photo for this material if exists
                materials.filter { it.materialName == materialName }.forEach { deletePhoto(it.photoPath) }
                materials.removeAll { it.materialName == materialName }
                materials.add(MaterialPhoto(materialName, photoPath))
                saveMaterialPhotos(materials)
                Log.d(TAG, "Material photo saved: $materialName -> $photoPath")
            }

            photoPath
        } catch (e: Exception) {
            Log.e(TAG, "Error saving material photo", e)
            null
        }
    }

    /**
     * Save a material photo with a custom maximum width
     * @param materialName Name of the material
     * @param imageUri URI of the photo from camera or gallery
     * @param maxWidth Maximum width in pixels (default 1080px)
     * @return Path to the saved photo file
     */
    fun saveMaterialPhotoOptimized(materialName: String, imageUri: Uri, maxWidth: Int = 1080): String? {
        return try {
            val bitmap = loadAndResizeBitmapOptimized(imageUri, maxWidth)
            val fileName = "material_${materialName.replace(" ", "_").replace(File.separatorChar, '_')}_${System.currentTimeMillis()}.jpg"
            val photoPath = savePhotoToInternalStorage(bitmap, fileName)

            if (photoPath != null) {
                val materials = getMaterialPhotos().toMutableList()
                materials.filter { it.materialName == materialName }.forEach { deletePhoto(it.photoPath) }
                materials.removeAll { it.materialName == materialName }
                materials.add(MaterialPhoto(materialName, photoPath))
                saveMaterialPhotos(materials)
                Log.d(TAG, "Material photo saved (optimized): $materialName -> $photoPath")
            }

            photoPath
        } catch (e: Exception) {
            Log.e(TAG, "Error saving material photo", e)
            null
        }
    }

    /**
     * Save a job photo (legacy - limits width and height to 1024px)
     * @param jobId Unique identifier for the job
     * @param projectName Project name
     * @param imageUri URI of the photo from camera
     * @return Path to the saved photo file
     */
    fun saveJobPhoto(jobId: String, projectName: String, imageUri: Uri): String? {
        return try {
            val bitmap = loadAndResizeBitmap(imageUri)
            val fileName = "job_${jobId}_${System.currentTimeMillis()}.jpg"
            val photoPath = savePhotoToInternalStorage(bitmap, fileName)

            if (photoPath != null) {
                // Job entries are only appended and never deduplicated, so one jobId can hold
                // several photos.
                val jobs = getJobPhotos().toMutableList()
                jobs.add(JobPhoto(jobId, projectName, photoPath))
                saveJobPhotos(jobs)
                Log.d(TAG, "Job photo saved: $projectName -> $photoPath")
            }

            photoPath
        } catch (e: Exception) {
            Log.e(TAG, "Error saving job photo", e)
            null
        }
    }

    /**
     * Save a job photo with a custom maximum width
     * @param jobId Unique identifier for the job
     * @param projectName Project name
     * @param imageUri URI of the photo from camera
     * @param maxWidth Maximum width in pixels (default 1080px)
     * @return Path to the saved photo file
     */
    fun saveJobPhotoOptimized(jobId: String, projectName: String, imageUri: Uri, maxWidth: Int = 1080): String? {
        return try {
            val bitmap = loadAndResizeBitmapOptimized(imageUri, maxWidth)
            val fileName = "job_${jobId}_${System.currentTimeMillis()}.jpg"
            val photoPath = savePhotoToInternalStorage(bitmap, fileName)

            if (photoPath != null) {
                val jobs = getJobPhotos().toMutableList()
                jobs.add(JobPhoto(jobId, projectName, photoPath))
                saveJobPhotos(jobs)
                Log.d(TAG, "Job photo saved (optimized): $projectName -> $photoPath")
            }

            photoPath
        } catch (e: Exception) {
            Log.e(TAG, "Error saving job photo", e)
            null
        }
    }

    /**
     * Get the photo for a material if it exists
     * @param materialName Name of the material
     * @return Path to the photo file or null if no photo
     */
    fun getMaterialPhoto(materialName: String): String? {
        return getMaterialPhotos().find { it.materialName == materialName }?.photoPath
    }

    /**
     * Get all job photos (history)
     * @return List of JobPhoto objects
     */
    fun getJobPhotos(): List<JobPhoto> {
        // A missing key means nothing was saved yet. Unparseable JSON is logged and also yields an
        // empty list.
        val json = prefs.getString(KEY_JOB_PHOTOS, null) ?: return emptyList()
        // TypeToken keeps the generic element type, which erasure would otherwise lose, so Gson
        // builds JobPhoto objects rather than maps.
        val type = object : TypeToken<List<JobPhoto>>() {}.type
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            Log.e(TAG, "Error loading job photos", e)
            emptyList()
        }
    }

    /**
     * Delete a photo file from storage
     * @param photoPath Path to the photo file
     */
    fun deletePhoto(photoPath: String) {
        try {
            val file = File(photoPath)
            // A path with no file on disk is silently ignored.
            if (file.exists()) {
                file.delete()
                Log.d(TAG, "Photo deleted: $photoPath")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error deleting photo", e)
        }
    }

    /**
     * Delete a material photo and its reference
     * @param materialName Name of the material
     */
    fun deleteMaterialPhoto(materialName: String) {
        val materials = getMaterialPhotos().toMutableList()
        val photo = materials.find { it.materialName == materialName }

        // If no entry exists for the name, nothing is deleted and preferences stay untouched.
        if (photo != null) {
            // The file is removed before its reference is dropped from the stored list.
            deletePhoto(photo.photoPath)
            materials.removeAll { it.materialName == materialName }
            saveMaterialPhotos(materials)
            Log.d(TAG, "Material photo deleted for: $materialName")
        }
    }

    // ========== HELPER METHODS ==========

    private fun getMaterialPhotos(): List<MaterialPhoto> {
        val json = prefs.getString(KEY_MATERIAL_PHOTOS, null) ?: return emptyList()
        val type = object : TypeToken<List<MaterialPhoto>>() {}.type
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            Log.e(TAG, "Error loading material photos", e)
            emptyList()
        }
    }

    private fun saveMaterialPhotos(materials: List<MaterialPhoto>) {
        val json = gson.toJson(materials)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A read right after this sees the new list.
        prefs.edit().putString(KEY_MATERIAL_PHOTOS, json).apply()
    }

    private fun saveJobPhotos(jobs: List<JobPhoto>) {
        val json = gson.toJson(jobs)
        prefs.edit().putString(KEY_JOB_PHOTOS, json).apply()
    }

    /**
     * Load bitmap from URI and resize if needed
     */
    private fun loadAndResizeBitmap(uri: Uri): Bitmap {
        // An undecodable stream makes decodeStream return null. Reading width below then throws,
        // and the calling save method's catch turns that into a null result with nothing stored.
        val originalBitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }

        val width = originalBitmap.width
        val height = originalBitmap.height

        // Check if resizing is needed
        if (width <= MAX_PHOTO_SIZE && height <= MAX_PHOTO_SIZE) {
            return originalBitmap
        }

        // Calculate new dimensions maintaining aspect ratio
        val ratio = minOf(
            MAX_PHOTO_SIZE.toFloat() / width,
            MAX_PHOTO_SIZE.toFloat() / height
        )
        // toInt truncates, so a fractional result rounds down and never exceeds the limit.
        val newWidth = (width * ratio).toInt()
        val newHeight = (height * ratio).toInt()

        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
    }

    /**
     * Load bitmap from URI and resize with custom max width
     */
    private fun loadAndResizeBitmapOptimized(uri: Uri, maxWidth: Int): Bitmap {
        val originalBitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }

        val width = originalBitmap.width
        val height = originalBitmap.height

        // Check if resizing is needed
        if (width <= maxWidth) {
            return originalBitmap
        }

        // Calculate new dimensions maintaining aspect ratio
        val ratio = maxWidth.toFloat() / width
        val newWidth = maxWidth
        val newHeight = (height * ratio).toInt()

        Log.d(TAG, "Resizing photo from ${width}x${height} to ${newWidth}x${newHeight}")
        return Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
    }

    /**
     * Save bitmap to internal storage
     */
    private fun savePhotoToInternalStorage(bitmap: Bitmap, fileName: String): String? {
        // Only IOException is handled here. Other exceptions reach the caller's catch, which also
        // returns null.
        return try {
            val photosDir = File(context.filesDir, "photos")
            if (!photosDir.exists()) {
                // The photos directory is created lazily on the first save.
                photosDir.mkdirs()
            }

            val photoFile = File(photosDir, fileName)
            val outputStream = FileOutputStream(photoFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, outputStream)
            outputStream.close()

            // The absolute path is what gets stored in preferences and later passed to
            // deletePhoto.
            photoFile.absolutePath
        } catch (e: IOException) {
            Log.e(TAG, "Error saving photo to internal storage", e)
            null
        }
    }
}
