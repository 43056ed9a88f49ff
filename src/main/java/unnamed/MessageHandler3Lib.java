package unnamed;

// Library-only branch of MessageHandler3 (R8 merged a library handler callback into it), moved here
// line for line. No app code creates MessageHandler3 with this type, and it calls a minified library
// member with no public API in the versions on the class path, so this file stays out of the build.

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.offline.DownloadManager;

public final class MessageHandler3Lib implements Handler.Callback {

    public final int type;
    public final Object target;

    public MessageHandler3Lib(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.type){
            case 0:
                return DownloadManager.a((DownloadManager) this.target, message);
        }
        return true;
    }
}
