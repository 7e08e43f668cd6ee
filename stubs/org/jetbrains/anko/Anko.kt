// Stand-in for the Anko extensions the app calls (org.jetbrains.anko:anko-commons, which no
// registry here serves): starting activities with extras, find<T>, ctx, imageResource, textColor.
package org.jetbrains.anko

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)

inline fun <reified T : View> Activity.find(id: Int): T = findViewById<T>(id)

inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id)

inline fun <reified T : View> Dialog.find(id: Int): T = findViewById<T>(id)

val Context.ctx: Context
    get() = this

/**
 * Reading this property throws UnsupportedOperationException here. Anko's getter throws its own
 * AnkoException.
 */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource cannot be read back")
    set(value) = setImageResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
