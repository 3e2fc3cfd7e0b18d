package android.databinding;

/**
 * The component interface the data-binding compiler writes for an app. This app has no binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
