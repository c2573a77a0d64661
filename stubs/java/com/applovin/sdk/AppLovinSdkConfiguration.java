// Stand-in for the AppLovin SDK: what initializing found; no consent dialog is known here.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    public String getConsentDialogState() {
        return "UNKNOWN";
    }
}
