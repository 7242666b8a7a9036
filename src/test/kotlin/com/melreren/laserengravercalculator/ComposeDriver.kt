package com.melreren.laserengravercalculator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException

/**
 * A small stand-in for androidx.compose.ui:ui-test (not available from this machine's registries):
 * it finds composables through the semantics tree that Compose UI itself exposes (ViewRootForTest),
 * taps them with real MotionEvents, and lets Robolectric's paused main looper run frames.
 * Create it before the activity starts, so that it sees every Compose root (dialogs have their own).
 *
 * Like ui-test, it cancels infinite animations (a Popup's position polling, a blinking cursor, ...):
 * under Robolectric's paused looper they would otherwise never let the looper go idle.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
class ComposeDriver : AutoCloseable {
    private val roots = mutableListOf<ViewRootForTest>()

    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw CancellationException("infinite animations are disabled in tests")
    }

    private val previousFactory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
        override fun createRecomposer(windowRootView: View): Recomposer =
            windowRootView.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations)
    })

    init {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // The shared AndroidViewModelFactory keeps the Application it was first made with; each
        // Robolectric test has its own, so a later test's view models would get a stale one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    override fun close() {
        ViewRootForTest.onViewCreatedCallback = null
        WindowRecomposerPolicy.setFactory(previousFactory)
    }

    /** Runs the main looper (frames, animations, navigation transitions) for [millis] of fake time. */
    fun settle(millis: Long = 2_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Settles until [condition] holds, for at most [timeoutMillis] of real time: coroutine delays
     * (the splash) and network calls run on real threads and clocks, not on the paused looper.
     */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; on screen: ${texts()}")
            Thread.sleep(20)
            settle(100)
        }
    }

    /** Waits until a node shows [text]. */
    fun waitFor(text: String) = waitUntil { exists(text) }

    private fun liveRoots() = roots.filter { it.view.isAttachedToWindow }

    /** Every node of every live root, after a layout pass so that bounds follow the last composition. */
    fun nodes(): List<Pair<ViewRootForTest, SemanticsNode>> =
        liveRoots().flatMap { root ->
            root.measureAndLayoutForTest()
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { root to it }
        }

    /** Text, editable text (text fields) and content descriptions of a node. */
    private fun SemanticsNode.shown(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(): List<String> = nodes().flatMap { (_, n) -> n.shown() }

    private fun find(text: String, index: Int = 0) = nodes().filter { (_, n) -> text in n.shown() }.getOrNull(index)

    /** How many nodes show [text]. */
    fun count(text: String) = nodes().count { (_, n) -> text in n.shown() }

    /** The Compose root (activity content or a dialog window) that shows [text]. */
    fun rootShowing(text: String): ViewRootForTest =
        find(text)?.first ?: throw AssertionError("no node shows \"$text\"; on screen: ${texts()}")

    fun exists(text: String) = find(text) != null

    /** Taps the centre of the ([index]th) node that shows [text], like a finger would. */
    fun click(text: String, index: Int = 0) {
        val (root, node) = find(text, index) ?: throw AssertionError("no node shows \"$text\"; on screen: ${texts()}")
        val centre = node.boundsInRoot.center
        val view = root.view
        val down = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
            val event = MotionEvent.obtain(down, time, action, centre.x, centre.y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        settle()
    }

    /** Types [text] into the text field that shows [label], through its SetText action. */
    fun type(label: String, text: String) {
        val (_, node) = find(label) ?: throw AssertionError("no field shows \"$label\"; on screen: ${texts()}")
        val setText = node.config.getOrNull(SemanticsActions.SetText)
            ?: throw AssertionError("\"$label\" is not a text field")
        setText.action?.invoke(AnnotatedString(text))
        settle()
    }

    /** Moves the [index]th slider on screen to [value], through its SetProgress action. */
    fun slide(index: Int, value: Float) {
        val sliders = nodes().mapNotNull { (_, n) -> n.config.getOrNull(SemanticsActions.SetProgress) }
        sliders[index].action?.invoke(value)
        settle()
    }

    /** Draws [view] into a PNG at [path] (needs Robolectric's NATIVE graphics mode) and returns the bitmap. */
    fun screenshot(view: View, path: String): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(path)
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }
}
