/*
 * Fills each row of a list of Datasource records: getView takes the record at that position and
 * writes its title, provider, date and link into the row's text views.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import gis.android.map.R

/** The rows of the data-source list: title, provider and date, with the link (the layout makes it clickable). */
class DatasourceAdapter(context: Context, val datasources: List<Datasource>) :
    ArrayAdapter<Datasource>(context, R.layout.facility_datasource_item, datasources) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused, so every field is rewritten below; a new row is inflated
        // unattached because the list adds it itself.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.facility_datasource_item, parent, false)
        val item = datasources[position]
        view.findViewById<TextView>(R.id.datasource_title).text = item.Title
        view.findViewById<TextView>(R.id.datasource_provider).text = item.Provider
        view.findViewById<TextView>(R.id.datasource_date).text = item.CreatedDatetime
        val link = view.findViewById<TextView>(R.id.datasource_link)
        link.text = item.Link
        return view
    }
}
