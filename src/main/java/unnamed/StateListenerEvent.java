package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final /* synthetic */ class StateListenerEvent implements ListenerSet.Event {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SimpleBasePlayer.State f$0;

    public /* synthetic */ StateListenerEvent(SimpleBasePlayer.State state, int i) {
        this.$r8$classId = i;
        this.f$0 = state;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Hands the captured State and each listener to a static handler. Id 0 takes the first
        // branch and every other id takes the default.
        switch (this.$r8$classId) {
            case 0:
                SimpleBasePlayer.E(this.f$0, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.Z(this.f$0, (Player.Listener) obj);
                return;
        }
    }
}
