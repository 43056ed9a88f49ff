package unnamed;

import java.util.Objects;

public final class ThrowingConsumer implements PayloadHandler {
	public final DataCollectionChecker delegate;

	@Override
	public final void handle(Payload payload) {
		DataCollectionChecker functionThingy = this.delegate;
		Objects.requireNonNull(functionThingy);
		Objects.requireNonNull(payload);
		Objects.requireNonNull(null);
		throw null;
	}

	public ThrowingConsumer(DataCollectionChecker functionThingy) {
		this.delegate = functionThingy;
	}
}
