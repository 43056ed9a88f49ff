package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Lets a module set GlideBuilder options and register components with the Glide Registry.
 */
@Deprecated
public interface GlideModule {
   void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

   void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
