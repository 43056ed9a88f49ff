// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (android-pdf-viewer, not
// served by any registry here). A plain view; the stand-in PDFView does not scroll with a handle.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.widget.RelativeLayout;

public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
