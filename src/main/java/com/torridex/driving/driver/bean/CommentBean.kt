/*
 * Wraps a single star value as a Double; the data class supplies equality and copy.
 */
package com.torridex.driving.driver.bean

data class CommentBean (

        val star : Double

)
