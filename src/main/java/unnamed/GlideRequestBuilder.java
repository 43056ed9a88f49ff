package unnamed;

import com.bumptech.glide.TransitionOptions;

/**
 * Adds nothing of its own. It only fixes the self type returned by chained TransitionOptions
 * calls.
 */
public final class GlideRequestBuilder<TranscodeType> extends TransitionOptions<GlideRequestBuilder<TranscodeType>, TranscodeType> {
}
