// Stand-in for the Swrve SDK's SwrveConfig (not served): keeps what it is given.
package com.swrve.sdk.config;

import com.swrve.sdk.SwrveNotificationConfig;

public class SwrveConfig {
    private SwrveNotificationConfig notificationConfig;

    public SwrveNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public void setNotificationConfig(SwrveNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }
}
