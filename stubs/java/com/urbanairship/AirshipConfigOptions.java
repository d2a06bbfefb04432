// Stand-in for Urban Airship's AirshipConfigOptions: the production flag; always valid.
package com.urbanairship;

import android.content.Context;

public final class AirshipConfigOptions {
    public boolean inProduction;

    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        return new AirshipConfigOptions();
    }

    public boolean isValid() {
        return true;
    }
}
