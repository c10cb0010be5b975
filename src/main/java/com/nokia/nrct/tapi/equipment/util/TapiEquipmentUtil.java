package com.nokia.nrct.tapi.equipment.util;

/**
 * Names of the NFM-T equipment attributes (SNA_EQUIPATTRIBUTE) that hold the software part number.
 */
public class TapiEquipmentUtil {

	public static final String swpartnum = "swpartnum";
	public static final String tnCardSWPartNum = "tnCardSWPartNum";
	public static final String tnSfpPortSWPartNum = "tnSfpPortSWPartNum";
	public static final String tnShelfRiSWPartNum = "tnShelfRiSWPartNum";

	private TapiEquipmentUtil() {
	}
}
