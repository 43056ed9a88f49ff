package unnamed;

import android.app.Activity;

/**
 * Location for a stage change made in StageReasonSheet. Coordinates and accuracy are stored before
 * saveChangedStage runs, so the note is saved with them. A mock location only dismisses the
 * progress dialog; nothing is stored and no note is saved.
 */
class StageReasonLocationProvider extends LocationProvider {
    private final StageReasonSheet sheet;

    StageReasonLocationProvider(StageReasonSheet sheet, Activity activity) {
        super(activity);
        this.sheet = sheet;
    }

    @Override
    public void onResult(String lat, String lng, String accuracy) {
        sheet.progressDialog.dismiss();
        sheet.latitude = lat;
        sheet.longitude = lng;
        sheet.locationAccuracy = accuracy;
        StageReasonSheet.saveChangedStage(sheet);
    }

    @Override
    public void onMockLocation() {
        sheet.progressDialog.dismiss();
    }
}
