/*
 * Builds the list row for one lot from a map of string fields. It inflates the lot layout, binds
 * its views, shows LOT_FULLNAME and adds label/value rows to the info group. A non-empty PRN also
 * adds a PRN row and two buttons, which go to LotButtonClickListener with indexes 0 and 1. Taps on
 * the name group go to CoordinateShareListener.
 */
package hk.gov.teldavia.mymaphk.identify

import A5.BaseListItem
import O5.CoordinateShareListener
import O5.InfoRowBuilder
import O5.LotButtonClickListener

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.esri.arcgisruntime.mapping.view.MapView

import hk.gov.teldavia.mymaphk.R

class LotListItem(val mapView: MapView, listItem: Map<String, String?>) : BaseListItem(listItem) {

    @BindView(R.id.lotName)
    lateinit var lotFullName: TextView

    @BindView(R.id.lotNameGroup)
    lateinit var lotNameGroup: LinearLayout

    @BindView(R.id.lotInfoGroup)
    lateinit var lotInfoGroup: LinearLayout

    /**
     * Read only when createView runs, so changing it afterwards does not alter a view this method
     * has already built.
     */
    var infoVisible: Boolean = false

    override fun createView(layoutInflater: LayoutInflater, view: View?): View {
        val itemView = layoutInflater.inflate(R.layout.listitem_lot, null)
        ButterKnife.bind(this, itemView)
        val extraMap = listItem as Map<String, String?>
        lotFullName.setText(extraMap["LOT_FULLNAME"])

        val infoRowBuilder = InfoRowBuilder(mapView, 0)
        val context = mapView.context

        // An LTYPE of exactly "GLA" selects the agreement lot label, and any other value, or none,
        // selects the ordinary lot number label. LOTNAME is the value either way.
        val lotTypeView =
            infoRowBuilder.build(context.getString(if (extraMap["LTYPE"] == "GLA") R.string.info_agree_lot_no else R.string.info_lot_no), extraMap["LOTNAME"])
        lotInfoGroup.addView(lotTypeView)
        val prn = extraMap["PRN"]
        // A null or empty PRN skips the PRN row and both buttons, which leaves only the lot number
        // row.
        if (prn != null && prn != "") {
            val prnView = infoRowBuilder.build(context.getString(R.string.info_lot_prn), extraMap["PRN"])
            lotInfoGroup.addView(prnView)

            val remarkBtn = Button(context)
            remarkBtn.setText(R.string.lot_remark)
            remarkBtn.setOnClickListener(LotButtonClickListener(this, extraMap, 0))
            val btnParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lotInfoGroup.addView(remarkBtn, btnParams)

            val promptBtn = Button(context)
            promptBtn.setText(R.string.lot_prompt)
            promptBtn.setOnClickListener(LotButtonClickListener(this, extraMap, 1))
            lotInfoGroup.addView(promptBtn, btnParams)
        }

        lotInfoGroup.visibility = if (infoVisible) View.VISIBLE else View.GONE

        lotNameGroup.setOnClickListener(CoordinateShareListener(this, layoutInflater, extraMap, 2))

        return itemView
    }
}
