package androidx.databinding;

/**
 * App-level binding component that the generated bindings take. Every binding adapter of this app
 * is static, so it declares no getters.
 */
public interface DataBindingComponent {
}
