/*
 * Collects the server endpoints and key from ServerUrls into public fields. The field initializers
 * call each getter once, when a BuildURLs is constructed.
 */
package com.lorbetor.app.data;

import com.lorbetor.app.base.ServerUrls;

public class BuildURLs {
    public String secretKey = ServerUrls.getSecretKey();
    public String apiDomain = ServerUrls.getApiDomain();
    public String apiURL = ServerUrls.getApiUrl();
    public String eulaURL = ServerUrls.getEulaUrl();
    public String privacyURL = ServerUrls.getPrivacyUrl();
    /**
     * Read from the same getter as apiDomain, so both fields hold the API domain.
     */
    public String shareURL = ServerUrls.getApiDomain();
    public String versionURL = ServerUrls.getVersionUrl();
    public String educationURL = ServerUrls.getEducationUrl();
    public String certificationURL = ServerUrls.getCertificationUrl();
    public String certificationTermsURL = ServerUrls.getCertificationTermsUrl();
    public String chargeURL = ServerUrls.getChargeUrl();
    public String taskUR = ServerUrls.getTaskUrl();
    public String withdrawURL = ServerUrls.getWithdrawUrl();
    public String inviteURL = ServerUrls.getInviteUrl();
    public String redPackURL = ServerUrls.getRedPackUrl();
}
