// Stand-in for the card catalogue of NFM-T's card-capability library (the bean "BaseCardStaticCapability"):
// reads the sample card metadata nfmt-cards/cards.json from the class path and answers from it.
package com.nokia.nfmt.api;

import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.nfmt.model.CardDescription;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component("BaseCardStaticCapability")
public class BaseCardStaticCapability implements CardStaticCapability {

	/** One pack of the metadata: "model.card.version" and what is known of the card. */
	public static class CardMetadata {
		public String pack;
		public CardClass cardClass;
		public Integer cardCapacity;
		public int numLinePorts;
		public String behavesLikeCard;
		public boolean add4;

		String model() {
			return pack.substring(0, pack.indexOf('.'));
		}

		String card() {
			String rest = pack.substring(pack.indexOf('.') + 1);
			return rest.substring(0, rest.indexOf('.'));
		}

		String version() {
			String rest = pack.substring(pack.indexOf('.') + 1);
			return rest.substring(rest.indexOf('.') + 1).replace("\"", "");
		}

		CardDescription toCardDescription() {
			CardDescription cardDescription = new CardDescription();
			cardDescription.setCardClass(cardClass);
			cardDescription.setCardCapacity(cardCapacity);
			cardDescription.setNumLinePorts(numLinePorts);
			cardDescription.setBehavesLikeCard(behavesLikeCard);
			return cardDescription;
		}
	}

	private final List<CardMetadata> cards;

	public BaseCardStaticCapability() throws IOException {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("nfmt-cards/cards.json")) {
			cards = Arrays.asList(JsonMapper.builder().enable(JsonReadFeature.ALLOW_JAVA_COMMENTS).build().readValue(in, CardMetadata[].class));
		}
	}

	@Override
	public Map<String, CardInfo> getAllCardTypes() {
		Map<String, CardInfo> ret = new HashMap<>();
		cards.forEach(c -> ret.put(c.card(), new CardInfo(c.cardClass, c.cardCapacity)));
		return ret;
	}

	@Override
	public CardDescription getCardDescription(String cardName) {
		CardMetadata c = findCard(cardName);
		return c == null ? null : c.toCardDescription();
	}

	public List<String> getPacks() {
		List<String> ret = new ArrayList<>();
		cards.forEach(c -> ret.add(c.pack));
		return ret;
	}

	public CardMetadata findPack(String model, String card, String version) {
		return cards.stream().filter(c -> c.model().equals(model) && c.card().equals(card) && c.version().equals(version)).findFirst()
				.orElse(null);
	}

	public CardMetadata findCard(String cardName) {
		return cards.stream().filter(c -> c.card().equals(cardName)).findFirst().orElse(null);
	}

	public List<String> getCardNamesByClasses(List<CardClass> cardClassList) {
		return cards.stream().filter(c -> cardClassList.contains(c.cardClass)).map(CardMetadata::card).distinct().toList();
	}
}
