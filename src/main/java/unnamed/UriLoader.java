package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads Uri models whose scheme is file, android.resource or content. Fetching is delegated to the
 * given factory.
 */
public class UriLoader<Data> implements ModelLoader {
   private final DataFetcherFactory<Data> dataFetcherFactory;

   /**
    * Matching is exact and case-sensitive. A Uri with no scheme has a null scheme and is rejected.
    */
   private static final Set<String> supportedSchemes =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));

   public UriLoader(DataFetcherFactory<Data> dataFetcherFactory) {

	this.dataFetcherFactory = dataFetcherFactory;
   }

   @Override
   public boolean handles(@NonNull Object model )
   {
	 // Any model that is not a Uri throws ClassCastException here.
	 Uri uri = (Uri) model;
	 return supportedSchemes.contains(uri.getScheme());
   }

   @Override
   public ModelLoader.LoadData buildLoadData(
    @NonNull Object model,
    int width,
    int height,
    @NonNull
    Options options )
    {
	 Uri uri = (Uri) model;
	 // The key is built from the uri alone, so loads of the same uri at different sizes or options
	 // share it.
	 return new ModelLoader.LoadData(
	  new gotoCustomerFragment (uri), dataFetcherFactory.createFetcher(uri));
    }

   public interface DataFetcherFactory<Data> {
    DataFetcher<Data> createFetcher( Uri animationItem3 );
   }

   /**
    * Each factory passes itself to the loader, so the fetchers it creates use its ContentResolver.
    * The multiFactory argument is not consulted.
    */
   public static final class AssetFileDescriptorFactory
   implements ModelLoaderFactory<Uri, AssetFileDescriptor>, DataFetcherFactory<AssetFileDescriptor> {
    private final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver )
    {
 	this.resolver = resolver;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri )
    {
 	return new AssetFileDescriptorFetcher(resolver, uri);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build( MultiModelLoaderFactory multiFactory )
    {
 	return new UriLoader<AssetFileDescriptor>(this);
    }

   }

   /**
    * Same pattern as AssetFileDescriptorFactory, producing InputStream fetchers.
    */
   public static class InputStreamFactory
    implements ModelLoaderFactory<Uri, InputStream>, DataFetcherFactory<InputStream> {
    private final ContentResolver resolver;

    public InputStreamFactory(ContentResolver resolver )
    {
 	this.resolver = resolver;
    }

    @Override
    public DataFetcher<InputStream> createFetcher(Uri uri )
    {
 	return new InputStreamFetcher(resolver, uri);
    }

    @Override
    @NonNull
    public ModelLoader<Uri, InputStream> build( MultiModelLoaderFactory multiFactory )
    {
 	return new UriLoader<InputStream>(this);
    }

    }

   /**
    * Same pattern, producing ParcelFileDescriptor fetchers through ParcelFileDescriptorLoader.
    */
   public static class ParcelFileDescriptorFactory
    implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
    private final ContentResolver resolver;

    public ParcelFileDescriptorFactory(ContentResolver resolver )
    {
 	this.resolver = resolver;
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri )
    {
 	return new ParcelFileDescriptorLoader(resolver, uri);
    }

    @Override
    @NonNull
    public ModelLoader<Uri, ParcelFileDescriptor> build( MultiModelLoaderFactory multiFactory )
    {
 	return new UriLoader<ParcelFileDescriptor>(this);
    }

    }

   }
