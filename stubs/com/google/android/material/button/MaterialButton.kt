// Stand-in for Material Components: a platform Button whose icon is the drawable at its start.
package com.google.android.material.button

class MaterialButton(context: android.content.Context, attrs: android.util.AttributeSet?) : android.widget.Button(context, attrs) {
    var icon
        get() = compoundDrawablesRelative[0]
        set(value) = setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
}
