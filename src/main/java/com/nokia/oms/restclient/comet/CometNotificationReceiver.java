package com.nokia.oms.restclient.comet;

import com.nokia.oms.restclient.StatefulRestTemplate;

import java.util.HashMap;
import java.util.Map;

import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.client.http.jetty.JettyHttpClientTransport;
import org.cometd.client.transport.ClientTransport;
import org.cometd.common.JSONContext;
import org.cometd.common.JacksonJSONContextClient;
import org.eclipse.jetty.client.api.Request;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * This class will communicate with the specified Comet server and notify the given
 * StatefulRestTemplate about the connection state.
 */

public class CometNotificationReceiver {

	private static Logger logger = LoggerFactory.getLogger(CometNotificationReceiver.class);
	private static final String CHANNEL_META_HANDSHAKE = "/meta/handshake";
	private static final String CHANNEL_META_CONNECT = "/meta/connect";
	/**
	 * Handshake waits in milliseconds: 10 s on a first attach, 30 s on a retry.
	 */
	private static final long HANDSHAKE_WAIT_TIMEOUT_INITIAL= 10000;
	private static final long HANDSHAKE_WAIT_TIMEOUT_RETRIAL= 30000;
    private static final long CLIENT_DISCONNECT_WAIT_TIMEOUT = 5000;

	
	/**
	 * Null before attach and after stopCometClient; the public methods check it, so calls made
	 * then do nothing.
	 */
	BayeuxClient cometClient = null;
	private StatefulRestTemplate restTemp;

	/**
	 * The CometNotificationReceiver constructor. It will set the client to
	 * be notified about the comet notifications.
	 */
	public CometNotificationReceiver(StatefulRestTemplate aInStatefulRestTemplate) {
		restTemp = aInStatefulRestTemplate;
	}

	/**
	 * Check to see if the client is already connected to the comet server.
	 * 
	 */
	public boolean isConnected() {
		if (cometClient != null) {
			return cometClient.isConnected();
		}
		return false;
	}

	/**
	 * Subscribe to a channel on the comet server.
	 * 
	 * @param aInChannelName
	 * @param listener
	 * @param callback
	 */
	public void subscribe(String aInChannelName, ClientSessionChannel.MessageListener listener, ClientSession.MessageListener callback) {
		if (cometClient != null) {
			if (callback == null) {
				cometClient.getChannel(aInChannelName).subscribe(listener);
			} else {
				cometClient.getChannel(aInChannelName).subscribe(listener, callback);
			}
            if (logger.isInfoEnabled()) {
                logger.info("Subscribing to Channel: " + aInChannelName);
            }
		}
	}

	/**
	 * Unsubscribe from a channel on the comet server.
	 * 
	 * @param aInChannelName
	 */
	public void unSubscribe(String aInChannelName) {
		if (cometClient != null) {
			cometClient.getChannel(aInChannelName).unsubscribe();
            if (logger.isInfoEnabled()) {
                logger.info("Unsubscribe from channel: {}", aInChannelName );
            }

		}
	}

	/**
	 * Stops the comet client. Disconnects from the comet server.
	 */
	public void stopCometClient()
	{
		if (cometClient != null)
		{
            if (logger.isInfoEnabled()) {
                logger.info("Stopping the comet client ...");
            }
			// After the disconnect, the wait is capped at 5 s and its result is ignored. restTemp
			// is told the connection closed either way. Clearing the field makes isConnected false
			// and lets attach start fresh.
			unSubscribe(CHANNEL_META_HANDSHAKE);
			unSubscribe(CHANNEL_META_CONNECT);
			cometClient.disconnect();
			cometClient.waitFor(CLIENT_DISCONNECT_WAIT_TIMEOUT, BayeuxClient.State.DISCONNECTED);
			restTemp.connectionClosed(cometClient.getURL());
			cometClient = null;
            if (logger.isInfoEnabled()) {
                logger.info("The comet client is stopped.");
            }
		}
	}

	/**
	 * For the client to connect to the comet server
	 * 
	 * @param nrctFlagForComet
	 */
	public void attach(boolean nrctFlagForComet) {
		attach(false, nrctFlagForComet);
	}

	/**
	 * For the client to connect to the comet server
	 * 
	 * @param aInRetry
	 * @param nrctFlagForComet
	 */
	public void attach(boolean aInRetry, boolean nrctFlagForComet) {

		ClientTransport lTransport = null;
		Map<String, Object> lTransportOptions = new HashMap<String, Object>();
		JSONContext.Client lJsonContext = new JacksonJSONContextClient();
		lTransportOptions.put(ClientTransport.JSON_CONTEXT_OPTION, lJsonContext);

        JettyHttpClientTransport transport = null;

		//check if auth is by Cert or session token in StatefulRestTemplate
		//if Cert then skip session token check
		if(restTemp.isCertificateBasedAuth()) {
			// Certificate auth shares restTemp's HttpClient and adds no header.
			transport = new JettyHttpClientTransport(lTransportOptions, restTemp.getHttpClient());
			
		} 
		else {
	        // Otherwise every outgoing comet request is customized to carry the session token if
	        // one is ready.
	        transport = new JettyHttpClientTransport(lTransportOptions, restTemp.getHttpClient()) {
	            @Override
	            protected void customize(Request request) {
	                super.customize(request);
	                //Let's tolerate seven-step login in a short window
	                int lCount = 0;
	                // The session token is preferred over seven-step auth. lCount runs 0 to 5,
	                // giving six checks each followed by a 1000 ms pause, so a request can block
	                // about 6 s. After that it is sent without an Authorization header.
	                do {
	                    //check session token
	                    if (restTemp.isSessionTokenInitialized())
	                    {
	                        //bearer token based auth
	                        String lSessionToken = restTemp.getSessionAccessToken();
	                        // A blank token still counts as initialized: no header is added, but
	                        // the loop ends.
	                        if (org.springframework.util.StringUtils.hasText(lSessionToken)){
	                            String lBearerToken = "Bearer "+lSessionToken;
	                            request.getHeaders().add("Authorization", lBearerToken);
	                        }
	                        if (logger.isDebugEnabled()) {
	                            logger.debug("using Session Token for comet connection");
	                        }
	                        return;
	                    }
	                    //check 7-step auth
	                    else if (restTemp.isSevenStepAuthInitialized())
	                    {
	                        if (logger.isDebugEnabled()) {
	                            logger.debug("using 7-step auth for comet connection");
	                        }
	                        return;
	                    }
	                    else
	                    {
	                        if (logger.isInfoEnabled()){
	                            logger.info("Token refreshing, retry counts ({}) for token",lCount);
	                        }
	                        restTemp.threadPause(1000);
	                    }
	                }while(lCount++ < 5);

	                if (logger.isInfoEnabled()) {
	                    logger.info("For DEV setup, WSRC needs at least one of the two auth methods supported, either 7-step auth or session token, or both.");
	                    logger.info("restTemp.isSessionRefreshInProgress(): {}", restTemp.isSessionRefreshInProgress() );
	                    logger.info("restTemp.isSevenStepAuthInitialized(): {}", restTemp.isSevenStepAuthInitialized() );
	                    logger.info("restTemp.isSessionTokenInitialized(): {}", restTemp.isSessionTokenInitialized());
	                }
	            }
	        };
		}

		// get the Client POST URL
		String lCometdURL = null;
		// Without the flag the URL comes from restTemp's prefix, which must already be set.
		if(nrctFlagForComet) {
			lCometdURL = "http://otntomcat:8080/uibroker/events/serverlocal";
		}
		else {
			lCometdURL = restTemp.getUrlPrefix()+"/events";
		}		
		// Stopping the old client first also reports connectionClosed for its URL.
		if (aInRetry)
		{
			stopCometClient();
		}
        if (logger.isInfoEnabled()) {
            logger.info("Comet client is connecting to URL ({}) ...",lCometdURL);
        }

		cometClient = new BayeuxClient(lCometdURL, transport);

		// add the handshake listener
		cometClient.getChannel(CHANNEL_META_HANDSHAKE).addListener(restTemp);

		// The handshake listener is registered just above, before this call, so restTemp sees the
		// handshake reply. The connect listener is added only after the wait, so restTemp sees
		// /meta/connect messages only from then on.
		cometClient.handshake();

		long lWaitTimeOut = HANDSHAKE_WAIT_TIMEOUT_INITIAL;

		
		if (aInRetry)  lWaitTimeOut = HANDSHAKE_WAIT_TIMEOUT_RETRIAL;

		// The result is not checked; attach returns after the timeout whether connected or not,
		// and state reaches restTemp through the listeners.
		cometClient.waitFor(lWaitTimeOut, BayeuxClient.State.CONNECTED);

		// add the connection listener
		cometClient.getChannel(CHANNEL_META_CONNECT).addListener(restTemp);
	}

	/**
	 * For the client to re-connect to the comet server
	 * 
	 * @param nrctFlagForComet
	 */
	public void reAttach(boolean nrctFlagForComet) {
		attach(true, nrctFlagForComet);
	}

}
