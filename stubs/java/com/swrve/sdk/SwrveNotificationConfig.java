// Stand-in for the Swrve SDK's SwrveNotificationConfig (not served): keeps what it is given.
package com.swrve.sdk;

import android.app.NotificationChannel;

public final class SwrveNotificationConfig {
    private final int iconDrawableId;
    private final int iconMaterialDrawableId;
    private final NotificationChannel defaultNotificationChannel;

    private SwrveNotificationConfig(Builder builder) {
        iconDrawableId = builder.iconDrawableId;
        iconMaterialDrawableId = builder.iconMaterialDrawableId;
        defaultNotificationChannel = builder.defaultNotificationChannel;
    }

    @Override
    public String toString() {
        return "SwrveNotificationConfig{icon=" + iconDrawableId + ", materialIcon=" + iconMaterialDrawableId
                + ", channel=" + (defaultNotificationChannel == null ? null : defaultNotificationChannel.getId()) + "}";
    }

    /**
     * The Swrve SDK's Builder also has optional setters, such as for the activity class and a
     * large icon; this one keeps only its three constructor values.
     */
    public static final class Builder {
        private final int iconDrawableId;
        private final int iconMaterialDrawableId;
        private final NotificationChannel defaultNotificationChannel;

        public Builder(int iconDrawableId, int iconMaterialDrawableId, NotificationChannel defaultNotificationChannel) {
            this.iconDrawableId = iconDrawableId;
            this.iconMaterialDrawableId = iconMaterialDrawableId;
            this.defaultNotificationChannel = defaultNotificationChannel;
        }

        public SwrveNotificationConfig build() {
            return new SwrveNotificationConfig(this);
        }
    }
}
