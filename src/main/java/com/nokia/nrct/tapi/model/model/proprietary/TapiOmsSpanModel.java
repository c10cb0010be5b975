/*
 * Holds one span's identity, its operational state as text, two end nodes with two ports each, and
 * three string maps. Every accessor reads or replaces a field directly, so a caller gets back the
 * same map instance it set and sees later changes made to it.
 */
package com.nokia.nrct.tapi.model.model.proprietary;

import java.util.Map;
import java.util.TreeMap;

/**
 * One OMS span as read from the NFM-T tables, before it becomes a TapiOmsSpan.
 */
public class TapiOmsSpanModel {

	private String uuid;

	private String name;

	/**
	 * Plain text here, while the JSON span type holds a TapiCommonOperationalState, so the two
	 * fields are not interchangeable.
	 */
	private String operationalState;

	private String fromNode;

	private String toNode;

	/**
	 * Each end has two port slots, 1 and 2; all four are independent and stay null until set.
	 */
	private String fromPort1;

	private String fromPort2;

	private String toPort1;

	private String toPort2;

	private Map<String, String> nodeMap;

	private Map<String, String> portMap;

	/**
	 * Typed as TreeMap, so iteration follows ascending key order: keys "b2" and "a1" come out a1
	 * first, then b2. The setter's signature also rejects any other Map type at compile time.
	 */
	private TreeMap<String, String> connList;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOperationalState() {
		return operationalState;
	}

	public void setOperationalState(String operationalState) {
		this.operationalState = operationalState;
	}

	public String getFromNode() {
		return fromNode;
	}

	public void setFromNode(String fromNode) {
		this.fromNode = fromNode;
	}

	public String getToNode() {
		return toNode;
	}

	public void setToNode(String toNode) {
		this.toNode = toNode;
	}

	public String getFromPort1() {
		return fromPort1;
	}

	public void setFromPort1(String fromPort1) {
		this.fromPort1 = fromPort1;
	}

	public String getFromPort2() {
		return fromPort2;
	}

	public void setFromPort2(String fromPort2) {
		this.fromPort2 = fromPort2;
	}

	public String getToPort1() {
		return toPort1;
	}

	public void setToPort1(String toPort1) {
		this.toPort1 = toPort1;
	}

	public String getToPort2() {
		return toPort2;
	}

	public void setToPort2(String toPort2) {
		this.toPort2 = toPort2;
	}

	public Map<String, String> getNodeMap() {
		return nodeMap;
	}

	public void setNodeMap(Map<String, String> nodeMap) {
		this.nodeMap = nodeMap;
	}

	public Map<String, String> getPortMap() {
		return portMap;
	}

	public void setPortMap(Map<String, String> portMap) {
		this.portMap = portMap;
	}

	public TreeMap<String, String> getConnList() {
		return connList;
	}

	public void setConnList(TreeMap<String, String> connList) {
		this.connList = connList;
	}
}
