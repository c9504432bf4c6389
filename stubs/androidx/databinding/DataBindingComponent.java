// Stand-in for the AndroidX data-binding DataBindingComponent: the app declares no binding
// adapters that need an instance, so the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
