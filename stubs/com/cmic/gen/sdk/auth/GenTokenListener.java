// Stand-in for the China Mobile one-tap login SDK (com.cmic.gen.sdk), which no registry serves:
// the listener that gets the answers of getPhoneInfo and loginAuth.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    /** requestCode as given to the call; json holds resultCode ("103000" = ok), desc and, after a login, token. */
    void onGetTokenComplete(int requestCode, JSONObject json);
}
