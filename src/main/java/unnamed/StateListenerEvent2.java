package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class StateListenerEvent2 implements ListenerSet.Event {

    // selects which state callback is dispatched to the listener
    public final int eventType;
    public final SimpleBasePlayer.State state;

    public StateListenerEvent2(SimpleBasePlayer.State state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    /**
     * Type 0 dispatches to a0. Every other value, not just 1, dispatches to j0.
     */
    @Override
    public final void invoke(Object listener) {
        switch (eventType) {
            case 0:
                SimpleBasePlayer.a0(state, (Player.Listener) listener);
                return;
            default:
                SimpleBasePlayer.j0(state, (Player.Listener) listener);
                return;
        }
    }
}
