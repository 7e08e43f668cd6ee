/*
 * Delegated property backed by SharedPreferences, keyed by name and returning default when the key
 * is absent. The type of default picks the getter and setter: String, Long, Int, Boolean or Float,
 * and any other type throws IllegalArgumentException. setContext must run before any access,
 * otherwise the lateinit preferences field throws.
 */
package com.torridex.driving.driver.base

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = findPreference(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = putPreference(name, value)

    @Suppress("UNCHECKED_CAST")
    private fun <U> findPreference(name: String, o: U): U = with(preferences) {
        // The branch follows the default's runtime type, so a default of 0 reads with getInt even
        // when the key was saved as another type.
        val res: Any = when (o) {
            is String -> getString(name, o)!!
            is Long -> getLong(name, o)
            is Int -> getInt(name, o)
            is Boolean -> getBoolean(name, o)
            is Float -> getFloat(name, o)
            else -> throw IllegalArgumentException("This type can not be saved into Preferences")
        }
        res as U
    }

    /**
     * apply() commits asynchronously without reporting failure.
     */
    private fun <U> putPreference(name: String, value: U) = with(preferences.edit()) {
        when (value) {
            is String -> putString(name, value)
            is Long -> putLong(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> throw IllegalArgumentException("This type can be saved into Preferences")
        }.apply()
    }

    companion object {
        lateinit var preferences: SharedPreferences
        fun setContext(context: Context) {
            // Every delegate shares this one file, named after the package plus "_preferences".
            preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        /**
         * Removes every key in that shared file, not just a single property.
         */
        fun clear() {
            preferences.edit().clear().apply()
        }
    }
}
