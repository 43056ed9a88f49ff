package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * Answers package and permission questions through the application context's PackageManager and
 * system services.
 */
public class PackageQuery {
   @NonNull
   protected final Context appContext;

   public PackageQuery(@NonNull Context appContext) {
      this.appContext = appContext;
   }

   /**
    * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the current binder caller
    * or for this process.
    */
   public int checkPermission(@NonNull String permission) {
      return this.appContext.checkCallingOrSelfPermission(permission);
   }

   @ResultIgnorabilityUnspecified
   @NonNull
   public ApplicationInfo getApplicationInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
      return this.appContext.getPackageManager().getApplicationInfo(packageName, flags);
   }

   @NonNull
   public CharSequence getAppLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException {
      // Looks up the package with flags 0 only to get its label, so a missing package throws
      // NameNotFoundException.
      return this.appContext.getPackageManager().getApplicationLabel(this.appContext.getPackageManager().getApplicationInfo(packageName, 0));
   }

   @ResultIgnorabilityUnspecified
   @NonNull
   public PackageInfo getPackageInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
      return this.appContext.getPackageManager().getPackageInfo(packageName, flags);
   }

   /**
    * Returns false when instant app support is unavailable or the caller's uid maps to no package
    * name.
    */
   public boolean isCallerInstantApp() {
      int callingUid = Binder.getCallingUid();
      boolean instantApp;
      // A call from our own uid is judged by this app's own instant app status.
      if (callingUid == android.os.Process.myUid()) {
         instantApp = CodeUtils.isInstantApp2(this.appContext);
      } else {
         if (InstantAppSupport.isAvailable()) {
            // getNameForUid returns null for an unknown uid, and that case falls through to false.
            String callerPackage = this.appContext.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callerPackage != null) {
               return this.appContext.getPackageManager().isInstantApp(callerPackage);
            }
         }

         instantApp = false;
      }

      return instantApp;
   }

   public final boolean isPackageOwnedByCaller(int uid, @NonNull String packageName) {
      try {
         // "appops" is the value of Context.APP_OPS_SERVICE.
         AppOpsManager appOpsManager = (AppOpsManager)this.appContext.getSystemService("appops");
         if (appOpsManager != null) {
            // checkPackage throws SecurityException when the package does not belong to the uid,
            // and that is mapped to false. A missing service throws a NullPointerException that is
            // not caught.
            appOpsManager.checkPackage(uid, packageName);
            return true;
         } else {
            throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
         }
      } catch (SecurityException e) {
         return false;
      }
   }
}
