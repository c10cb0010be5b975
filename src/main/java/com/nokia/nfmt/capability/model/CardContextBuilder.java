/*
 * Fluent builder for the package-private CardContext constructor: each setter returns the builder,
 * fields left unset stay null, and createCardContext can be called again to make further contexts
 * from the same values.
 */
package com.nokia.nfmt.capability.model;

import com.nokia.nfmt.capability.device.model.DeviceContext;

public class CardContextBuilder {

	private String model;

	private String version;

	private String card;

	private DeviceContext deviceContext;

	public CardContextBuilder setModel(String model) {
		this.model = model;
		return this;
	}

	public CardContextBuilder setVersion(String version) {
		this.version = version;
		return this;
	}

	public CardContextBuilder setCard(String card) {
		this.card = card;
		return this;
	}

	public CardContextBuilder setDeviceContext(DeviceContext deviceContext) {
		this.deviceContext = deviceContext;
		return this;
	}

	public CardContext createCardContext() {
		return new CardContext(model, version, card, deviceContext);
	}
}
