package com.gz.vitalwires

import android.app.Activity
import android.util.Log
import com.gz.vitalwires.dao.PromotedCampaignModel
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.utils.Utils
import unnamed.DataPasser
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receives campaign lists and appends up to the eligible campaigns to promoter.promotedCampaigns,
 * leaving out the campaign whose id equals mId.
 */
class jobCancelObserver(private val promoter: MenuActivityPromoter, private val mId: Int) :
    DataPasser<CampainData> {

    override fun notifyDataPasser(campainDataArrayList: java.util.ArrayList<CampainData>?) {

        // A null list throws here. An empty list changes nothing and posts no UI refresh.
        if (campainDataArrayList!!.size>0) {
            var filterList: List<CampainData> = ArrayList<CampainData>()
            var tempList  = ArrayList<CampainData>()
            var promotedCampingData = ArrayList<CampainData>()
            for (data in campainDataArrayList){
                // filterList ends up as tempList itself, so it holds whatever filterCampaigns left
                // in tempList after all items.
                Utils.getInstance().filterCampaigns(promoter.retailer,data,tempList )
                filterList = tempList
            }


            for (index in filterList) {
                // Promoted campaigns are handled in this branch and always continue below, so the
                // code after it sees only non-promoted ones.
                if (index.is_promoted == "1") {

                    if (index.submit_once != null){
                        if (index.submit_once.equals("1",ignoreCase = true)){
                            // A submit-once campaign already submitted for this retailer is
                            // skipped.
                            if (promoter.dataSource!!.isCampaignSubmitted(index.id.toInt().toString(),promoter.retailer!!.id)){
                                continue
                            }
                        }
                    }


                    val isValidRole = Utils.getInstance().isRoleMatch(index.view_allow_roles)
                    val isValidRole2 = Utils.getInstance().isRoleMatch(index.submit_allow_roles)

                    // Both the view role and the submit role must match.
                    if (isValidRole && isValidRole2){
                        val start_date = index.start_date
                        val end_date = index.end_date
                        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                        var sdate: Date?=null
                        var edate: Date?=null
                        // A parse failure leaves the date null. The date checks below then skip
                        // any campaign whose type is not 2.
                        try {
                            sdate = formatter.parse(start_date)
                            edate = formatter.parse(end_date)
                            println(sdate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        val currentDate = Date()
                        val sDate = Utils.getInstance().getStartOfDay(currentDate)


                        // Null status and statuses 3 and 4 are excluded.
                        if (index.status != null && index.status!=3 && index.status!=4) {
                            Log.e("running_response", index.name)
                            // Type 2 is added without the date window check.
                            if (index.type == 2) {
                                promotedCampingData.add(index)
                            }else{
                                // The window is inclusive at both ends: start <= sDate and end >=
                                // sDate.
                                if (sdate != null && (sdate.before(sDate) || sdate == sDate)) {

                                    if (edate != null && (edate.after(sDate) || edate == sDate)) {
                                        promotedCampingData.add(index)
                                    }
                                }
                            }

                        }
                    }
                    continue
                }


                // Non-promoted campaigns are only checked while fewer than three are collected.
                // Promoted ones never reach this line and are not capped.
                if (promotedCampingData.size >= 3 || index.is_promoted == "1") {
                    break
                }

                if (index.submit_once != null){
                    if (index.submit_once.equals("1",ignoreCase = true)){
                        if (promoter.dataSource!!.isCampaignSubmitted(index.id.toInt().toString(),promoter.retailer!!.id)){
                            continue
                        }
                    }
                }

                val isValidRole = Utils.getInstance().isRoleMatch(index.view_allow_roles)
                val isValidRole2 = Utils.getInstance().isRoleMatch(index.submit_allow_roles)

                if (isValidRole && isValidRole2){
                    val start_date = index.start_date
                    val end_date = index.end_date

                    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                    var sdate: Date?=null
                    var edate: Date?=null
                    try {
                        sdate = formatter.parse(start_date)
                        edate = formatter.parse(end_date)
                        println(sdate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    val currentDate = Date()

                    val sDate = Utils.getInstance().getStartOfDay(currentDate)



                    if (index.status != null && index.status!=3 && index.status!=4) {
                        Log.e("running_response", index.name)
                        if (index.type == 2) {
                            promotedCampingData.add(index)
                        }else{
                            if (sdate!!.before(sDate) || sdate == sDate) {

                                if (edate!!.after(sDate) || edate == sDate) {
                                    promotedCampingData.add(index)
                                }
                            }
                        }

                    }
                }

            }



            if (promotedCampingData.size > 0) {
                for (i in 0 until promotedCampingData.size) {
                    // The mId exclusion applies only when both the campaign id and mId are
                    // non-zero.
                    if (promotedCampingData[i].id == 0 || mId == 0) {
                    } else {
                        if (promotedCampingData[i].id != null && promotedCampingData[i].id == mId) {
                            continue
                        }
                    }
                    // Promoted campaigns show their short name. Others show the full name.
                    var name = if (promotedCampingData[i].is_promoted == "1") {
                        promotedCampingData[i].campaign_short_name
                    } else {
                        promotedCampingData[i].name
                    }

                    // This appends without clearing, so repeated callbacks accumulate entries.
                    promoter.promotedCampaigns.add(

                        PromotedCampaignModel(
                            name,
                            Utils.getInstance().reformatDate(
                                promotedCampingData[i].start_date,
                                "yyyy-MM-dd",
                                "dd MMM yyyy"
                            ),
                            promotedCampingData[i].id.toInt(), promotedCampingData[i].submit_once
                        )
                    )
                }
            }

            // The refresh is posted even when nothing was added.
            promoter.runOnUiThread(UiUpdateRunnable(promoter as Activity, 1))
        }
    }

    /**
     * Failure is ignored; the list is not updated.
     */
    override fun notifyFailurePasser(campainDataArrayList: java.util.ArrayList<CampainData>?) {
    }

    override fun notifyLowNetworkPasser(campainDataArrayList: java.util.ArrayList<CampainData>?) {
    }


}
