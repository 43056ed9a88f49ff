package com.gz.vitalwires;

/** Worker runnable that passes the profile to the view model. */
class ProfileUpdateRunnable implements Runnable {
    ProfileUpdateRunnable(Profile_Edit profileEdit) {
        this.profileEdit = profileEdit;
    }

    @Override
    public void run() {
        // Sends whatever profile is set when this runs, not when it was built.
        profileEdit.profileViewModel.updateProfile(profileEdit.profile);
    }

    final Profile_Edit profileEdit;
}
