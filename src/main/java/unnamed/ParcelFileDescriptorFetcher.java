package unnamed;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * Fetcher for an already open ParcelFileDescriptor. Every call to getDescriptor rewinds it to
 * offset 0.
 */
public final class ParcelFileDescriptorFetcher implements Fetcher<ParcelFileDescriptor> {
    private final DescriptorHolder holder;

    @RequiresApi(21)
    public ParcelFileDescriptorFetcher(final ParcelFileDescriptor fileDescriptor) {
        this.holder = new DescriptorHolder(fileDescriptor);
    }

    @Override
    @NonNull
    @RequiresApi(21)
    public ParcelFileDescriptor getDescriptor() throws IOException {
        // Each call hands back the same descriptor, rewound to the start.
        return this.holder.rewindAndGet();
    }

    /**
     * Intentionally empty: the descriptor is not closed here, so the caller that supplied it still
     * owns it.
     */
    @Override
    public void close() {
    }

    @RequiresApi(21)
    private static final class DescriptorHolder
    {
        private final ParcelFileDescriptor descriptor;

        DescriptorHolder(final ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        ParcelFileDescriptor rewindAndGet() throws IOException {
            try {
                // Os.lseek exists only from API 21, which is why the whole class carries
                // @RequiresApi(21). An ErrnoException is wrapped so callers deal only with
                // IOException.
                android.system.Os.lseek(descriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
            } catch (final ErrnoException ex) {
                throw new IOException(ex);
            }
            return descriptor;
        }
    }

    @RequiresApi(21)
    public static final class ParcelFileDescriptorFactory implements Fetcher.FetcherFactory
    {
        @Override
        @NonNull
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }

        @Override
        @NonNull
        public Fetcher build(@NonNull final Object model) {
            // The model must be a ParcelFileDescriptor; anything else throws ClassCastException.
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor) model;
            return new ParcelFileDescriptorFetcher(descriptor);
        }
    }
}
