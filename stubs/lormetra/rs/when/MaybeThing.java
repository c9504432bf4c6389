// Stand-in for lormetra's MaybeThing: as an act argument it stands for getRandomThing() in n percent of the
// firings and for nothing (null) otherwise.
package lormetra.rs.when;

import java.util.Random;

public abstract class MaybeThing<T> {
    protected Random random = new Random();
    private final int percent;

    protected MaybeThing(int n) {
        percent = n;
    }

    public abstract T getRandomThing();

    T maybe() {
        return random.nextInt(100) < percent ? getRandomThing() : null;
    }
}
