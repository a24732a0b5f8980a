package androidx.databinding;

/**
 * App-level class that the data-binding compiler normally generates (the runtime AAR ships
 * without it). Empty because the app declares no instance binding adapters.
 */
public interface DataBindingComponent {}
