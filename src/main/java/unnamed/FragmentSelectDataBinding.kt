/*
 * Looks up the photo screen's views and, when a model is set, links them to it. The query field is
 * seeded from query and writes back to it; the spinner lists each placeholder pair's second value
 * and writes the chosen pair to point.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

import gis.android.map.R

/**
 * The views of layout fragment_select_data (the crowdsource photo screen), bound to its model as
 * the layout's data binding does: the text goes to query, the category list shows the names of
 * placeholders and the chosen one goes to point.
 */
class FragmentSelectDataBinding(val root: View) {

    val photoButton: Button = root.findViewById(R.id.photo_button)
    val dataButton: Button = root.findViewById(R.id.data_button)
    val photoCountText: TextView = root.findViewById(R.id.photo_count_text)
    val dataCountText: TextView = root.findViewById(R.id.data_count_text)
    val queryInput: EditText = root.findViewById(R.id.query_input)
    val categorySpinner: Spinner = root.findViewById(R.id.category_spinner)

    var lifecycleOwner: LifecycleOwner? = null

    var viewModel: SearchItemState? = null
        set(model) {
            field = model
            if (model == null) return
            // Seeded before the watcher is added, so this initial text is not written back into
            // query.
            queryInput.setText(model.query.value)
            queryInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is stored as an empty string, so query never receives null
                    // from this watcher.
                    model.query.value = s?.toString() ?: ""
                }
            })
            val categories = model.placeholders
            categorySpinner.adapter = ArrayAdapter(root.context, android.R.layout.simple_spinner_dropdown_item, categories.map { it.second })
            // Compares whole pairs against point.value. With no match the index is -1, and the
            // spinner keeps its default first item.
            val selected = categories.indexOfFirst { it == model.point.value }
            if (selected >= 0) categorySpinner.setSelection(selected, false)
            categorySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position indexes the same list the adapter was built from, so it maps
                    // back to the full pair, not only the shown label.
                    model.point.value = categories[position]
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSelectDataBinding =
            FragmentSelectDataBinding(inflater.inflate(R.layout.fragment_select_data, null, false))
    }
}
