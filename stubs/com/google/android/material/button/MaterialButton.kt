// Stand-in for Material Components: a Button whose icon is its start drawable.
package com.google.android.material.button

class MaterialButton(context: android.content.Context, attrs: android.util.AttributeSet?) : android.widget.Button(context, attrs) {
    /**
     * There is no tint, size or gravity handling, unlike MaterialButton.
     */
    var icon
        get() = compoundDrawablesRelative[0]
        set(value) = setCompoundDrawablesRelativeWithIntrinsicBounds(value, null, null, null)
}
