// Stand-in written for this project, replacing the unavailable data binding runtime class
// DataBindingComponent (com.android.databinding:library).
package android.databinding;

/**
 * Handed to every generated binding. This project has no custom binding adapters, so it carries
 * nothing; DataBindingUtil.getDefaultComponent() returns null.
 */
public interface DataBindingComponent {
}
