/*
 * Plain mutable holder for one marketing event record: event type and subtype, device and client
 * details, URLs, tracking identifiers, utm-named fields and an array of Parameters. It has no
 * logic beyond paired getters and setters and a toString. No constructor is declared, so a new
 * instance has every field null until its setter is called. The class is final and cannot be
 * subclassed.
 */
package ru.ralveno.data.models.postbankdbo.model.marketingevents;

import java.util.Arrays;

public final class Event {

    private String eventType;
    private String eventSubType;
    private String geoPosition;
    private String screenSize;
    private String utmTerm;
    private String userAgent;
    private String targetURL;
    private String utmCampaign;
    private String utmSource;
    private String integrationId;
    private String referrerURL;
    private String channel;
    private String deviceId;
    private String ip;
    private String appVersion;
    /**
     * Stored by reference: setParameters keeps the caller's array and getParameters returns that
     * same array, so a change made through either one is seen by both.
     */
    private Parameters[] parameters;
    private String trackId;
    private String language;
    private String utmMedium;
    private String utmContent;
    private String serviceId;

    /**
     * Getters return the stored field as is, with no defaults, so any field whose setter was never
     * called comes back null.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventSubType() {
        return eventSubType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getGeoPosition() {
        return geoPosition;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public String getIp() {
        return ip;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns the internal array itself, not a copy; editing its elements changes this event.
     */
    public Parameters[] getParameters() {
        return parameters;
    }

    public String getReferrerURL() {
        return referrerURL;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTargetURL() {
        return targetURL;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    /**
     * Setters store the argument without checks; null and empty strings are both accepted as
     * given.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventSubType(String eventSubType) {
        this.eventSubType = eventSubType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setGeoPosition(String geoPosition) {
        this.geoPosition = geoPosition;
    }

    public void setIntegrationId(String integrationId) {
        this.integrationId = integrationId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Keeps the passed array rather than copying it, so later changes by the caller show up in
     * this event.
     */
    public void setParameters(Parameters[] parameters) {
        this.parameters = parameters;
    }

    public void setReferrerURL(String referrerURL) {
        this.referrerURL = referrerURL;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTargetURL(String targetURL) {
        this.targetURL = targetURL;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    /**
     * Lists the fields in an order unrelated to their declaration. Every string field is wrapped
     * in single quotes, so an unset field prints as 'null', for example eventType='click' and
     * ip='null'. The parameters array goes through Arrays.toString, which prints each element's
     * toString inside brackets, or the bare word null when the array is null.
     */
    @Override
    public String toString() {
        return "Event{" +
                "utmContent='" + utmContent + '\'' +
                ", eventSubType='" + eventSubType + '\'' +
                ", geoPosition='" + geoPosition + '\'' +
                ", screenSize='" + screenSize + '\'' +
                ", utmTerm='" + utmTerm + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", targetURL='" + targetURL + '\'' +
                ", utmCampaign='" + utmCampaign + '\'' +
                ", eventType='" + eventType + '\'' +
                ", ip='" + ip + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", utmMedium='" + utmMedium + '\'' +
                ", referrerURL='" + referrerURL + '\'' +
                ", integrationId='" + integrationId + '\'' +
                ", language='" + language + '\'' +
                ", parameters=" + Arrays.toString(parameters) +
                ", utmSource='" + utmSource + '\'' +
                ", channel='" + channel + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", trackId='" + trackId + '\'' +
                '}';
    }
}
