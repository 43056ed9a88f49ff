package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * Publishes name/value entries as one space-separated string. Fixed entries are formatted once at
 * construction, and provider entries are added on every call.
 */
public class UserAgentPublisher implements ValueProvider {
    private final String libraryInfo;
    private final InfoProvider libraryInfoProvider;

    UserAgentPublisher(Set<IdentifierPair> libraryInfo, InfoProvider infoProvider) {
        this.libraryInfo = formatLibraryInfo(libraryInfo);
        this.libraryInfoProvider = infoProvider;
    }

    public static ComponentBuilder2<ValueProvider> component() {
        ComponentBuilder2.Builder builder = ComponentBuilder2.builder(ValueProvider.class);
        builder.addDependency(DependencyRequirement.setOf(IdentifierPair.class));
        builder.setFactory(ImpressionsReader.instance);
        return builder.build();
    }

    /**
     * Example: entries a=1 and b=2 give "a/1 b/2". An empty set gives "". Order follows the set's
     * iterator.
     */
    private static String formatLibraryInfo(Set<IdentifierPair> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<IdentifierPair> it = set.iterator();
        while (it.hasNext()) {
            IdentifierPair next = it.next();
            sb.append(next.getName());
            sb.append('/');
            sb.append(next.getValue());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // unnamed.ValueProvider
    public String getValue() {
        // With no provider entries, no trailing space is added to the fixed part.
        if (this.libraryInfoProvider.getEntries().isEmpty()) {
            return this.libraryInfo;
        }
        return this.libraryInfo + ' ' + formatLibraryInfo(this.libraryInfoProvider.getEntries());
    }
}
