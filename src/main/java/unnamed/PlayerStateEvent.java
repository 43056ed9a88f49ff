package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

/**
 * Runs one listener callback for a captured player state; eventType chooses which static
 * SimpleBasePlayer helper receives the state and listener.
 */
public final class PlayerStateEvent implements ListenerSet.Event {
    public final int eventType;
    public final SimpleBasePlayer.State state;

    public PlayerStateEvent(SimpleBasePlayer.State state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                SimpleBasePlayer.c0(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.w(this.state, (Player.Listener) obj);
                return;
            // Every eventType other than 0 or 1 lands here.
            default:
                SimpleBasePlayer.H(this.state, (Player.Listener) obj);
                return;
        }
    }
}
