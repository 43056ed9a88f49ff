package unnamed

/**
 * Each callback carries the requestCode, so one listener can tell apart several permission
 * requests.
 */
interface PermissionListener {

    fun onPermissionGranted(requestCode: Int) {}
    fun onPermissionDenied(requestCode: Int) {}


}
