/*
 * Wraps every Gson type adapter so that a value that fails to deserialize comes back as null
 * instead of aborting the whole parse. The factory fetches the adapter Gson would otherwise use
 * for the type and passes writes to it unchanged. On read, any Throwable is caught, and consumeAll
 * skips the rest of the current value so the reader is ready for the next field.
 */
package com.torridex.driving.driver.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class GsonTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        // getDelegateAdapter skips this factory, so the wrapped adapter is the next one Gson would
        // choose and the wrapper never wraps itself; if gson is null the adapter is null, so reads
        // give null and writes emit nothing.
        val adapter = gson?.getDelegateAdapter(this, type)
        return object :TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                adapter?.write(out, value)
            }

            override fun read(jr: JsonReader): T? {
                var obj : T? = null
                try {

                    adapter?.let {
                        obj = it.read(jr)
                    }
                }catch (e : Throwable){
                    //!!!
                    //这里执行过程中解析失败也一定要消耗掉，否则会导致后面的解析异常
                    //!!!
                    consumeAll(jr)
                }
                return obj
            }

            // Skips one JSON value at the reader's current position by recursing into arrays and
            // objects; a member name is consumed together with its value, and when hasNext() is
            // false nothing is read.
            private fun consumeAll(jr: JsonReader) {
                if (jr.hasNext()) {
                    when (jr.peek()) {
                        JsonToken.STRING -> {
                            jr.nextString()
                        }
                        JsonToken.BEGIN_ARRAY -> {
                            jr.beginArray()
                            while (jr.hasNext()) consumeAll(jr)
                            jr.endArray()
                        }
                        JsonToken.BEGIN_OBJECT -> {
                            jr.beginObject()
                            while (jr.hasNext()) consumeAll(jr)
                            jr.endObject()
                        }
                        JsonToken.END_ARRAY -> {
                            jr.endArray()
                        }
                        JsonToken.END_OBJECT -> {
                            jr.endObject()
                        }
                        // Numbers are read as strings so that no numeric range or format check can
                        // throw while skipping.
                        JsonToken.NUMBER -> {
                            jr.nextString()
                        }
                        JsonToken.BOOLEAN -> {
                            jr.nextBoolean()
                        }
                        JsonToken.NAME -> {
                            jr.nextName()
                            consumeAll(jr)
                        }
                        JsonToken.NULL -> {
                            jr.nextNull()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
