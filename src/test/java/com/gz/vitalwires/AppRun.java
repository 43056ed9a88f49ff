package com.gz.vitalwires;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android does under Robolectric: the backend stand-in on this machine, the app's
 * URL setting pointed at it, then the launcher activity and every screen it opens in turn.
 */
public final class AppRun {
    /** One stand-in backend for the whole run: the app keeps its API client, and so the port, in static fields. */
    private static BackendServer backend;
    /** The file store the app's S3 client reaches (the seed users' region), for the whole run as well. */
    public static stubs.backend.FileStore files;
    public final BackendServer server;
    public final Application app;
    Activity current;
    final List<Activity> screens = new ArrayList<>();
    /** Screens of the process before: a new start ends them, as a new process would, and so their timers stop. */
    private static final List<ActivityController<?>> running = new ArrayList<>();

    static {
        // Retrofit hands its callbacks to the main thread, as the app's code expects, only where the
        // VM reports Android's name (its Platform is chosen once); Robolectric runs on the JVM's.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public AppRun(boolean freshInstall) throws Exception {
        if (backend == null) backend = BackendServer.start(0, Paths.get("stubs/backend/data"));
        if (files == null) files = stubs.backend.FileStore.start(Paths.get("stubs/backend/data"), java.util.Set.of("ap-south-1"));
        stubs.backend.FileStore.jdkTlsFirst();
        // Android's runtime has a default handler that logs a thread's crash; the JVM has none for
        // Crashlytics (set up with the application, before this) to hand a crash on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
        });
        for (ActivityController<?> screen : running) {
            try {
                screen.pause().stop().destroy();
            } catch (Throwable alreadyGone) {
                // its run's application is gone already
            }
        }
        if (!running.isEmpty()) {
            // nor has it their run's HTTP clients, whose cache (an earlier user's answers) is in that run's data
            // directory; only after a run: these classes loaded before SplashScreen sets the URL would keep none
            clear(com.gz.vitalwires.rest.CommunicationApiKotlin.class, "apiInterface");
            clear(com.gz.vitalwires.rest.CommunicationApiKotlin.class, "okHttpClient");
            clear(unnamed.ApiClient.class, "apiService");
            clear(unnamed.ApiClient.class, "httpClient");
        }
        running.clear();
        server = backend;
        app = RuntimeEnvironment.getApplication();
        // A new process starts with the app's static caches empty: the session values, the settings
        // store and the database handle (each run here gets a fresh app data directory).
        AppController.setBeatRouteOne("");
        AppController.setBeatRouteTwo("");
        AppController.setBeatRouteThree("");
        clear(com.gz.vitalwires.sqlite.DataStoreManager.class, "instance");
        clear(com.gz.vitalwires.sqlite.SQLiteDataSource.class, "mInstance");
        clear(com.gz.vitalwires.sqlite.SQLiteDataSource.class, "dbHelper");
        // made now on this run's context: a thread an earlier run left would make it on its own
        com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(app, "PreferencesBeatRoute");
        clear(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        clear(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        clear(androidx.startup.AppInitializer.class, "sInstance");
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();   // each holds the job scheduler of an earlier run
        java.lang.reflect.Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();   // each holds the file roots of an earlier run's data directory
        // Android creates the manifest's content providers as the process starts (androidx.startup's
        // InitializationProvider sets up WorkManager); Robolectric makes them only when first queried.
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        if (freshInstall) {
            // The app's own URL setting (local_url in PreferencesBeatRoute) points it at the stand-in;
            // first_check as after a first start, so the first-run clean-up does not wipe the setting.
            app.getSharedPreferences("PreferencesBeatRoute", 0).edit()
                    .putString("local_url", "127.0.0.1:" + server.port() + "/")
                    .putBoolean("first_check", false)
                    .commit();
        }
    }

    private static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    public Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        screens.add(current);
        running.add(controller);
        return current;
    }

    /** From a fresh start to the home screen: the log-in screens as a user fills them in. */
    public Activity logIn(String user, String password) throws Exception {
        launch();
        Activity screen = follow(10000);
        ((android.widget.EditText) screen.findViewById(R.id.et_email)).setText(user);
        screen.findViewById(R.id.btn_next).performClick();
        screen = follow(10000);
        ((android.widget.EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return follow(15000);
    }

    /** Lets the main looper and the app's background work run until a next screen starts or time is up. */
    public Activity follow(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return open(next);
            Thread.sleep(20);
        }
        return current;
    }

    /** Clicks the drawer row with this title, as SideMenuAdapter binds it, and follows the screen it starts. */
    public Activity drawerRow(Activity home, String title) throws Exception {
        android.widget.ExpandableListView menu = home.findViewById(R.id.menuList);
        follow(1500);
        android.widget.ExpandableListAdapter groups = menu.getExpandableListAdapter();
        for (int i = 0; i < groups.getGroupCount(); i++) {
            View row = groups.getGroupView(i, false, null, menu);
            if (title.equalsIgnoreCase(((TextView) row.findViewById(R.id.actionText)).getText().toString())) {
                row.findViewById(R.id.rel_title).performClick();
                return follow(10000);
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    /**
     * Drawer "<Retailer label>" -> the customer list's "All" row -> the row of the customer with this name,
     * scrolled to as a user would -> its profile hub.
     */
    public com.gz.vitalwires.RetailersViewActivity customerHub(Activity home, String name) throws Exception {
        // Rarely (about once in two whole suites, after another user's test in this JVM) the list comes up
        // without the row; cause not found. The user leaves the list and opens it again, once.
        for (int attempt = 0; ; attempt++) {
            Activity list = drawerRow(home, AppController.getInstance().getRetailerLabel());
            follow(5000);
            list.findViewById(R.id.all_subtypes_row).performClick();
            follow(3000);
            androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recycler_view);
            for (int tries = 0; tries < 40; tries++) {
                for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
                    rows.scrollToPosition(i);
                    idle(200);
                    androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
                    if (row != null && name.equals(((TextView) row.itemView.findViewById(R.id.name)).getText().toString())) {
                        row.itemView.performClick();
                        com.gz.vitalwires.RetailersViewActivity hub = (com.gz.vitalwires.RetailersViewActivity) follow(8000);
                        follow(3000);
                        return hub;
                    }
                }
                idle(500);
            }
            String missed = "no customer row " + name + " among " + (rows.getAdapter() == null ? "no adapter" : rows.getAdapter().getItemCount() + " rows: " + rowsText(rows).replace('\n', '|'));
            if (attempt > 0) throw new AssertionError(missed);
            System.err.println(missed + "; the list is opened again");
            list.finish();
            follow(1000);
        }
    }

    /** Clicks the profile hub's action tile with this label, as RetailerActionAdapter binds it, and follows what it starts. */
    public Activity hubTile(com.gz.vitalwires.RetailersViewActivity hub, int label) throws Exception {
        android.widget.Adapter tiles = hub.campaignAdapter;
        for (int i = 0; i < tiles.getCount(); i++) {
            View row = tiles.getView(i, null, hub.binding.campaignGrid);
            if (((TextView) row.findViewById(R.id.actionText)).getText().toString().equals(hub.getString(label))) {
                row.findViewById(R.id.rel_action_items_id).performClick();
                return follow(5000);
            }
        }
        throw new AssertionError("no tile " + hub.getString(label));
    }

    /** A phone with automatic date and time, GPS and network location on, and the app's location and camera permissions granted. */
    public static void phone(Activity screen) {
        android.provider.Settings.Global.putInt(screen.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.provider.Settings.Global.putInt(screen.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 1);
        android.location.LocationManager location = (android.location.LocationManager) screen.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA);
    }

    /** The device's GPS gives a fix here. */
    public static void gpsFix(Activity screen, double lat, double lng) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat); fix.setLongitude(lng); fix.setAccuracy(10); fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) screen.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Lets the main looper and background work run without following started screens. */
    public static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Android's JobScheduler runs the sync the app queues (JobIntentService.enqueueWork, also from its
     * periodic worker); Robolectric's keeps the job but drops its work item, so the job is run here
     * with the intent of the app's periodic sync (scheduler/SyncJobWorker: all unsynced records).
     */
    public void sync(Activity screen) throws Exception {
        com.gz.vitalwires.sqlite.DataStoreManager prefs = com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(screen, "PreferencesBeatRoute");
        Intent work = new Intent("com.gz.vitalwires.ActivitySyncService.foreground")
                .putExtra("Username", prefs.getString(unnamed.PreferenceKeys.profileNameKey, ""))
                .putExtra("notificationID", prefs.getString(unnamed.PreferenceKeys.loggedInUserIdKey, ""))
                .putExtra("task_type", 999).putExtra("sync_type", "auto_sync").putExtra("list_type", "all_unsync");
        com.gz.vitalwires.service.ActivitySyncService service = Robolectric.buildService(com.gz.vitalwires.service.ActivitySyncService.class, work).create().get();
        java.lang.reflect.Method handle = com.gz.vitalwires.service.ActivitySyncService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, work);
        idle(5000);
    }

    /** What the stand-in holds, read through its own API with the app's session token. */
    public String get(String path) throws Exception {
        return call("GET", path, com.gz.vitalwires.sqlite.DataStoreManager.Companion.getInstance(AppController.appContext,
                "PreferencesBeatRoute").getString(unnamed.PreferenceKeys.accessTokenKey, ""), null).toString();
    }

    /** The stand-in's own REST answer for a call with the given session token (null: none). */
    public com.fasterxml.jackson.databind.JsonNode call(String method, String path, String token, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream os = c.getOutputStream()) { os.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
        }
        return new com.fasterxml.jackson.databind.ObjectMapper().readTree(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
    }

    /** The text of every row the list's adapter binds (the screen lays out only the first ones). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static String rowsText(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder text = new StringBuilder();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collectText(holder.itemView, text);
        }
        return text.toString();
    }

    /** What the user sees: a PNG of the screen and its visible text. */
    static String show(Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        return text.toString();
    }

    public static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) text.append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), text);
        }
    }
}
