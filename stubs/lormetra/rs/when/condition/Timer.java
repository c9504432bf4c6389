// Stand-in for lormetra's Timer: a push condition that, once started, pushes an event (no things) on the main
// thread every interval milliseconds, times times.
package lormetra.rs.when.condition;

import android.os.Handler;
import android.os.Looper;

import lormetra.rs.when.BasePushCondition;

public class Timer extends BasePushCondition {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval, times, left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left-- > 0) {
                event();
                handler.postDelayed(this, interval);
            }
        }
    };

    public void configure(int intervalMillis, int times) {
        this.interval = intervalMillis;
        this.times = times;
    }

    public void start() {
        handler.removeCallbacks(tick);
        left = times;
        handler.postDelayed(tick, interval);
    }
}
