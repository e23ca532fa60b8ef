// Stand-in for the China Mobile one-tap login SDK (com.cmic.gen.sdk), which no registry serves:
// told when the auth page has been shown ("200087").
package com.cmic.gen.sdk.view;

import org.json.JSONObject;

public interface GenLoginPageInListener {
    void onLoginPageInComplete(String resultCode, JSONObject json);
}
