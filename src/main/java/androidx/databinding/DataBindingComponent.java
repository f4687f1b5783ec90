package androidx.databinding;

/**
 * The binding component interface that the data binding compiler writes for the app. The app
 * declares no binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
