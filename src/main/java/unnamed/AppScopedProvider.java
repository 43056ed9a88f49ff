package unnamed;

import android.app.Application;

/**
 * Every get() builds a new ApplicationHolder around the supplied Application, and nothing is
 * cached.
 */
public final class AppScopedProvider implements TypedCallback {

   private final Supplier2<Application> appProvider;

   public AppScopedProvider(Supplier2<Application> appProvider) {
      this.appProvider = appProvider;
   }

   @Override
   public Object get() {
      Application application = this.appProvider.get();
      ApplicationHolder holder = new ApplicationHolder(application);
      return holder;
   }
}
