package unnamed;

/**
 * Keeps the given TaskCompleter in delegate and declares no methods of its own.
 */
final class DelegatingWrapper extends SmsRetrieverResultStub {
    final TaskCompleter delegate;

    DelegatingWrapper(TaskCompleter completer) {
        this.delegate = completer;
    }
}
