/*
 * Models filter cards, whose ports are not named hierarchically, and maps a port name to its
 * opposite-direction partner. The text after the last hyphen selects a port-spec entry whose key
 * regex matches it, and that key is replaced throughout the name by the entry's oppDirPort
 * attribute. Failures return text starting with Error: instead of throwing.
 */
package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.model.PortSpecification;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Optional;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("FilterCardCapabilityImpl")
@Scope("prototype")
public class FilterCardCapabilityImpl extends CardStaticCapabilityImpl 
{
	public FilterCardCapabilityImpl() 
	{
		super();
	}

	@Override
	public boolean followsHeirarchialPortNamingScheme()
	{
		return false;
	}
	
	public String getOppositeDirectionPortName(String portNativeName)
	{
		// With no hyphen, lastIndexOf gives -1, so the suffix is the whole name; for A-1-3 it is
		// 3.
		String portSuffix = portNativeName.substring(portNativeName.lastIndexOf('-') + 1);
		HashMap<String, PortSpecification> portSpecMap = getPortDescription().portSpecification;
		if(portSpecMap != null){
		StringBuilder dbgLog = new StringBuilder();
		    // Port spec keys are regex patterns matched against the port name suffix
		    Optional<Entry<String, PortSpecification>> obj = portSpecMap.entrySet().stream().filter( 
		    	entry -> portSuffix.matches(entry.getKey())).findFirst();
		    
		    // HashMap order is unspecified, so when several keys match, which one wins is not
		    // fixed.
		    Entry<String, PortSpecification> portSpecEntry = obj.orElse(null);
		    if(portSpecEntry != null){
		    	String portPatternKey = portSpecEntry.getKey();
				PortSpecification portPattern = portSpecEntry.getValue();

				if(portPattern != null)
				{
					HashMap<String, String> fixedAttributesForOppDir = portPattern.getFixedAttributes();

					if(fixedAttributesForOppDir != null)
					{
						
						try{
							// The key regex is applied to the whole name, not only the suffix; if
							// the replace throws, the details are logged and the method falls
							// through to the error return.
							return portNativeName.replaceAll(portPatternKey, fixedAttributesForOppDir.get("oppDirPort"));
						}catch(Throwable te){
							dbgLog.append(",Find:").append(portSuffix).append(
								",replaceWith:").append(fixedAttributesForOppDir.get("oppDirPort")).append(",Failed.");
							dbgLog.append(",fixedAttrsMap not matched:").append(fixedAttributesForOppDir).append(
								",Exception:").append(te.getMessage());
						}
					}
					dbgLog.append(",fixedAttrsMap not matched:").append(fixedAttributesForOppDir);
					return "Error:"+dbgLog.toString();
				}
				dbgLog.append("PortSpec not present for key ").append(portSpecEntry.getKey());
		    }
		   	// Reached when no key matches or the matched entry has no specification.
		   	return "Error:PortSpec entry not present for "+portSuffix + ":"+portSpecMap.keySet()+":Map="+portSpecMap+",DebugInfo="+dbgLog.toString();
		}
		return"Error:PortSpec Not defined for "+portNativeName;
	}
	
}
