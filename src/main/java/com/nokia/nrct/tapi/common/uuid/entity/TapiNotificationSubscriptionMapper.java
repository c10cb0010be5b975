/*
 * Stores a subscription body as one large text value keyed by its UUID in the
 * TAPI_NOTIFICATION_SUBSCRIPTION_MAPPER table, with a findAll named query that loads every row.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity
@Table(name="TAPI_NOTIFICATION_SUBSCRIPTION_MAPPER")
@NamedQuery(name="TapiNotificationSubscriptionMapper.findAll", query="SELECT t FROM TapiNotificationSubscriptionMapper t")
public class TapiNotificationSubscriptionMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;


	@Lob
	@Column(name="SUBSCRIPTION_CONTENT")
	private String subscriptionContent;

	/**
	 * Used by JPA when loading rows.
	 */
	public TapiNotificationSubscriptionMapper() {
	}

	public TapiNotificationSubscriptionMapper(String uuid, String subscriptionContent) {
		super();
		this.uuid = uuid;
		this.subscriptionContent = subscriptionContent;
	}
	
	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSubscriptionContent() {
		return this.subscriptionContent;
	}

	public void setSubscriptionContent(String subscriptionContent) {
		this.subscriptionContent = subscriptionContent;
	}
}
