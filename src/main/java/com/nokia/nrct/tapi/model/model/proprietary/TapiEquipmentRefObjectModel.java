package com.nokia.nrct.tapi.model.model.proprietary;

/**
 * The TAPI uuids of an equipment, of its holder and of its pluggable (XFP) holder, with the equipment type.
 */
public class TapiEquipmentRefObjectModel {

	private String equipType;

	private String equipidUuid;

	private String equipmentHolderUuid;

	private String xfpEquipmentHolderUuid;

	public String getEquipType() {
		return equipType;
	}

	public void setEquipType(String equipType) {
		this.equipType = equipType;
	}

	public String getEquipidUuid() {
		return equipidUuid;
	}

	public void setEquipidUuid(String equipidUuid) {
		this.equipidUuid = equipidUuid;
	}

	public String getEquipmentHolderUuid() {
		return equipmentHolderUuid;
	}

	public void setEquipmentHolderUuid(String equipmentHolderUuid) {
		this.equipmentHolderUuid = equipmentHolderUuid;
	}

	public String getXfpEquipmentHolderUuid() {
		return xfpEquipmentHolderUuid;
	}

	public void setXfpEquipmentHolderUuid(String xfpEquipmentHolderUuid) {
		this.xfpEquipmentHolderUuid = xfpEquipmentHolderUuid;
	}
}
