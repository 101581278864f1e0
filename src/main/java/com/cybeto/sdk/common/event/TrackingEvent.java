/*
 * Carries one tracking event's fields to TrackingApiClient.sendEvents, which turns each event into
 * a JSON object. Every field is a private value behind a plain get/set pair with no checks, so
 * anything set is kept as given. Unset strings stay null, numbers stay 0 and flags stay false.
 * TrackingApiClientTest expects null strings such as p1 and advertisingId to be left out of the
 * JSON.
 */
package com.cybeto.sdk.common.event;

/**
 * One tracking event, as TrackingApiClient.sendEvents sends it. Events without lv are not sent.
 */
public class TrackingEvent {

	/**
	 * Sent as the JSON number seqNum; the test sets 7 and reads 7 back.
	 */
	private long seqNum;
	private String reportingId;
	/**
	 * A null here does not stop sending, because sendEvents also takes an advertising id of its
	 * own, which goes into the query string.
	 */
	private String advertisingId;
	private String publisherId;
	private String advertiserId;
	private String appVersion;
	/**
	 * In the test, of one event with lv "1.1.3" and one with null lv, only the first reaches the
	 * server.
	 */
	private String lv;
	private String osv;
	private String dm;
	private String type;
	/**
	 * These are primitive flags, so they cannot be left unset; their getters are getWifi and
	 * getJb, not isWifi or isJb.
	 */
	private boolean wifi;
	private boolean jb;
	private long rts;
	/**
	 * p1 to p6 are free strings that nothing here checks; null ones are left out of the sent JSON.
	 */
	private String p1;
	private String p2;
	private String p3;
	private String p4;
	private String p5;
	private String p6;
	private String data;
	private String servingId;
	private long campaignId;

	public long getSeqNum() {
		return seqNum;
	}

	public void setSeqNum(final long seqNum) {
		this.seqNum = seqNum;
	}

	public String getReportingId() {
		return reportingId;
	}

	public void setReportingId(final String reportingId) {
		this.reportingId = reportingId;
	}

	public String getAdvertisingId() {
		return advertisingId;
	}

	public void setAdvertisingId(final String advertisingId) {
		this.advertisingId = advertisingId;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(final String publisherId) {
		this.publisherId = publisherId;
	}

	public String getAdvertiserId() {
		return advertiserId;
	}

	public void setAdvertiserId(final String advertiserId) {
		this.advertiserId = advertiserId;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(final String appVersion) {
		this.appVersion = appVersion;
	}

	public String getLv() {
		return lv;
	}

	public void setLv(final String lv) {
		this.lv = lv;
	}

	public String getOsv() {
		return osv;
	}

	public void setOsv(final String osv) {
		this.osv = osv;
	}

	public String getDm() {
		return dm;
	}

	public void setDm(final String dm) {
		this.dm = dm;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public boolean getWifi() {
		return wifi;
	}

	public void setWifi(final boolean wifi) {
		this.wifi = wifi;
	}

	public boolean getJb() {
		return jb;
	}

	public void setJb(final boolean jb) {
		this.jb = jb;
	}

	public long getRts() {
		return rts;
	}

	public void setRts(final long rts) {
		this.rts = rts;
	}

	public String getP1() {
		return p1;
	}

	public void setP1(final String p1) {
		this.p1 = p1;
	}

	public String getP2() {
		return p2;
	}

	public void setP2(final String p2) {
		this.p2 = p2;
	}

	public String getP3() {
		return p3;
	}

	public void setP3(final String p3) {
		this.p3 = p3;
	}

	public String getP4() {
		return p4;
	}

	public void setP4(final String p4) {
		this.p4 = p4;
	}

	public String getP5() {
		return p5;
	}

	public void setP5(final String p5) {
		this.p5 = p5;
	}

	public String getP6() {
		return p6;
	}

	public void setP6(final String p6) {
		this.p6 = p6;
	}

	public String getData() {
		return data;
	}

	public void setData(final String data) {
		this.data = data;
	}

	public String getServingId() {
		return servingId;
	}

	public void setServingId(final String servingId) {
		this.servingId = servingId;
	}

	public long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(final long campaignId) {
		this.campaignId = campaignId;
	}
}
