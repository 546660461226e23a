// Stand-in for androidx.databinding.DataBindingComponent: the (unused, always null) component type.
package androidx.databinding;

public interface DataBindingComponent {
}
