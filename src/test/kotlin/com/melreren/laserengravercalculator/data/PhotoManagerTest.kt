/*
 * Exercises PhotoManager's storage of material and job photos, using content Uris that
 * Robolectric's shadow ContentResolver serves from in-memory PNG bytes. The tests decode the saved
 * files from disk to check their pixel sizes and JPEG header. They also check that a material
 * keeps one current photo path, that job photos accumulate, and that deleting removes both file
 * and entry. A last test checks that bytes which don't decode leave nothing under the photos
 * folder. Native graphics mode makes Bitmap compress and decode work on real pixels.
 */
package com.melreren.laserengravercalculator.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val photoManager = PhotoManager(context)

    /** A content Uri that serves a PNG of the given size, or [bytes] when given. */
    private fun contentUri(name: String, width: Int = 2048, height: Int = 1536, bytes: ByteArray? = null): Uri {
        val data = bytes ?: ByteArrayOutputStream().also {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val uri = Uri.parse("content://test.photos/$name")
        // The supplier builds a new stream on every open, so the same Uri can be read more than
        // once.
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(data) }
        return uri
    }

    /**
     * Decodes the saved file back into a Bitmap to report its width and height.
     */
    private fun size(path: String) = File(path).readBytes()
        .let { BitmapFactory.decodeByteArray(it, 0, it.size) }.let { it.width to it.height }

    @Test
    fun materialPhotoIsShrunkToAJpegOf1024AndReplacedBySavingAgain() {
        val path = photoManager.saveMaterialPhoto("Baltic Birch", contentUri("a"))!!
        // 2048 × 1536 scaled to width 1024 keeps 4:3, giving a height of 768.
        assertEquals(1024 to 768, size(path))
        // FF D8 is the JPEG start-of-image marker.
        assertTrue(File(path).readBytes().take(2) == listOf(0xFF.toByte(), 0xD8.toByte()))
        assertEquals(path, photoManager.getMaterialPhoto("Baltic Birch"))

        // Lets time pass before the second save, whose path must differ from the first.
        Thread.sleep(2)
        val again = photoManager.saveMaterialPhoto("Baltic Birch", contentUri("b", 400, 300))!!
        assertNotEquals(path, again)
        assertEquals(again, photoManager.getMaterialPhoto("Baltic Birch"))
        // 400 × 300 is already under 1024 wide, so it keeps its own size.
        assertEquals(400 to 300, size(again))
    }

    @Test
    fun optimizedSaveKeepsTheWidthWithinTheGivenMaximum() {
        val path = photoManager.saveMaterialPhotoOptimized("Oak", contentUri("c"), maxWidth = 800)!!
        // 2048 × 1536 limited to width 800 keeps 4:3, giving 800 × 600.
        assertEquals(800 to 600, size(path))
    }

    @Test
    fun jobPhotosAreAppendedAndListed() {
        photoManager.saveJobPhoto("job-1", "Coasters", contentUri("d", 100, 100))
        photoManager.saveJobPhotoOptimized("job-1", "Coasters", contentUri("e", 100, 100))
        val photos = photoManager.getJobPhotos()
        // The plain save and the optimized save each add an entry for the same job, listed in
        // order.
        assertEquals(listOf("job-1", "job-1"), photos.map { it.jobId })
        assertTrue(photos.all { File(it.photoPath).exists() })
    }

    @Test
    fun deletingAMaterialPhotoRemovesTheFileAndTheEntry() {
        val path = photoManager.saveMaterialPhoto("Cork", contentUri("f", 64, 64))!!
        photoManager.deleteMaterialPhoto("Cork")
        assertFalse(File(path).exists())
        assertNull(photoManager.getMaterialPhoto("Cork"))
    }

    @Test
    fun anUndecodableStreamSavesNothing() {
        // The text bytes don't decode as an image, so the save returns null.
        assertNull(photoManager.saveMaterialPhoto("Slate", contentUri("g", bytes = "not an image".toByteArray())))
        assertNull(photoManager.getMaterialPhoto("Slate"))
        // File.listFiles returns null when the folder doesn't exist, hence isNullOrEmpty.
        assertTrue(File(context.filesDir, "photos").listFiles().isNullOrEmpty())
    }
}
