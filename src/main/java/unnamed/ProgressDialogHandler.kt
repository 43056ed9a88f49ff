package unnamed

import androidx.fragment.app.FragmentActivity

class ProgressDialogHandler(val owner:RetailerLocationSheet,activity: FragmentActivity): LocationProvider(
    activity) {
    override fun onResult(
        name: String?,
        address: String?,
        city: String?
    ) {
        // Posts the save task to the UI thread. Nothing runs when owner.activity is null.
        owner.activity?.runOnUiThread { owner.saveRetailerWithLocation(name, address, city) }
    }

    override fun onMockLocation() {
        // On a mock location the progress dialog is closed and nothing is saved.
        owner.progressDialog?.dismiss()
    }

}
