package unnamed;

import android.os.CountDownTimer;

public class CountDownHelper {

    private CountDownTimer timer;

    CountDownHelper() {
    }

    public void cancel(){
        if (timer!=null){
            timer.cancel();
            // Clearing the field makes a second cancel a no-op.
            timer=null;
        }
    }

    public void start3(final OnFinishListener _onFinish, long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // _onFinish must be non-null, or this throws when the timer ends.
                _onFinish.onFinish();
            }
        }.start();
    }

    public interface OnFinishListener {
        void onFinish();
    }

}
