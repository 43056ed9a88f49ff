package unnamed;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import androidx.lifecycle.Observer;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.DayInOutDetailActivity;
import com.gz.vitalwires.activity.login.EnterPasswordKotlin;
import com.gz.vitalwires.activity.login.EnterUsernameKotlin;
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse;
import com.gz.vitalwires.dialog.AllCustomFieldsDialog;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

/**
 * One observer class for several screens. The kind value picks the handler, and target and the
 * observed value must match that handler's types, or the cast throws ClassCastException.
 */
public final class ObserverDispatcher2 implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Kinds 0 to 3 have their own cases. Any other value goes to the AllCustomFieldsDialog handler.
        switch (i) {
            case 0:
                ((CustomerListActivity) obj2).onSubtypeChanged((Integer) obj);
                return;
            case 1:
                DayInOutDetailActivity dayInOutDetailActivity = (DayInOutDetailActivity) obj2;
                ApiResult apiResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(dayInOutDetailActivity, "this$0");
                Unit unitValue2 = null;
                // Each result type sets the loading and summary views before showing data or a
                // message. The order is the same in every branch.
                if (apiResult instanceof ApiResult.Success) {
                    dayInOutDetailActivity.setLoadingState(View.GONE);
                    dayInOutDetailActivity.setVisitSummaryVisibility(View.VISIBLE);
                    ActivitiesAnalysisResponse activitiesAnalysisResponse = (ActivitiesAnalysisResponse) ((ApiResult.Success) apiResult).getData();
                    if (activitiesAnalysisResponse != null) {
                        // If either visit count is missing, the first summary field shows "-". The
                        // other two fields still come from the response.
                        if (activitiesAnalysisResponse.getTotal_completed_visits() == null || activitiesAnalysisResponse.getTotal_schedule_visits() == null) {
                            String jump_visits = activitiesAnalysisResponse.getJump_visits();
                            if (jump_visits == null) {
                                jump_visits = "-";
                            }
                            String total_activities = activitiesAnalysisResponse.getTotal_activities();
                            if (total_activities == null) {
                                total_activities = "-";
                            }
                            dayInOutDetailActivity.setVisitSummary("-", jump_visits, total_activities);
                        } else {
                            String total_completed_visits = activitiesAnalysisResponse.getTotal_completed_visits();
                            Intrinsics.checkNotNull(total_completed_visits);
                            // Both counts must parse as numbers, or NumberFormatException escapes
                            // onChanged. Example: "3" and "4" give (int)(0.75 * 100) = 75, shown
                            // as "3/4 (75%)". The cast truncates, so 2 of 3 shows 66.
                            double parseDouble = Double.parseDouble(total_completed_visits);
                            String total_schedule_visits = activitiesAnalysisResponse.getTotal_schedule_visits();
                            Intrinsics.checkNotNull(total_schedule_visits);
                            double scheduleVisits = Double.parseDouble(total_schedule_visits);
                            int completionPercent = scheduleVisits == 0.0d ? 0 : (int) ((parseDouble / scheduleVisits) * 100.0d);
                            String str = activitiesAnalysisResponse.getTotal_completed_visits() + "/" + activitiesAnalysisResponse.getTotal_schedule_visits() + (scheduleVisits == 0.0d ? "" : " (" + completionPercent + "%)");
                            String jump_visits2 = activitiesAnalysisResponse.getJump_visits();
                            if (jump_visits2 == null) {
                                jump_visits2 = "-";
                            }
                            String total_activities2 = activitiesAnalysisResponse.getTotal_activities();
                            if (total_activities2 == null) {
                                total_activities2 = "-";
                            }
                            dayInOutDetailActivity.setVisitSummary(str, jump_visits2, total_activities2);
                        }
                        // Marks that the response had data. A null body falls through to the
                        // all-dash summary below.
                        unitValue2 = Unit.INSTANCE;
                    }
                    if (unitValue2 == null) {
                        dayInOutDetailActivity.setVisitSummary("-", "-", "-");
                    }
                } else if (apiResult instanceof ApiResult.Error) {
                    dayInOutDetailActivity.setLoadingState(View.GONE);
                    dayInOutDetailActivity.setVisitSummaryVisibility(View.VISIBLE);
                    dayInOutDetailActivity.setVisitSummary("-", "-", "-");
                    ApiResult.Error error = (ApiResult.Error) apiResult;
                    // A server-supplied message is shown as is. Without one, the generic
                    // server-connection string is used.
                    if (error.getMessage() != null) {
                        Utils.getInstance().showShortToast(dayInOutDetailActivity, error.getMessage());
                        unitValue2 = Unit.INSTANCE;
                    }
                    if (unitValue2 == null) {
                        Utils.getInstance().showShortToast(dayInOutDetailActivity, dayInOutDetailActivity.getString(R.string.error_server_connection));
                    }
                } else if (apiResult instanceof ApiResult.NetworkError) {
                    dayInOutDetailActivity.setLoadingState(View.GONE);
                    dayInOutDetailActivity.setVisitSummaryVisibility(View.VISIBLE);
                    dayInOutDetailActivity.setVisitSummary("-", "-", "-");
                    ApiResult.NetworkError networkError = (ApiResult.NetworkError) apiResult;
                    // Same as the Error branch, except the fallback is the network-error string.
                    if (networkError.getMessage() != null) {
                        Utils.getInstance().showShortToast(dayInOutDetailActivity, networkError.getMessage());
                        unitValue2 = Unit.INSTANCE;
                    }
                    if (unitValue2 == null) {
                        Utils.getInstance().showShortToast(dayInOutDetailActivity, dayInOutDetailActivity.getString(R.string.network_error));
                    }
                } else if (apiResult instanceof ApiResult.Loading) {
                    // Loading is the only state that reverses the two view settings. Any other
                    // result type changes nothing.
                    dayInOutDetailActivity.setLoadingState(View.VISIBLE);
                    dayInOutDetailActivity.setVisitSummaryVisibility(View.GONE);
                }
                return;
            case 2:
                EnterPasswordKotlin.handleOtpCheckResponse((EnterPasswordKotlin) obj2, (MyResponse) obj);
                return;
            case 3:
                EnterUsernameKotlin.onCodeChanged((EnterUsernameKotlin) obj2, (Integer) obj);
                return;
            default:
                ((AllCustomFieldsDialog) obj2).onAnalysisResult((ApiResult) obj);
                return;
        }
    }
}
