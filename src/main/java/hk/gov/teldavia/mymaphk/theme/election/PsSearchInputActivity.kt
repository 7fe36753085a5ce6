/*
 * Small input window for a code. It shows a text field with the keyboard opened, and on submit
 * returns the trimmed text under "ps-code" with RESULT_OK; cancel returns RESULT_CANCELED with no
 * data. Passing "ecso" as the "type" extra swaps in a different hint for the field.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import gis.android.map.R
import unnamed.LocaleUtils

class PsSearchInputActivity : Activity()  {
    private lateinit var tvPsCode: EditText
    companion object{
        const val defaultSearchMode = 0
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ps_search_input)

        // Full screen width, but only as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)


        tvPsCode = findViewById(R.id.search_input_ps_code)

        intent.getStringExtra("type")?.let { type ->
            if ("ecso" == type) {
                tvPsCode.setHint(R.string.search_option_ps_hints_ecso)
            }
        }

        tvPsCode.requestFocus()
        // Bring up the keyboard once the input field is laid out
        tvPsCode.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(tvPsCode, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    fun onClick_Submit(view: View) {
        // Trims every leading and trailing character at or below a space, control characters
        // included; an empty field still returns an empty string with RESULT_OK.
        val psCode = tvPsCode.text.toString().trim { it <= ' ' }

        val intent = Intent()
        intent.putExtra("ps-code", psCode)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun onClick_Cancel(view: View) {
        setResult(RESULT_CANCELED)
        finish()
    }

}
