// Stand-in for AndroidX AppCompat: the platform Activity, whose findViewById returns non-null.
package androidx.appcompat.app

open class AppCompatActivity : android.app.Activity() {
    override fun <T : android.view.View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
