package unnamed;

import java.io.File;

/**
 * Stores nothing; getFile always returns null, so every lookup misses.
 */
public class NoOpFileResolver implements FileStore2 {
    @Override
    public File getFile( final DigestableKey digestableKey ) {
        return null;
    }

    @Override
    public void storeFile( final DigestableKey digestableKey, final FileStore2.FileFilter fileFilter ) {
    }
}
