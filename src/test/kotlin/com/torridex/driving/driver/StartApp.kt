/*
 * Launches the app's launcher activity as a fresh install meets it, agrees to the two startup
 * dialogs in turn, then builds whichever activity the app starts next. It prints the visible texts
 * of each screen and dialog on one line each. It runs as a JUnit test so that Robolectric provides
 * the host, and it fails only if a dialog or the next start is missing or waitFor times out.
 */
package com.torridex.driving.driver

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command: runs the app in its host (Robolectric) against the backend
 * stand-in, the way a new user meets it, and prints each screen it reaches. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = startServer()
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the launcher intent's component, so it follows whatever activity
        // the manifest marks as launcher.
        val first = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        show(first.javaClass.simpleName, first.window.decorView)
        // A new user reads the protocol dialog and the authorize dialog, and agrees to both.
        for (button in listOf(R.id.tv_agree, R.id.bt_ok)) {
            val dialog = latestDialog()!!
            show("dialog", dialog.window!!.decorView)
            dialog.findViewById<View>(button).performClick()
            // Waits until this dialog is replaced or dismissed, so the next turn of the loop does
            // not click it again.
            waitFor { latestDialog() !== dialog || !dialog.isShowing }
        }
        var intent = nextStarted()
        // The ?: keeps the first intent found against later empty polls.
        waitFor("the next screen") { intent = intent ?: nextStarted(); intent != null }
        val screen = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()
        show(screen.javaClass.simpleName, screen.window.decorView)
        server.shutdown()
    }

    private fun show(name: String, root: View) {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // isShown is false when the view or any ancestor is hidden, so hidden branches are
            // skipped whole.
            if (!v.isShown) return
            // Each text is cut to 60 characters with newlines flattened, so a screen prints on a
            // single line.
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString().take(60).replace("\n", " ")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        println("== $name: ${texts.joinToString(" | ")}")
    }
}
