package com.gz.vitalwires;

import android.app.Activity;

import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.utils.Utils;

import unnamed.LocationProvider;
import unnamed.TextHelpers;

/**
 * Location callback that fills in each distributor's distance from the current position, then
 * refreshes the list.
 */
class DistributorDistanceCallback extends LocationProvider{
    final SearchDistributorStateActivity searchActivity;
    final int requestType;

    DistributorDistanceCallback(SearchDistributorStateActivity searchActivity, Activity activity, int requestType){
        super(activity);
        this.searchActivity = searchActivity;
        this.requestType = requestType;
    }

    @Override
    public void onResult(String latitude, String longitude, String accuracy) {
        // groupExpandPending is set true after every branch, so once it is set, later results are
        // ignored and distances stay as they are.
        if (!searchActivity.groupExpandPending) {
            if(longitude != null && latitude != null){
                if(TextHelpers.concat(longitude,"") != null  && TextHelpers.concat(latitude,"") != null){
                    String latitude1;
                    String longitude1;
                    String distance;
                    for(int i=0;i<searchActivity.distributors.size();i++){
                        Distributor distributor = searchActivity.distributors.get(i);
                        // Missing coordinates, or the literal text "null", give the unknown label
                        // without any distance being computed.
                        if(distributor.getLongitude()==null||distributor.getLatitude()==null||distributor.getLatitude().equalsIgnoreCase("null")||distributor.getLongitude().equalsIgnoreCase("null")){
                            distributor.setDistance(searchActivity.getString(R.string.unKnown));
                            searchActivity.distributors.remove(i);
                            searchActivity.distributors.add(i, distributor);
                        }else{
                            latitude1 = distributor.getLatitude();
                            longitude1 = distributor.getLongitude();
                            // The distance is computed before the checks below, which can still
                            // replace it with the unknown label.
                            distance = Utils.getInstance().calculateDistanceKm(latitude,longitude,latitude1,longitude1);
                            if(distributor.getLatitude()==null&&distributor.getLongitude()==null){
                                distributor.setDistance(searchActivity.getString(R.string.unKnown));
                            }else if(distributor.getLatitude().equalsIgnoreCase("null")&&distributor.getLongitude().equalsIgnoreCase("null")){
                                distributor.setDistance(searchActivity.getString(R.string.unKnown));
                            }else if(distributor.getLatitude().equalsIgnoreCase("")||distributor.getLongitude().equalsIgnoreCase("")){
                                distributor.setDistance(searchActivity.getString(R.string.unKnown));
                            }else if(Double.parseDouble(distributor.getLatitude())==0&&Double.parseDouble(distributor.getLongitude())==0){
                                distributor.setDistance(searchActivity.getString(R.string.unKnown));
                            }else{
                                distributor.setDistance("" + distance);
                            }
                            // Removing and re-adding at the same index keeps list order and size.
                            // The same distributor object is stored back.
                            searchActivity.distributors.remove(i);
                            searchActivity.distributors.add(i, distributor);
                        }
                    }
                    // The list is rebuilt and the adapter notified on this path. The
                    // unknown-distance paths below do both steps as well.
                    searchActivity.fillDistributorList(requestType);
                    searchActivity.adapter.notifyDataSetChanged();
                } else {
                    //assign unknown to distance for all the distributors as no location was found
                    for(int i=0;i<searchActivity.distributors.size();i++){
                        Distributor distributor = searchActivity.distributors.get(i);
                        distributor.setDistance(searchActivity.getString(R.string.unKnown));
                        searchActivity.distributors.remove(i);
                        searchActivity.distributors.add(i, distributor);
                    }
                    searchActivity.fillDistributorList(requestType);
                    searchActivity.adapter.notifyDataSetChanged();
                }
            } else {
                for(int i=0;i<searchActivity.distributors.size();i++){
                    Distributor distributor = searchActivity.distributors.get(i);
                    distributor.setDistance(searchActivity.getString(R.string.unKnown));
                    searchActivity.distributors.remove(i);
                    searchActivity.distributors.add(i, distributor);
                }
                searchActivity.fillDistributorList(requestType);
                searchActivity.adapter.notifyDataSetChanged();
            }
            searchActivity.groupExpandPending = true;
        }
    }

    @Override
    public void onMockLocation() {
        // A mock location refreshes the list without computing distances and without setting
        // groupExpandPending.
        searchActivity.fillDistributorList(requestType);
        searchActivity.adapter.notifyDataSetChanged();
    }
}
