package com.nokia.nfmt.capability.utils;

/**
 * Orders cards by card name, when both have one, then by version; versions
 * compare part by part, numerically where both parts are numbers ("9.2" is
 * before "10.0").
 */
public class CardComparator implements Comparable<CardComparator> {

	private final String card;

	private final String version;

	public CardComparator(String card, String version) {
		this.card = card;
		this.version = version;
	}

	@Override
	public int compareTo(CardComparator other) {
		if (card != null && other.card != null && !card.equals(other.card)) {
			return card.compareTo(other.card);
		}
		String[] parts = version.split("\\.");
		String[] otherParts = other.version.split("\\.");
		for (int i = 0; i < Math.min(parts.length, otherParts.length); i++) {
			int ret;
			if (parts[i].matches("\\d+") && otherParts[i].matches("\\d+")) {
				ret = Long.compare(Long.parseLong(parts[i]), Long.parseLong(otherParts[i]));
			} else {
				ret = parts[i].compareTo(otherParts[i]);
			}
			if (ret != 0) {
				return ret;
			}
		}
		return Integer.compare(parts.length, otherParts.length);
	}
}
