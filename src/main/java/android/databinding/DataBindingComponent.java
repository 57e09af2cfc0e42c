package android.databinding;

/**
 * The component that bindings hand to their binding adapters. No layout of this app uses an
 * instance binding adapter, so it has no members; it stands where the binding compiler would put
 * its own version.
 */
public interface DataBindingComponent {
}
