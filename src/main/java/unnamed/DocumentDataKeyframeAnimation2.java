package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation2 extends mw {
    public DocumentDataKeyframeAnimation2(List list) {
        super(list);
    }

    @Override
    Object h(lw keyframe, float f) {
        DocumentData documentData;
        // Field c is returned only when f is exactly 1.0 and c is non-null; otherwise b.
        return (f != 1.0f || (documentData = (DocumentData) keyframe.c) == null) ? (DocumentData) keyframe.b : documentData;
    }
}
