package com.gz.vitalwires.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

import unnamed.ParticipationFragment;

/**
 * One callback shared by two handlers. Kind 0 means a JumpCallFragmentHandler target; any other
 * kind means a ParticipationFragment target.
 */
public final class MessageHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageHandlerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (kind) {
            case 0:
                JumpCallFragmentHandler handler = (JumpCallFragmentHandler) target;

                Objects.requireNonNull(handler);

                message.getData();

                // A what value of 1 is the only success code; every other value is reported as a
                // failure.
                if(message.what == 1){
                    JumpCallFragment.onResultMessage(handler.owner, message);


                }else {

                    JumpCallFragment.onResultFailed(handler.owner);
                }

                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            default:
                ParticipationFragment.onHandlerMessage((ParticipationFragment) target, message);
                return false;
        }
    }
}
