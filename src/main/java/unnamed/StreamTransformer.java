package unnamed;

public interface StreamTransformer<Upstream, Downstream> {
   /**
    * Wraps an upstream source into a StreamSource emitting Downstream values.
    */
   StreamSource<Downstream> transform(io.reactivex.b<Upstream> upstream);
}
