package com.evdatia.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.preference.MultiSelectListPreference;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.evdatia.app.R;

import unnamed.ItemLoader;
import unnamed.Styleable;


@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CustomMultiSelectListPreference extends MultiSelectListPreference {

    private static final String TAG = CustomMultiSelectListPreference.class.getName();

    // Will use entry values as default values only when no user values are defined
    private boolean useEntryValuesAsDefault;

    private String entryProviderClassName;
    private String valueProviderClassName;
    private ItemLoader entryProvider;
    private ItemLoader valueProvider;
    private CharSequence[] entries;
    private CharSequence[] entryValues;

    public CustomMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.CustomListPreference);
        // Indices 0, 1 and 4 of the CustomListPreference styleable.
        entryProviderClassName = a.getString(0);
        valueProviderClassName = a.getString(1);
        useEntryValuesAsDefault = a.getBoolean(4, false);
        a.recycle();

        // if providers are not defined in attributes, then choices are defined statically
        if (entryProviderClassName != null && valueProviderClassName != null) {
            // Both class names are required. If only one is given, it is ignored and the static
            // entries stay as they are.
            loadProviders(context);
        }
    }

    private void loadProviders(Context configContext) {
        try {
            // Needs fully qualified class names, and each class needs a no-argument constructor.
            Class<?> entryProviderClass = Class.forName(entryProviderClassName);
            Class<?> valueProviderClass = Class.forName(this.valueProviderClassName);
            try {
                this.entryProvider = (ItemLoader) entryProviderClass.getDeclaredConstructor().newInstance();
                this.valueProvider = (ItemLoader) valueProviderClass.getDeclaredConstructor().newInstance();
                // Runs inside the constructor, after super has read the static entries from XML,
                // so those entries can be merged.
                mergeProviderEntries(configContext);
            } catch (InvocationTargetException e) {
                // Errors are only logged, and the preference keeps its static entries.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        } catch (ClassNotFoundException e) {
            Log.e(TAG, String.format("Could not find class '%s'. Will not load dynamic providers!", entryProviderClassName));
        } catch (InstantiationException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Merges dynamically loaded items as entries/values.
     */
    private void mergeProviderEntries(Context context) {
        // These are the static arrays from XML. Either may be null.
        this.entries = getEntries();
        this.entryValues = getEntryValues();


        // only if providers are defined, continue process!
        if (this.entryProvider != null && this.valueProvider != null) {

            // Providers are initialized before getItems is called.
            valueProvider.initialize(context);
            entryProvider.initialize(context);


            List<CharSequence> dynamicEntries = entryProvider.getItems();
            List<CharSequence> dynamicValues = valueProvider.getItems();

            // If either list is null or empty, nothing changes.
            if (dynamicEntries != null && dynamicValues != null && !dynamicEntries.isEmpty() && !dynamicValues.isEmpty()) {
                // initialize arrays with dynamic data
                CharSequence[] dynamicEntryArray = dynamicEntries.toArray(new CharSequence[dynamicEntries.size()]);
                CharSequence[] dynamicValuesArray = dynamicValues.toArray(new CharSequence[dynamicValues.size()]);

                // if entries are already defined
                if (entries != null && entryValues != null) {
                    // create new arrays with known size and copy items over
                    CharSequence[] newEntries = new CharSequence[this.entries.length + dynamicEntryArray.length];
                    CharSequence[] newValues = new CharSequence[this.entryValues.length + dynamicValuesArray.length];

                    int i;
                    for (i = 0; i <= this.entries.length - 1; i++) {
                        newEntries[i] = entries[i];
                        newValues[i] = entryValues[i];
                    }

                    // j starts at entries.length, the first free slot after the static items.
                    int j = i; // continue from where we left of
                    // copy dynamic items

                    for (i = 0; i <= dynamicEntryArray.length - 1; i++) {
                        newEntries[j] = dynamicEntryArray[i];
                        newValues[j] = dynamicValuesArray[i];
                        j++;
                    }


                    // assign new arrays back
                    entries = newEntries;
                    entryValues = newValues;
                    // update the preference with the merged arrays
                    setEntries(entries);
                    setEntryValues(entryValues);
                } else {
                    // existing was empty, so no need to merge, just assign
                    entries = dynamicEntryArray;
                    entryValues = dynamicValuesArray;
                    setEntries(entries);
                    setEntryValues(entryValues);
                }
            }
        }
    }

    /**
     * Uses all entry values as default when configured to and no persisted value is restored.
     */
    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        entryValues = getEntryValues();
        // The default behavior is kept when a persisted value is restored, the flag is off, or
        // there are no entry values.
        if (restoreValue || !useEntryValuesAsDefault || entryValues == null) {
            super.onSetInitialValue(restoreValue, defaultValue);
        } else {
            // if entry values will be used as default
            int length = entryValues.length;
            Set<String> valueSet = new HashSet<>();

            for (int i = 0; i < length; i++) {
                // setValues takes strings. Duplicate values collapse into one entry of the set.
                valueSet.add(entryValues[i].toString());
            }

            // default values will be those all entry values
            setValues(valueSet);
        }
    }
}
