package unnamed;

import java.util.List;
import java.util.Objects;

final class TracestateValue extends BoundedImmutableList {
  private final List<Object> entries;

  TracestateValue(List<Object> entries) {
    // A null list is rejected at construction, so the other methods never see null entries.
    this.entries = Objects.requireNonNull(entries, "Null entries");
  }

  @Override
  public List<Object> items() {
    return entries;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Compares with any BoundedImmutableList by its items, not only with another TracestateValue.
    if (other instanceof BoundedImmutableList) {
      BoundedImmutableList that = (BoundedImmutableList) other;
      return entries.equals(that.items());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash depends only on entries, so lists that are equal under equals give equal hashes.
    int h = 1_000_003;
    h ^= entries.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return TextBuilder.newBuilderFrom("Tracestate{entries=").append(entries).append("}").toString();
  }
}
