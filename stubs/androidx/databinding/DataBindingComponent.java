// Stand-in for androidx.databinding's runtime (databinding-runtime is not served on Maven Central).
package androidx.databinding;

/** Holds binding adapters in the real runtime; this app's layouts use none. */
public interface DataBindingComponent {
}
