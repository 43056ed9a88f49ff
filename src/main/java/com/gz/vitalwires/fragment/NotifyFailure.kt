package com.gz.vitalwires.fragment

import android.view.View
import android.widget.Toast
import com.gz.vitalwires.R

internal fun CustomerTargetFragment.notifyFailure() {
        // Hides the progress view and shows the generic error message.
        binding.progressBar.visibility = View.GONE
        Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
    }
