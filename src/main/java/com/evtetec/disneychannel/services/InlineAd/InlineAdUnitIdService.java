/*
 * Forms an inline ad unit id by joining the configured native unit id, a slash and the show name
 * as formatted by StringUtils.formatName.
 */
package com.evtetec.disneychannel.services.InlineAd;

import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.view.utils.StringUtils;

public class InlineAdUnitIdService {

    public String getAdUnitId(String showName) {
        return Configs.getInstance().
                getString(Configs.getInstance().adverts_google_unitid_native, "GOOGLE_AD_UNITID_NATIVE", false)
                + "/" + StringUtils.formatName(showName);
    }
}
