package com.gz.vitalwires.push;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.FixedJobIntentService;

import com.gz.vitalwires.notification.NotificationBean;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import unnamed.NotificationHelper;

/**
 * Handles one push intent: copies its extras into JSON, stores one NotificationBean built from
 * them, and shows a system notification. Every exception is caught and printed, so nothing leaves
 * onHandleWork.
 */
public class GCMCallbackService extends FixedJobIntentService {
    public static final String logTag = GCMCallbackService.class.getCanonicalName();
    Bundle extras;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

	@Override
	protected void onHandleWork(@NonNull Intent intent) {
		
		try {

			try {

				// extras is a field, so after each call it holds the bundle of the last intent
				// handled.
				extras = intent.getExtras();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			// message type of a GCM intent; stays null for any other action
                String messageType = null;

            // A RECEIVE intent without message_type counts as a regular gcm message.
            if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
                messageType = intent.getStringExtra("message_type");

                if (messageType == null) {
                    messageType = "gcm";
                }
            }
			// extras was taken before this put, so the JSON below lacks Noti_id. The
			// intent.getExtras() passed to showNotification does include Noti_id = 0.
			intent.putExtra("Noti_id", 0);

			 System.out.println("done=");

			if (!extras.isEmpty()) { // has effect of unparcelling Bundle
				/*
				 * Filter messages based on message type; only regular
				 * messages are handled, any other type is ignored.
				 */

				if ("send_error"
						.equals(messageType)) {

				} else if ("deleted_messages"
						.equals(messageType)) {

				} else if ("gcm"
						.equals(messageType)) {
					String sendMessage = extras.getString("sendmessage");
					JSONObject data = new JSONObject();
					// Every extra is copied so that fields can be read by name. extras.get keeps
					// each value's own type.
					for (String key : extras.keySet()) {
						try {
							data.put(key, extras.get(key));
						} catch (JSONException e) {
							// values JSONObject rejects are skipped
						}
					}
					Log.i(logTag, "Received: " + data.toString());

					try {

						try {
							// A missing type makes getString throw. The outer catch then drops the
							// whole message before anything is stored or shown.
							if (data.getString("type").equalsIgnoreCase("team")) {

								ArrayList<NotificationBean> notiList = new ArrayList<NotificationBean>();
								NotificationBean bean = new NotificationBean();
								try {
									// In the team branch every field is optional. Without ref_id
									// the feedback id is the string "0".
									if(data.has("id")){
									bean.setId(data.getString("id"));
									}
									if(data.has("title")){
										bean.setTitle(data.getString("title"));
									}
									if(data.has("description")){
										bean.setDescription(data.getString("description"));
									}
									if(data.has("date_time")){
										bean.setDateTime(data.getString("date_time"));
									}
									if(data.has("type")){
										bean.setTypeValue(data.getString("type"));
									}
									if(data.has("ref_id")){
										bean.setFeedBackId(data.getString("ref_id"));
									}else{
										bean.setFeedBackId("0");
									}


									notiList.add(bean);
									// Storing has its own catch, so a failed insert still lets the
									// notification below be shown.
									SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
									dataSource.createNotification(notiList,getApplicationContext());
								} catch (Exception e) {
									e.printStackTrace();
								}

                                // Team and unmatched types pass an empty id to showNotification.
                                new NotificationHelper(getApplicationContext()).showNotification(true,intent.getExtras(),"");

							} else if (data.getString("type")
									.equalsIgnoreCase("retailer")) {

								// Retailer messages must carry params.id. If it is missing, the
								// exception skips both storing and showing.
								String id = data.getJSONObject("params").getString("id");

                              ArrayList<NotificationBean> notiList = new ArrayList<NotificationBean>();
                                NotificationBean bean = new NotificationBean();
                                try {
                                    if(data.has("id")){
                                        bean.setId(data.getString("id"));
                                    }
                                    if(data.has("title")){
                                        bean.setTitle(data.getString("title"));
                                    }
                                    if(data.has("description")){
                                        bean.setDescription(data.getString("description"));
                                    }

                                    if(data.has("type")){
                                        bean.setTypeValue(data.getString("type"));
                                    }
                                    // Here the feedback id comes from params.id, not ref_id.
                                    bean.setFeedBackId(id);

                                    notiList.add(bean);
                                    SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                                    dataSource.createNotification(notiList,getApplicationContext());


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The same params.id that was stored is passed to
                                // showNotification.
                                new NotificationHelper(getApplicationContext()).showNotification(true,intent.getExtras(),id);

							} else if (data.getString("type")
									.equalsIgnoreCase("feedback")) {
                                // Feedback messages, like retailer ones, take their id from
                                // params.id. A missing params object stops the branch before
                                // anything is stored.
                                String id = data.getJSONObject("params").getString("id");
                                ArrayList<NotificationBean> notiList = new ArrayList<NotificationBean>();
                                NotificationBean bean = new NotificationBean();
                                try {
                                    if(data.has("id")){
                                        bean.setId(data.getString("id"));
                                    }
                                    if(data.has("title")){
                                        bean.setTitle(data.getString("title"));
                                    }
                                    if(data.has("description")){
                                        bean.setDescription(data.getString("description"));
                                    }
                                    if(data.has("date_time")){
                                        bean.setDateTime(data.getString("date_time"));
                                    }
                                    if(data.has("type")){
                                        bean.setTypeValue(data.getString("type"));
                                    }
                                    bean.setFeedBackId(id);

                                    notiList.add(bean);
                                    SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                                    dataSource.createNotification(notiList,getApplicationContext());


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                new NotificationHelper(getApplicationContext()).showNotification(true,intent.getExtras(),id);
							}
							else{

                                ArrayList<NotificationBean> notiList = new ArrayList<NotificationBean>();
                                NotificationBean bean = new NotificationBean();
                                try {
                                    // For any other type, id, title, description, date_time and
                                    // type are required. If one is missing, nothing is stored, but
                                    // the notification is still shown.
                                    bean.setId(data.getString("id"));
                                bean.setTitle(data.getString("title"));
                                            bean.setDescription(data.getString("description"));
                                            bean.setDateTime(data.getString("date_time"));
                                            bean.setTypeValue(data.getString("type"));
                                    if(data.has("ref_id")){
                                        bean.setFeedBackId(data.getString("ref_id"));
                                    }else{
                                        bean.setFeedBackId("0");
                                    }


                                            notiList.add(bean);
                                    SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                                    dataSource.createNotification(notiList,getApplicationContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }



                                new NotificationHelper(getApplicationContext()).showNotification(true,intent.getExtras(),"");
                            }
						} catch (Exception e) {
							e.printStackTrace();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
