/*
 * Supplies display strings that the server can override. Strings are kept as a map from Android
 * resource entry names to text. The map is loaded from a private preference file at construction,
 * replaced by the fetchVerbiage callback and saved back as JSON. getVerbiage falls back to the
 * app's string resources when a key is absent.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.Context;
import android.content.SharedPreferences;

import com.evdatia.app.services.PassengerServices;

import java.util.HashMap;

public class VerbiageManager {
    private Context context;
    HashMap<String, String> verbiage;

    public VerbiageManager(Context pContext) {
        context = pContext;
        verbiage = loadVerbiage();
    }

    public void fetchVerbiage() {
        VerbiageListener listener = new VerbiageListener(this);
        PassengerServices.getInstance(context).getApi().fetchVerbiage(listener);
    }

    public void saveVerbiage(HashMap<String, String> data) {
        if (data != null) {
            Gson helper = new Gson();
            String json = helper.toJson(data);
            // Overwrites the whole saved map under one key; a null map is not saved.
            context.getSharedPreferences("verbiage", Context.MODE_PRIVATE).edit().putString("verbiage_key", json).apply();
        }
    }

    public HashMap<String, String> loadVerbiage() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("verbiage", Context.MODE_PRIVATE);
        Gson helper = new Gson();
        String verbiageString = sharedPreferences.getString("verbiage_key", null);
        // With no saved JSON this returns an empty map, so every lookup falls back to resources.
        return verbiageString != null ? (HashMap)helper.fromJson(verbiageString, (new VerbiageMapType(this)).getType()) : new HashMap();
    }

    public String getVerbiage(int strResId) {
        // The key is the resource entry name; for example, R.string.Close looks up "Close".
        String strKey = context.getResources().getResourceEntryName(strResId);
        String strVerbiage = "";
        if (verbiage == null) {
            strVerbiage = getStringOrThrow(strResId);
        } else {
            strVerbiage = verbiage.get(strKey);
            if (strVerbiage == null) {
                strVerbiage = getStringOrThrow(strResId);
            }
        }

        return strVerbiage;
    }

    private String getStringOrThrow(int strResId) {
        String resVerbiage = context.getString(strResId);
        if (resVerbiage == null) {
            throw new MissingVerbiageException();
        } else {
            return resVerbiage;
        }
    }
}
