// Stand-in for AndroidX Core: the context's own drawable.
package androidx.core.content

import android.content.Context

object ContextCompat {
    fun getDrawable(context: Context, id: Int) = context.getDrawable(id)
}
