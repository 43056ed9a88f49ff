package unnamed;

import java.util.Objects;

/**
 * Immutable event record holding an id, its transport context and its payload.
 */
final class PersistedEvent extends TimedEntry {
   private final long eventId;
   private final TransportContext transportContext;
   private final EventPayload event;

   PersistedEvent(long eventId, TransportContext transportContext, EventPayload event) {
      this.eventId = eventId;
      // Both references are required; null throws NullPointerException naming the field.
      this.transportContext = Objects.requireNonNull(transportContext, "Null transportContext");
      this.event = Objects.requireNonNull(event, "Null event");
   }

   @Override
   public EventPayload getEvent() {
      return this.event;
   }

   @Override
   public long getId() {
      return this.eventId;
   }

   @Override
   public TransportContext getTransportContext() {
      return this.transportContext;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof TimedEntry)) {
         return false;
      } else {
         TimedEntry entry = (TimedEntry)other;
         boolean equal;
         if (this.eventId == entry.getId() && this.transportContext.equals(entry.getTransportContext()) && this.event.equals(entry.getEvent())) {
            equal = true;
         } else {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public int hashCode() {
      long id = this.eventId;
      // Folds the id's high and low 32 bits together, then mixes in each field with 1000003. For
      // id 1, the first term is 1 ^ 1000003 = 1000002. Must use the same fields as equals.
      return (((int)(id ^ id >>> 32) ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = BuilderHelpers.newBuilderFrom("PersistedEvent{id=").append(this.eventId).append(", transportContext=").append(this.transportContext).append(", event=").append(this.event);
      builder.append("}");
      return builder.toString();
   }
}
