// Stand-in for AndroidX AppCompatDelegate: only the vector switch, which is needed before API 21 only;
// on API 21+ the framework loads vector drawables from resources itself, so there is nothing to do.
package androidx.appcompat.app;

public abstract class AppCompatDelegate {
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
