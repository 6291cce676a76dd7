// Stand-in for Material Components: a platform EditText.
package com.google.android.material.textfield

class TextInputEditText(context: android.content.Context, attrs: android.util.AttributeSet?) : android.widget.EditText(context, attrs)
