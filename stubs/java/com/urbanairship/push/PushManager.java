// Stand-in for Urban Airship's PushManager: keeps the enabled flags and a made-up channel id in SharedPreferences.
package com.urbanairship.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.urbanairship.Logger;

import java.util.UUID;

public final class PushManager {
    private final SharedPreferences preferences;

    public PushManager(Context context) {
        preferences = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
    }

    public void setPushEnabled(boolean enabled) {
        Logger.info("push enabled " + enabled);
        preferences.edit().putBoolean("push_enabled", enabled).apply();
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean("push_enabled", false);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean("user_notifications_enabled", enabled).apply();
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean("user_notifications_enabled", false);
    }

    /** A random id made on first use and kept from then on. */
    public String getChannelId() {
        String id = preferences.getString("channel_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("channel_id", id).apply();
        }
        return id;
    }
}
