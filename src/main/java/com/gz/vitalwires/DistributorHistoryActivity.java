package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gz.vitalwires.dao.DistributorStock;
import com.gz.vitalwires.dao.Feedback_distributor;
import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.distributor.ViewDistributorStockSummaryActivity;
import com.gz.vitalwires.model.Response.DispatchRetailerHistory;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import retrofit2.Call;

import unnamed.AppHelpers2;
import unnamed.DataNotifier;
import unnamed.ActionPopupWindow;
import unnamed.NavigationItem;
import unnamed.OrderCart;
import unnamed.DateTimeComparator;
import unnamed.TaskHistoryAdapter;

/**
 * Screen listing one distributor's history (orders, payments, feedback, stock and dispatches). It
 * receives results through the DataNotifier callbacks and can filter them by type from a popup.
 */
public class DistributorHistoryActivity extends PermissionGateActivity implements DataNotifier<Task>{

	private Distributor distributor;
	private ArrayList<Task> allTasks;
	private ArrayList<Task> filteredTasks;
	private TaskHistoryAdapter adapter;
	private ListView historyList;
	private TextView addressView;
	private RetrofitCancelOberver cancelObserver;
	ProgressDialog progressDialog;
	ActionPopupWindow filterPopup = null;
	MenuItem filterMenuItem;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		Objects.requireNonNull(Utils.getInstance());
		
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Objects.requireNonNull(Utils.getInstance());
		
		setContentView(R.layout.distributor_history_activity);
		
		initToolBar(this, getString(R.string.title_history, AppController.getInstance().getDistributorLabel()), null, 0, 0);
		cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);

		// The intent must carry a "distributor" extra with a non-null street, because the street
		// is compared below without a null check.
		distributor = (Distributor)getIntent().getSerializableExtra("distributor");
		addressView = (TextView) findViewById(R.id.tvAddress);
		// With a street, the header shows name, street and city; with an empty street, it shows
		// the name only.
		if(distributor.getStreet().compareTo("") != 0)
			addressView.setText(Html.fromHtml(AppHelpers2.
					newBuilderFrom("<b><font color=\"#404040\">").append( distributor.getName() ).append(", </font></b>" ).
					append( "<i><font color=\"#666666\">" ).append( distributor.getStreet() ).append(",").append( distributor.getCity() ).append( "</font></i>" ).toString()));
		else
			addressView.setText(Html.fromHtml(AppHelpers2.
					newBuilderFrom("<b><font color=\"#404040\">").append( distributor.getName() ).append( "</font></b>" ).toString()));

		
		// The dialog is indeterminate and cancelable. It is closed either in showTasks after the
		// list is bound or in a notify callback.
		progressDialog = ProgressDialog.show(this,
				null,getString(R.string.dialog_message_loading), true, true); 
		
		allTasks = new ArrayList<Task>();
		filteredTasks = new ArrayList<Task>();
		
		historyList = (ListView) findViewById(R.id.lvRetailerHistory);
		
		// The history request is started off the main thread. The returned Call is registered with
		// the lifecycle observer added above.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				Call action = DBManager.getDistributorHistory(DistributorHistoryActivity.this, distributor.getId());
				cancelObserver.addCall(action);
			}
		});
		thread.start();
		
		
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int pos,
					long arg3) {
				// Taps do nothing without a network connection. Every detail screen is opened with
				// fromServer set to true.
				if(DBManager.isNetworkConnected(getApplicationContext())) {
					// Each branch matches one concrete Task type. A task that matches none of them
					// does nothing when tapped.
					if(filteredTasks.get(pos)!=null && (filteredTasks.get(pos) instanceof Feedback_distributor)) {
						Intent intent = new Intent(DistributorHistoryActivity.this, ViewFeedbackSummaryActivityDistributor.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("objectId", ((Feedback_distributor)filteredTasks.get(pos)).getFeedbackId());
						intent.putExtra("fromServer", true);
						intent.putExtra ("callButtons", false);
						startActivity(intent);
					}

					else if(filteredTasks.get(pos)!=null && (filteredTasks.get(pos) instanceof PrimaryOrder)) {
						
						// The order goes into OrderCart as well as into the intent extra.
						OrderCart.setOrder((PrimaryOrder)filteredTasks.get(pos));
						
						PrimaryOrder obj = (PrimaryOrder)filteredTasks.get(pos);
				        Intent intent = new Intent(DistributorHistoryActivity.this, ViewPrimaryOrdersSummaryActivity.class);
				        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        intent.putExtra("fromServer", true);
		                intent.putExtra("Order", obj );
		                startActivity(intent);
					}
					
					else if(filteredTasks.get(pos)!=null && (filteredTasks.get(pos) instanceof PrimaryPayment)) {
						PrimaryPayment obj = (PrimaryPayment)filteredTasks.get(pos);
						Intent intent = new Intent(DistributorHistoryActivity.this, ViewPrimaryPaymentSummaryActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("Order", obj );
						intent.putExtra("fromServer", true);
		                startActivity(intent);
					}
					
					else if(filteredTasks.get(pos)!=null && (filteredTasks.get(pos) instanceof DistributorStock)) {
						Intent intent = new Intent(DistributorHistoryActivity.this, ViewDistributorStockSummaryActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra ("stock",(DistributorStock) filteredTasks.get(pos));
						intent.putExtra("fromServer", true);
						startActivity(intent);
					} 
					
					else if(filteredTasks.get(pos)!=null && (filteredTasks.get(pos) instanceof DispatchRetailerHistory)) {
						Intent intent = new Intent(DistributorHistoryActivity.this, ViewPrimaryDispatch.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra ("dispatch",(DispatchRetailerHistory) filteredTasks.get(pos));
						intent.putExtra("fromServer", true);
						startActivity(intent);
					} 
				}
			}
			
		});
		
		// These ids must match the cases in filterTasks. Payments uses id 5 even though it is
		// listed third.
		NavigationItem showAll = new NavigationItem(1, getString(R.string.show_all), null);
		NavigationItem orders = new NavigationItem(2, getString(R.string.orders), null);
		NavigationItem payments = new NavigationItem(5, getString(R.string.payments), null);
		NavigationItem feedback = new NavigationItem(3, getString(R.string.feedback), null);
		NavigationItem stocks = new NavigationItem(4, AppController.getInstance().getDistributorLabel() + getString(R.string.stock), null);
		filterPopup = new ActionPopupWindow(this, 1);
		filterPopup.addItem(showAll);
		filterPopup.addItem(orders);
		filterPopup.addItem(payments);
		filterPopup.addItem(feedback);
		filterPopup.addItem(stocks);
		filterPopup.setOnItemClickListener(new DistributorHistoryFilterListener(this));

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.unsynceditemsfilterbutton, menu);
		filterMenuItem = menu.findItem(R.id.button_filter);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.button_filter:
			View menuItemView = findViewById(R.id.button_filter);
			filterPopup.show(menuItemView);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Appends to both lists rather than replacing them, so repeated calls accumulate. New tasks
	 * enter filteredTasks whatever filter is currently selected.
	 */
	public void showTasks(ArrayList<Task> tasks)
	{	
		allTasks.addAll(tasks);
		filteredTasks.addAll(tasks);
		runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{	
				if(filteredTasks.size() == 0)
				{
					// An empty result shows a fetch-failure toast if the network fetch raised an
					// exception, and a no-transactions toast otherwise.
					if(DBManager.isExceptionOnNetworkFetching())
						Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.failed_to_fetch_detail));			
					else
						Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.no_transactions_found));
				}

				// The list is sorted before binding so it has the same order filterTasks produces.
				// A new adapter is built on every call.
				Collections.sort(filteredTasks, new DateTimeComparator(1));
				adapter = new TaskHistoryAdapter(getApplicationContext(), filteredTasks);
				historyList.setAdapter(adapter);
				historyList.setEmptyView(findViewById(R.id.tv_error));
				adapter.notifyDataSetChanged();
				progressDialog.cancel();
			}
		});
	}






	/**
	 * Null and empty responses are handled alike: the dialog is closed and a no-data toast is
	 * shown.
	 */
	@Override
	public void notifyData(ArrayList<Task> distributorHistoryResponse) {

		if(distributorHistoryResponse == null){
			progressDialog.cancel();
			Utils.getInstance().showShortToast(this, getString(R.string.toastNoData));

		}else{
			if (distributorHistoryResponse!=null && distributorHistoryResponse.size()>0)
				showTasks(distributorHistoryResponse);
			else {
				progressDialog.cancel();
				Utils.getInstance().showShortToast(this, getString(R.string.toastNoData));

			}
		}

	}

	/**
	 * A failure that still carries tasks shows them as a normal result. Only a null or empty list
	 * produces the error toast.
	 */
	@Override
	public void notifyFailure(ArrayList<Task> distributorHistoryResponse) {

		if(distributorHistoryResponse == null) {
			progressDialog.cancel();
			Utils.getInstance().showShortToast(this, getString(R.string.toastError));

		}else{
			if (distributorHistoryResponse!=null && distributorHistoryResponse.size()>0)
				showTasks(distributorHistoryResponse);

			else{
				progressDialog.cancel();
				Utils.getInstance().showShortToast(this, getString(R.string.toastError));

			}
		}

	}

	/**
	 * On a slow network, any tasks received are still shown. The no-network toast appears only for
	 * a null or empty list.
	 */
	@Override
	public void notifyLowNetwork(ArrayList<Task> distributorHistoryResponse) {

		if(distributorHistoryResponse == null){
			progressDialog.cancel();
			Utils.getInstance().showShortToast(this, getString(R.string.toastNoNetwork));

		}else{
			if (distributorHistoryResponse!=null && distributorHistoryResponse.size()>0)
				showTasks(distributorHistoryResponse);
			else {
				progressDialog.cancel();
				Utils.getInstance().showShortToast(this, getString(R.string.toastNoNetwork));
			}
		}

	}


	/**
	 * Rebuilds filteredTasks from allTasks for one filter id (1 all, 2 orders, 3 feedback, 4
	 * stock, 5 payments). An unknown id leaves the list empty. Dispatch entries appear only under
	 * "show all".
	 */
	static void filterTasks(DistributorHistoryActivity activity, int selectedFilter) 
	{
		activity.filteredTasks.clear();
		System.out.println("ACtion id is" + selectedFilter);
		switch(selectedFilter)
		{
			case 1: //Show all 
				activity.filteredTasks.addAll(activity.allTasks);
				break;

			case 2: //Show orders 
				for(int i = 0; i < activity.allTasks.size(); i++) {
					Task task = activity.allTasks.get(i);
					if(task instanceof  PrimaryOrder) {
						activity.filteredTasks.add(task);
					}
				}
				break;
				
			case 3: //Show feedbacks
				for(int i = 0; i < activity.allTasks.size(); i++) {
					Task task = activity.allTasks.get(i);
					if(task instanceof  Feedback_distributor) {
						activity.filteredTasks.add(task);
					}
				}
				break;
				
			case 4: //Show stocks
				for(int i = 0; i < activity.allTasks.size(); i++) {
					Task task = activity.allTasks.get(i);
					if(task instanceof DistributorStock) {
						activity.filteredTasks.add(task);
					}
				}
				break;
			case 5: //Show payments
				for(int i = 0; i < activity.allTasks.size(); i++) {
					Task task = activity.allTasks.get(i);
					if(task instanceof  PrimaryPayment) {
						activity.filteredTasks.add(task);
					}
				}
				break;
				
		}
		
		// Before the first load there is no adapter yet, so only the list is rebuilt. showTasks
		// later binds it.
		Collections.sort(activity.filteredTasks, new DateTimeComparator(1));
		if(activity.adapter != null)
			activity.adapter.updateTasks(activity.filteredTasks);
	}

}
