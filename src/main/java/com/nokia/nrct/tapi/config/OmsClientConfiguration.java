package com.nokia.nrct.tapi.config;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.comet.IClientStateHandler;
import com.nokia.oms.restclient.models.AuthInfo;
import com.nokia.oms.restclient.services.ClogRestService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;

/**
 * The OMS client of the program: the OMS REST template and the CLOG service, and at start the OMS session
 * (certificate based) with its Comet connection.
 */
@Configuration
public class OmsClientConfiguration {
	private static final Logger logger = LoggerFactory.getLogger(OmsClientConfiguration.class);

	@Value("${nfmt-server-ip}")
	private String serverIP;

	@Value("${nfmt-server-port}")
	private String serverPort;

	@Autowired
	private ObjectProvider<IClientStateHandler> clientStateHandlers;

	@Bean(destroyMethod = "stop")
	public StatefulRestTemplate omsRestTemplate() {
		return new StatefulRestTemplate();
	}

	@Bean
	public ClogRestService clogRestService() {
		return new ClogRestService();
	}

	@EventListener(ContextRefreshedEvent.class)
	public void startOmsSession() {
		StatefulRestTemplate omsRestTemplate = omsRestTemplate();
		AuthInfo authInfo = new AuthInfo();
		authInfo.setServerIP(serverIP);
		authInfo.setServerPort(serverPort);
		if (!omsRestTemplate.initializeRestTemplate(authInfo)) {
			logger.error("No OMS session with {}:{}, so no Comet connection either", serverIP, serverPort);
			return;
		}
		clientStateHandlers.forEach(omsRestTemplate::registerClientStateHandler);
		// attaching waits up to 10 s for the Comet connection (and the client goes on trying): not on the start thread
		Thread cometAttach = new Thread(omsRestTemplate::initializeComet, "oms-comet-attach");
		cometAttach.setDaemon(true);
		cometAttach.start();
	}
}
