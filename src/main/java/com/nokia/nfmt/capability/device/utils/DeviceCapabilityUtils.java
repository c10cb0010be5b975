package com.nokia.nfmt.capability.device.utils;

import com.nokia.nfmt.capability.device.model.DeviceCapability;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("deviceCapabilityUtils")
public class DeviceCapabilityUtils {
	private static final Logger LOG = LoggerFactory.getLogger(DeviceCapabilityUtils.class);

	/**
	 * Reads the capability file that each device capability names as its
	 * source into its contents from file.
	 * 
	 * @param deviceCapabilityList
	 *            DeviceCapability list to read the contents for
	 */
	public void readContentsOfCapabilityFiles(List<DeviceCapability> deviceCapabilityList) {
		for (DeviceCapability deviceCapability : deviceCapabilityList) {
			try {
				deviceCapability.setContentFromFile(Files.readString(Paths.get(deviceCapability.getSource())));
			} catch (IOException e) {
				LOG.error("readContentsOfCapabilityFiles: could not read {}", deviceCapability.getSource(), e);
			}
		}
	}
}
