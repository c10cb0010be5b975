package com.nokia.nfmt.capability.model;

import com.nokia.nfmt.capability.device.model.DeviceContext;

/**
 * Identifies a card: NE model, NE version and card name, and the device
 * capability of the device if there is one. Built by {@link CardContextBuilder}.
 */
public class CardContext {

	private final String model;

	private final String version;

	private final String card;

	private final DeviceContext deviceContext;

	CardContext(String model, String version, String card, DeviceContext deviceContext) {
		this.model = model;
		this.version = version;
		this.card = card;
		this.deviceContext = deviceContext;
	}

	public String getModel() {
		return model;
	}

	public String getVersion() {
		return version;
	}

	public String getCard() {
		return card;
	}

	public DeviceContext getDeviceContext() {
		return deviceContext;
	}

	@Override
	public String toString() {
		return "CardContext [model=" + model + ", version=" + version + ", card=" + card + ", deviceContext=" + deviceContext + "]";
	}
}
