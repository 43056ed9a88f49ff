package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

/**
 * Listener event for a ListenerSet that passes the held state to one SimpleBasePlayer callback,
 * chosen by kind.
 */
public final class PlayerListenerEvent implements ListenerSet.Event {
    // Selects which SimpleBasePlayer listener callback is invoked
    public final int kind;

    public PlayerListenerEvent(SimpleBasePlayer.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public final SimpleBasePlayer.State state;

    @Override
    public final void invoke(Object obj) {

        // Kinds 0 and 1 each pick their own callback, and every other value takes the default
        // branch. Every listener must be a Player.Listener, or the cast throws.
        switch (kind) {
            case 0:
                SimpleBasePlayer.J(this.state, (Player.Listener) obj);
                break;
            case 1:
                SimpleBasePlayer.j(this.state, (Player.Listener) obj);
                break;
            default:
                SimpleBasePlayer.M(this.state, (Player.Listener) obj);
                break;
        }

    }

}
