/*
 * Pair with final references that passes an Intent and a Bundle together as one value.
 */
package com.valrovel.videodownloader;

import android.content.Intent;
import android.os.Bundle;

public final class IntentBundle {
    public final Intent intent;
    public final Bundle bundle;

    public IntentBundle(Intent intent, Bundle bundle) {
        this.intent = intent;
        this.bundle = bundle;
    }
}
