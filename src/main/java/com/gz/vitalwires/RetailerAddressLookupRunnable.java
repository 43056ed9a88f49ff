package com.gz.vitalwires;

import android.location.Address;

import com.gz.vitalwires.db.DBManager;

import java.util.List;

import unnamed.RxPlugins;

/**
 * Reverse-geocodes the coordinates, copies the address parts into the edit screen and
 * editedRetailer, then saves the retailer with the location.
 */
class RetailerAddressLookupRunnable implements Runnable {
    final Retailer_Edit edit;
    final String extra;
    final String latitude;
    final String longitude;

    RetailerAddressLookupRunnable(Retailer_Edit edit, String latitude, String longitude, String extra) {
        this.edit = edit;
        this.latitude = latitude;
        this.longitude = longitude;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public void run() {
        long startTime = System.currentTimeMillis();
        boolean isComplete = false;
        // Both branches set isComplete, so the loop body runs exactly once.
        while (!isComplete) {
            if (System.currentTimeMillis() - startTime < DBManager.TIMEOUT_Delay) {
                // The lookup runs on its own thread, and run() returns without waiting for it.
                new Thread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        try {
                            List<Address> addresses = RxPlugins.geocode(RetailerAddressLookupRunnable.this.edit, RetailerAddressLookupRunnable.this.latitude, RetailerAddressLookupRunnable.this.longitude);
                            // An empty or null result makes this line throw; the catch below still
                            // saves the location. pinValue holds the last address line.
                            RetailerAddressLookupRunnable.this.edit.pinValue = addresses.get(0).getAddressLine(addresses.get(0).getMaxAddressLineIndex());
                            RetailerAddressLookupRunnable.this.edit.notesValue = addresses.get(0).getSubLocality() != null ? addresses.get(0).getSubLocality() : "";
                            String premises = addresses.get(0).getPremises() != null ? addresses.get(0).getPremises() : "";
                            // The locality is the sublocality alone unless both premises and
                            // sublocality are present.
                            if (premises.isEmpty() || RetailerAddressLookupRunnable.this.edit.notesValue.isEmpty()) {
                                RetailerAddressLookupRunnable.this.edit.contactName = RetailerAddressLookupRunnable.this.edit.notesValue;
                            } else {
                                // Example: line "A, B, C", premises "A" at 0, sublocality "B" at
                                // 3. substring(0, 3+1) gives "A, B".
                                int p1 = RetailerAddressLookupRunnable.this.edit.pinValue.indexOf(premises);
                                int p2 = RetailerAddressLookupRunnable.this.edit.pinValue.indexOf(RetailerAddressLookupRunnable.this.edit.notesValue);
                                // If either part is missing, or premises does not come before the
                                // sublocality, it falls back to the sublocality.
                                if (p1 == -1 || p2 == -1 || p1 >= p2) {
                                    RetailerAddressLookupRunnable.this.edit.contactName = RetailerAddressLookupRunnable.this.edit.notesValue;
                                } else {
                                    RetailerAddressLookupRunnable.this.edit.contactName = RetailerAddressLookupRunnable.this.edit.pinValue.substring(p1, RetailerAddressLookupRunnable.this.edit.notesValue.length() + p2).trim();
                                }
                            }
                            // contactEmail and cityValue both get the locality; cityValue becomes
                            // the city.
                            RetailerAddressLookupRunnable.this.edit.contactEmail = addresses.get(0).getLocality();
                            Retailer_Edit retailer_Edit = RetailerAddressLookupRunnable.this.edit;
                            retailer_Edit.cityValue = retailer_Edit.contactEmail;
                            // Admin area becomes the state, postal code the pincode, sub-admin
                            // area the district, and country name the country.
                            RetailerAddressLookupRunnable.this.edit.stateValue = addresses.get(0).getAdminArea();
                            RetailerAddressLookupRunnable.this.edit.retailerAddress = RetailerAddressLookupRunnable.this.edit.stateValue;
                            RetailerAddressLookupRunnable.this.edit.retailerState = addresses.get(0).getPostalCode();
                            RetailerAddressLookupRunnable.this.edit.retailerCode = RetailerAddressLookupRunnable.this.edit.retailerState;
                            RetailerAddressLookupRunnable.this.edit.contactPhone = addresses.get(0).getSubAdminArea();
                            RetailerAddressLookupRunnable.this.edit.gstinValue = addresses.get(0).getCountryName();
                            RetailerAddressLookupRunnable.this.edit.districtValue = RetailerAddressLookupRunnable.this.edit.contactPhone;
                            // Nulls become "" before being copied to editedRetailer. gstinValue
                            // (the country) is not normalised.
                            if (RetailerAddressLookupRunnable.this.edit.contactName == null) {
                                RetailerAddressLookupRunnable.this.edit.contactName = "";
                            }
                            if (RetailerAddressLookupRunnable.this.edit.cityValue == null) {
                                RetailerAddressLookupRunnable.this.edit.cityValue = "";
                            }
                            if (RetailerAddressLookupRunnable.this.edit.retailerAddress == null) {
                                RetailerAddressLookupRunnable.this.edit.retailerAddress = "";
                            }
                            if (RetailerAddressLookupRunnable.this.edit.districtValue == null) {
                                RetailerAddressLookupRunnable.this.edit.districtValue = "";
                            }
                            if (RetailerAddressLookupRunnable.this.edit.retailerCode == null) {
                                RetailerAddressLookupRunnable.this.edit.retailerCode = "";
                            }
                            Retailer_Edit.editedRetailer.setLocality(RetailerAddressLookupRunnable.this.edit.contactName);
                            Retailer_Edit.editedRetailer.setCity(RetailerAddressLookupRunnable.this.edit.cityValue);
                            Retailer_Edit.editedRetailer.setDistrict(RetailerAddressLookupRunnable.this.edit.districtValue);
                            Retailer_Edit.editedRetailer.setState(RetailerAddressLookupRunnable.this.edit.retailerAddress);
                            Retailer_Edit.editedRetailer.setCountry(RetailerAddressLookupRunnable.this.edit.gstinValue);
                            Retailer_Edit.editedRetailer.setPincode(RetailerAddressLookupRunnable.this.edit.retailerCode);
                            // Saves on the worker thread, after all fields are set.
                            RetailerAddressLookupRunnable.this.edit.saveRetailerWithLocation(RetailerAddressLookupRunnable.this.latitude, RetailerAddressLookupRunnable.this.longitude, RetailerAddressLookupRunnable.this.extra);
                        } catch (Exception e) {
                            e.printStackTrace();
                            RetailerAddressLookupRunnable.this.edit.saveRetailerWithLocation(RetailerAddressLookupRunnable.this.latitude, RetailerAddressLookupRunnable.this.longitude, RetailerAddressLookupRunnable.this.extra);
                        }
                    }
                }).start();
                isComplete = true;
            } else {
                // This branch saves on the calling thread without geocoding. A failed save is
                // retried once, and a second failure propagates.
                try {
                    this.edit.saveRetailerWithLocation(this.latitude, this.longitude, this.extra);
                    isComplete = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.edit.saveRetailerWithLocation(this.latitude, this.longitude, this.extra);
                    isComplete = true;
                }
            }
        }
    }
}
