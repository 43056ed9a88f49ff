/*
 * Shows one customer's profile as four tabs in a ViewPager2, with a TabLayoutMediator naming them.
 * onCreate copies the launching screen's extras into fields and public statics. It hands the
 * customer to each tab fragment's static setter before the pager adapter is set, so the fragments
 * find it once they exist. Callbacks delivered to this activity are passed on to the matching
 * fragment currently held by the fragment manager. disassociateCustomer sends an edited customer
 * and rebuilds the pager when the answer arrives.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gz.vitalwires.dao.AssociatedCustomersData;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.fragment.AddContactsFragment;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountStatementFragment;
import unnamed.AssociatedCustomersFragment;
import unnamed.DataPasser;
import unnamed.ListItemCallback;
import unnamed.RetailerDetailsFragment;
import unnamed.TabFragmentAdapter;

/**
 * Customer profile in tabs: details, associated customers, contacts and account statement.
 * The launching screen passes its rights as extras; the fragments read them back from the
 * fields and statics here.
 */
public class RetailerMoreInformation extends PermissionGateActivity implements TabFragmentAdapter.ItemListener<String>, ListItemCallback, DataPasser<ContactPerson> {

    // Rights passed in by the launching screen, read by Top_Fragment and the view holders.
    public static boolean dealValue, loyaltyAvailableSubtype, mobileNumberShow, mobileValidationRequired,
            primaryContactViewRightsAvailable, retailerCheckSkip, showImage;

    /**
     * May be null, in which case the title falls back to the app name. disassociateCustomer and
     * saveRetailerLocally read it without a check.
     */
    public Retailer retailer;
    public ArrayList<Configuration> configurations = new ArrayList<>();
    /** "true" when the contacts may be edited (AddContactsFragment capture flag). */
    public String editableSetting = "false";
    /**
     * True only when the screen is editable and was not opened with ManagerRetailerListViewFlag.
     */
    public boolean isCreateAllowed;
    public boolean distributorEditMode;
    public int totalContacts;
    public TabLayout tabLayout;
    public AccountStatementFragment statementFragment;
    private ViewPager2 pager;
    private SQLiteDataSource dataSource;

    /**
     * Positions match the title list built in onCreate: 0 details, 1 associated customers, 2
     * contacts, 3 account statement.
     */
    private static final int TAB_DETAILS = 0, TAB_ASSOCIATED = 1, TAB_CONTACTS = 2, TAB_STATEMENT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_more_information);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));

        Intent intent = getIntent();
        retailer = (Retailer) intent.getSerializableExtra("retailer");
        // Without the extra, the empty list created at declaration stays.
        if (intent.getSerializableExtra("configurationArrayList") != null)
            configurations = (ArrayList<Configuration>) intent.getSerializableExtra("configurationArrayList");
        boolean editable = intent.getBooleanExtra("isEditable", false);
        // Stored as the string "true" or "false".
        editableSetting = String.valueOf(editable);
        isCreateAllowed = editable && !intent.getBooleanExtra("ManagerRetailerListViewFlag", false);
        dealValue = intent.getBooleanExtra("dealValue", false);
        // When LoyaltyAvailableSubtype is absent, the isLoyaltyAvailable extra is used, and then
        // false.
        loyaltyAvailableSubtype = intent.getBooleanExtra("LoyaltyAvailableSubtype", intent.getBooleanExtra("isLoyaltyAvailable", false));
        primaryContactViewRightsAvailable = intent.getBooleanExtra("isPrimaryContactPersonViewRightsAvailable", false);
        // The mobile number is shown exactly when the primary-contact view right was passed.
        mobileNumberShow = primaryContactViewRightsAvailable;
        retailerCheckSkip = intent.getBooleanExtra("isRetailerCheckSkip", false);
        mobileValidationRequired = intent.getBooleanExtra("mobileValidationReq", false);
        showImage = intent.getBooleanExtra("isImageViewRightsAvailable", false);

        initToolBar(this, retailer != null ? retailer.getName() : getString(R.string.app_name), null, 0, 0);

        // These statics are set before the pager adapter is attached, so fragments created for the
        // tabs read this customer.
        RetailerDetailsFragment.setRetailer(retailer);
        AssociatedCustomersFragment.setRetailer(retailer);
        AddContactsFragment.Companion.setRetailer(retailer);
        AccountStatementFragment.Companion.setRetailer(retailer);

        List<String> titles = Arrays.asList(getString(R.string.details), getString(R.string.associated_customer_tab),
                getString(R.string.contacts), getString(R.string.account_statement));
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        pager = (ViewPager2) findViewById(R.id.viewPager);
        pager.setAdapter(new TabFragmentAdapter<>(getSupportFragmentManager(), getLifecycle(), titles, this));
        // Tab labels come from the same titles list, by position.
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(titles.get(position))).attach();

        // From the outstanding-payment screen (distributor_id given) the statement tab opens first.
        if (!TextUtils.isEmpty(intent.getStringExtra("distributor_id"))) pager.setCurrentItem(TAB_STATEMENT, false);
    }

    /** One fragment per tab; the statement fragment is kept for its view holders. */
    public Fragment createFragment2(int position, Object title) {
        // Any position outside 0 to 3 falls through to the details fragment.
        switch (position) {
            case TAB_ASSOCIATED:
                return new AssociatedCustomersFragment();
            case TAB_CONTACTS:
                return new AddContactsFragment();
            case TAB_STATEMENT:
                // Replaced with each new statement fragment the pager asks for.
                statementFragment = new AccountStatementFragment();
                return statementFragment;
            case TAB_DETAILS:
            default:
                return new RetailerDetailsFragment();
        }
    }

    /** Sends the customer edit that drops one associated customer; the tab reloads after. */
    public void disassociateCustomer(AssociatedCustomersData item) {
        // When offline, only a toast is shown and the customer is left unchanged.
        if (!DBManager.isNetworkConnected(this)) {
            Utils.getInstance().showShortToast(this, getString(R.string.toastNoNetwork));
            return;
        }
        String ids = retailer.getStr_disassociate_ids();
        // Ids are joined with commas: none then id 7 gives "7", and a further 9 gives "7,9".
        retailer.setStr_disassociate_ids(TextUtils.isEmpty(ids) ? item.getId() : ids + "," + item.getId());
        showProgressDialogWithText(getString(R.string.dialog_message_loading));
        // The Handler is bound to the main looper, so the answer is handled on the UI thread.
        DBManager.submitUpdatedRetailer(this, retailer, new Handler(Looper.getMainLooper(), msg -> {
            // Cleared whatever the answer holds, so the next disassociation sends only its own id.
            retailer.setStr_disassociate_ids("");
            runOnUiThread(new ProgressDismissRunnable(RetailerMoreInformation.this));
            // Setting the same adapter again makes the pager rebuild its pages, so the associated
            // tab loads afresh.
            pager.setAdapter(pager.getAdapter());
            pager.setCurrentItem(TAB_ASSOCIATED, false);
            return true;
        }));
    }

    /** The duplicate check of the details tab's mobile dialog answers its host (DBManager.checkRetailer without callbacks): handed on to that tab's Top_Fragment. */
    @Override
    public void sendMessage(String message) {
        // Only fragments the manager holds at that moment receive the message. If the details tab
        // has not been created, the message is dropped.
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof RetailerDetailsFragment) runOnUiThread(() -> ((RetailerDetailsFragment) f).getTopFragment().sendMessage(message));
    }

    @Override
    public void sendStatus(boolean status) {
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof RetailerDetailsFragment) runOnUiThread(() -> ((RetailerDetailsFragment) f).getTopFragment().sendStatus(status));
    }

    /** The contacts tab's loaders (DBManagerKotlin.getRetailerContacts, getRetailerContactsAdHoc) answer the activity they are given: handed on to that tab. */
    @Override
    public void notifyDataPasser(ArrayList<ContactPerson> list) {
        // As with sendMessage, the list reaches the contacts tab only if its fragment is currently
        // held by the manager.
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof AddContactsFragment) ((AddContactsFragment) f).notifyDataPasser(list);
    }

    @Override
    public void notifyFailurePasser(ArrayList<ContactPerson> list) {
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof AddContactsFragment) ((AddContactsFragment) f).notifyFailurePasser(list);
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<ContactPerson> list) {
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (f instanceof AddContactsFragment) ((AddContactsFragment) f).notifyLowNetworkPasser(list);
    }

    /** Keeps the chosen status for the customer in the local tables. */
    static void saveRetailerLocally(RetailerMoreInformation information, String value) {
        // The status is set on the in-memory customer first, and then the whole customer is
        // written to every local table.
        information.retailer.setStatus(value);
        information.dataSource.updateRetailerInAllTables(information.retailer);
        Utils.getInstance().showShortToast(information, information.getString(R.string.saved_successfully));
    }
}
