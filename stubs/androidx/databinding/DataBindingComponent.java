// Stand-in for androidx.databinding:databinding-runtime (not served): the component interface.
package androidx.databinding;

public interface DataBindingComponent {
}
