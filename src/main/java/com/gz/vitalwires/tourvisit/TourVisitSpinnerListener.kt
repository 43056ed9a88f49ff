package com.gz.vitalwires.tourvisit

import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.gz.vitalwires.R

class TourVisitSpinnerListener(private val activity: TourVisitActivity_kotlin) :
    AdapterView.OnItemSelectedListener {

    /**
     * Child 0 is the view showing the current selection. Its text is 18sp on large or xlarge
     * screens and 14sp on all others.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent?.getChildAt(0) != null) {
            (parent.getChildAt(0) as TextView).setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if ((parent.context.resources?.configuration?.screenLayout?.and(Configuration.SCREENLAYOUT_SIZE_MASK)) ?: 0 >= Configuration.SCREENLAYOUT_SIZE_LARGE) 18f else 14f
            )
        }
        // The selection is matched by its displayed text against string resources, so spinner
        // entries must use the same resources. The km reading field is shown only for beginning or
        // end of day.
        if (parent?.selectedItem?.toString() == activity.getString(R.string.end_of_the_day)) {
            activity.bindingTourVisit.kmReadingLabel.text = activity.getString(R.string.ending_km_reading)
            activity.bindingTourVisit.kmReadingLabel.visibility = View.VISIBLE
            activity.bindingTourVisit.layoutKmReading.visibility = View.VISIBLE
        } else if (parent?.selectedItem?.toString() == activity.getString(R.string.beginning_of_the_day)) {
            activity.bindingTourVisit.kmReadingLabel.text = activity.getString(R.string.starting_km_reading)
            activity.bindingTourVisit.kmReadingLabel.visibility = View.VISIBLE
            activity.bindingTourVisit.layoutKmReading.visibility = View.VISIBLE
        } else {
            activity.bindingTourVisit.kmReadingLabel.visibility = View.GONE
            activity.bindingTourVisit.layoutKmReading.visibility = View.GONE
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
