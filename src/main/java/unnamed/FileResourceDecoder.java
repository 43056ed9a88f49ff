package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) throws IOException {
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) throws IOException {
        // Width, height and options are ignored; the file itself is wrapped.
        return new FileResource(source);
    }
}
