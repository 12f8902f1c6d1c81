package androidx.databinding;

/**
 * The component that the data-binding compiler generates for each app (this build doesn't run it).
 * It carries a getter for each binding-adapter class whose adapter methods are instance methods;
 * every adapter that the app's bindings call (TextBindingAdapters, ImageBindingAdapters,
 * MarginBindingAdapter) is static, so it has none, and the bindings take it as null.
 */
public interface DataBindingComponent {
}
