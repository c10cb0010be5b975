/*
 * Checks the TAPI model enums in both directions. A context holding one SIP with every enum field
 * set is written with a default Jackson ObjectMapper, and the JSON must show the TAPI texts and
 * key names. The same context is passed through FieldsFilter, and every enum value must come out
 * unchanged. A second test maps the strings that the database code produces to the enums.
 */
package com.nokia.nrct.tapi.model.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.common.dao.rowmapper.CommonRowMappers;
import com.nokia.nrct.tapi.common.uuid.utils.FieldsFilter;

import java.util.List;

import org.junit.jupiter.api.Test;

class TapiModelEnumValuesTest {

	/**
	 * Builds a new object graph on each call, so serialization and the filter each work on their
	 * own copy.
	 */
	private static TapiCommonContext context() {
		TapiPhotonicMediaFrequencyConstraint constraint = new TapiPhotonicMediaFrequencyConstraint();
		constraint.setGridType(TapiPhotonicMediaGridType.CWDM);
		constraint.setAdjustmentGranularity(TapiPhotonicMediaAdjustmentGranularity.G_1_25GHZ);
		TapiPhotonicMediaCentralFrequencyBand band = new TapiPhotonicMediaCentralFrequencyBand();
		band.setLowerCentralFrequency(191000000);
		band.setFrequencyConstraint(constraint);
		TapiPhotonicMediaApplicationIdentifier applicationIdentifier = new TapiPhotonicMediaApplicationIdentifier();
		applicationIdentifier.setApplicationIdentifierType(TapiPhotonicMediaApplicationIdentifierType.PROPRIETARY);
		TapiPhotonicMediaOtsiCapabilityPac capability = new TapiPhotonicMediaOtsiCapabilityPac();
		// Two modulations in a fixed order; the JSON check below depends on this order.
		capability.setSupportableModulation(List.of(TapiPhotonicMediaModulationTechnique._16QAM,
				TapiPhotonicMediaModulationTechnique.SP_QPSK));
		capability.setSupportableCentralFrequencySpectrumBand(List.of(band));
		capability.setSupportableApplicationIdentifier(List.of(applicationIdentifier));
		TapiPhotonicMediaOtsiServiceInterfacePointSpec otsiSpec = new TapiPhotonicMediaOtsiServiceInterfacePointSpec();
		otsiSpec.setOtsiCapability(capability);

		TapiCommonCapacityValue capacityValue = new TapiCommonCapacityValue();
		capacityValue.setValue(100);
		capacityValue.setUnit(TapiCommonCapacityUnit.KBPS);
		TapiCommonCapacity capacity = new TapiCommonCapacity();
		capacity.setTotalSize(capacityValue);

		TapiCommonContextServiceInterfacePoint sip = new TapiCommonContextServiceInterfacePoint();
		sip.setUuid("sip-1");
		// valueOf with the constant's own name gives the same constant as PHOTONIC_MEDIA.
		sip.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf("PHOTONIC_MEDIA"));
		sip.setAdministrativeState(TapiCommonAdministrativeState.LOCKED);
		sip.setOperationalState(TapiCommonOperationalState.ENABLED);
		sip.setLifecycleState(TapiCommonLifecycleState.POTENTIAL_AVAILABLE);
		sip.setDirection(TapiCommonPortDirection.UNIDENTIFIED_OR_UNKNOWN);
		sip.setAvailableCapacity(capacity);
		sip.setOtsiServiceInterfacePointSpec(otsiSpec);
		TapiCommonContext context = new TapiCommonContext();
		context.setServiceInterfacePoint(List.of(sip));
		return context;
	}

	@Test
	void enumsAreWrittenAsTapiValuesAndReadBackThroughTheFieldsFilter() throws Exception {
		// A plain ObjectMapper with no added configuration, so the key names and enum texts come
		// from the model classes themselves.
		String json = new ObjectMapper().writeValueAsString(context());
		assertTrue(json.contains("\"layer-protocol-name\":\"PHOTONIC_MEDIA\""), json);
		assertTrue(json.contains("\"lifecycle-state\":\"POTENTIAL_AVAILABLE\""), json);
		// The Java constants _16QAM and SP_QPSK are written as 16QAM and SP-QPSK, in list order.
		assertTrue(json.contains("\"supportable-modulation\":[\"16QAM\",\"SP-QPSK\"]"), json);
		// The OTSi spec is written under its module-prefixed key.
		assertTrue(json.contains("\"tapi-photonic-media:otsi-service-interface-point-spec\":{\"otsi-capability\""), json);

		// Filters on the service-interface-point field and checks that each nested enum comes
		// through with the same value.
		TapiCommonContext filtered = new FieldsFilter().apply(context(), "service-interface-point");
		TapiCommonContextServiceInterfacePoint sip = filtered.getServiceInterfacePoint().get(0);
		assertEquals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA, sip.getLayerProtocolName());
		assertEquals(TapiCommonAdministrativeState.LOCKED, sip.getAdministrativeState());
		assertEquals(TapiCommonOperationalState.ENABLED, sip.getOperationalState());
		assertEquals(TapiCommonLifecycleState.POTENTIAL_AVAILABLE, sip.getLifecycleState());
		assertEquals(TapiCommonPortDirection.UNIDENTIFIED_OR_UNKNOWN, sip.getDirection());
		assertEquals(TapiCommonCapacityUnit.KBPS, sip.getAvailableCapacity().getTotalSize().getUnit());
		TapiPhotonicMediaOtsiCapabilityPac capability = sip.getOtsiServiceInterfacePointSpec().getOtsiCapability();
		assertEquals(List.of(TapiPhotonicMediaModulationTechnique._16QAM, TapiPhotonicMediaModulationTechnique.SP_QPSK),
				capability.getSupportableModulation());
		assertEquals(TapiPhotonicMediaApplicationIdentifierType.PROPRIETARY,
				capability.getSupportableApplicationIdentifier().get(0).getApplicationIdentifierType());
		TapiPhotonicMediaFrequencyConstraint constraint =
				capability.getSupportableCentralFrequencySpectrumBand().get(0).getFrequencyConstraint();
		assertEquals(TapiPhotonicMediaGridType.CWDM, constraint.getGridType());
		assertEquals(TapiPhotonicMediaAdjustmentGranularity.G_1_25GHZ, constraint.getAdjustmentGranularity());
	}

	@Test
	void valuesReadFromTheDatabaseMapToTheEnums() {
		// the SIP queries return these layer protocol names
		assertEquals(TapiCommonLayerProtocolName.ODU, TapiCommonLayerProtocolName.valueOf("ODU"));
		assertEquals(TapiCommonLayerProtocolName.DSR, TapiCommonLayerProtocolName.valueOf("DSR"));
		// the state mappers hand over the names of the common.enums states
		assertEquals(TapiCommonLifecycleState.PENDING_REMOVAL, TapiCommonLifecycleState.fromValue("PENDING_REMOVAL"));
		// fromValue accepts the upper-case state names.
		assertEquals(TapiCommonOperationalState.DISABLED, TapiCommonOperationalState.fromValue("DISABLED"));

		// prepareModulationEnum returns a one-element list: "DP-16QAM" maps to _16QAM, an exact
		// name maps to itself, and "OOK", which has no match, maps to UNDEFINED.
		CommonRowMappers rowMappers = new CommonRowMappers();
		assertEquals(List.of(TapiPhotonicMediaModulationTechnique.SP_QPSK), rowMappers.prepareModulationEnum("SP-QPSK"));
		assertEquals(List.of(TapiPhotonicMediaModulationTechnique._16QAM), rowMappers.prepareModulationEnum("DP-16QAM"));
		assertEquals(List.of(TapiPhotonicMediaModulationTechnique.QPSK), rowMappers.prepareModulationEnum("QPSK"));
		assertEquals(List.of(TapiPhotonicMediaModulationTechnique.UNDEFINED), rowMappers.prepareModulationEnum("OOK"));
	}
}
