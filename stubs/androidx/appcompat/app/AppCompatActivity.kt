// Stand-in for AndroidX AppCompat: a platform Activity with a non-null findViewById.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity() {
    /**
     * A missing id throws here, while AppCompat returns null.
     */
    override fun <T : android.view.View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
