/*
 * Extends Spring's RestTemplate so it keeps login state with a remote server and adds that state
 * to outgoing requests. With certificate auth it builds an OkHttp request factory from the
 * configured key and trust stores, and also starts a Jetty client for comet. With
 * username/password it runs a seven-step ticket login to get a session cookie, fetches a bearer
 * token from a token endpoint, and starts a timer that sends heartbeats and logs in again.
 * createRequest then adds the cookie and token to GET requests. It also handles cometd
 * meta-channel messages and tracks the comet connection status, notifying registered
 * IClientStateHandlers when it changes. If the connection fails it can start a ReAuthenticator
 * thread that keeps re-attaching until it succeeds or stop() clears isRunning.
 */
package com.nokia.oms.restclient;

import com.nokia.oms.restclient.comet.CometNotificationReceiver;
import com.nokia.oms.restclient.comet.ConnectionStatus;
import com.nokia.oms.restclient.comet.IClientStateHandler;
import com.nokia.oms.restclient.models.AuthInfo;
import com.nokia.oms.restclient.token.NfmtToken;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.apache.commons.codec.binary.Base64;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.common.JSONContext;
import org.cometd.common.JacksonJSONContextClient;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.OkHttp3ClientHttpRequestFactory;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

/**
 * Implements the cometd channel listener so it can be handed the meta-channel messages that
 * onMessage sorts by channel. CometNotificationReceiver is built with this instance in
 * initializeComet.
 */
public class StatefulRestTemplate extends RestTemplate implements ClientSessionChannel.MessageListener {

    private static final Logger logger = LoggerFactory.getLogger(StatefulRestTemplate.class.getName());
    private static final Logger handleConnectLogger = LoggerFactory.getLogger(StatefulRestTemplate.class.getName() + ".handleConnect");
    /**
     * Named after the inner ReAuthenticator class, so its retry messages can be switched on or off
     * apart from the main logger.
     */
    private static final Logger reauthlogger = LoggerFactory.getLogger(ReAuthenticator.class.getName());

    /**
     * 20 * 60 * 1000 = 1,200,000 ms. The heartbeat task forces a new login once the session
     * reaches this age, even if every heartbeat succeeded.
     */
    private static final long SESSION_TOKEN_TIMEOUT_MS = 20 * 60 * 1000;  // 20 min

    /**
     * Holds only the value of the NSPOS_JSESSIONID cookie found after the seven-step login, not a
     * name=value pair. An empty string means no session; it is sent only when StringUtils.hasText
     * is true.
     */
    private String myCookie = "";
    /**
     * Every login path rebuilds this. setConnectionStatus hands it to handlers and
     * testHttpClientFetchingData puts it in front of relative paths.
     */
    private String urlPrefix = ""; // Should NOT have "/" in the end
    /**
     * Read by initializeX509 to choose the OkHttp or the Jetty request factory, and by stop() to
     * decide whether OkHttp resources are released. Set it before initializeRestTemplate.
     */
    private boolean isOkHttpClient = true;           // use OkHttp client by default
    /**
     * When true, initializeRestTemplate uses the X509 path and createRequest adds nothing. When
     * false, the seven-step login and token are used, and initializeComet always turns on the
     * re-authenticator.
     */
    private boolean isCertificateBasedAuth = true;   // use certificate based auth by default
    /**
     * Still created in OkHttp mode, for comet. In password mode it is the request factory, and
     * authenticateWith7Steps reads the session cookie from its cookie store.
     */
    private HttpClient httpClient = null;            // jetty based http client
    private OkHttpClient okHttpClient = null;        // OkHttP3 client
    /**
     * These flags are volatile because the heartbeat Timer thread writes them and request threads
     * read them in createRequest.
     */
    private volatile boolean isSevenStepAuthInitialized = false;
    private volatile boolean isSessionTokenInitialized = false;
    /**
     * True only while reAuthenticate runs, so createRequest sends the login GETs without the old
     * cookie or token.
     */
    private volatile boolean isSessionRefreshInProgress = false;
    /**
     * Guards token reads in getSessionAccessToken and both token exchanges. A reader blocks while
     * a token request is in progress.
     */
    private final Object sessionTokenLock = new Object();
    private String tokenValue = null;
    private String refreshTokenValue = null;
    private NfmtToken nfmtTokenInfo;

    /**
     * Set true only after initializeRestTemplate succeeds and false by stop(). ReAuthenticator and
     * pollNfmtAuthentication check it before doing work.
     */
    private volatile boolean isRunning = false;
    private Timer heartBeatTimer = null;
    /**
     * Time of the last successful or attempted login, in epoch milliseconds. The heartbeat
     * compares it with SESSION_TOKEN_TIMEOUT_MS.
     */
    private long sessionStartTime = 0L;

    
	/**
	 * Bound to nfmt-access-enabled-via-stores, default true. It is passed to the comet receiver's
	 * attach and reAttach calls. When true, setConnectionStatus gives handlers a fixed broker URL
	 * instead of the URL prefix.
	 */
	@Value("${nfmt-access-enabled-via-stores:true}")
	private boolean nrctKafkaEnabled;

	/**
	 * Bound to nrct-kafa-enabled, default true. In this class it only decides whether
	 * handleHandshakeMessage logs the failure reason.
	 */
	@Value("${nrct-kafa-enabled:true}")
	private boolean nrctCometEnabled;

	/**
	 * Returns the same field as getNfmtTokenInfo, with a debug log added.
	 */
	public NfmtToken getTokenInfo() {
		if (logger.isDebugEnabled())
			logger.debug("Getting the Token Info");

		return this.nfmtTokenInfo;
	}

	public NfmtToken getNfmtTokenInfo() {
		return this.nfmtTokenInfo;
	}

	public boolean isCertificateBasedAuth() {
		return this.isCertificateBasedAuth;
	}

	public boolean isSevenStepAuthInitialized() {
		return this.isSevenStepAuthInitialized;
	}

	public boolean isSessionTokenInitialized() {
		return this.isSessionTokenInitialized;
	}

	public boolean isSessionRefreshInProgress() {
		return this.isSessionRefreshInProgress;
	}

	/**
	 * Reading under sessionTokenLock means a caller that arrives during a token exchange waits for
	 * it. It then sees the new token, or null if the refresh failed.
	 */
	public String getSessionAccessToken() {
		synchronized (this.sessionTokenLock) {
			return this.tokenValue;
		}
	}

	/**
	 * Stores the whole token and caches the trimmed access token and the refresh token. It does
	 * not take sessionTokenLock itself; callers in this class already hold it.
	 */
	public void setNfmtTokenInfo(NfmtToken nfmtTokenInfo) {
		this.nfmtTokenInfo = nfmtTokenInfo;
		this.tokenValue = nfmtTokenInfo.getAccess_token().trim();
		this.refreshTokenValue = nfmtTokenInfo.getRefresh_token();
	}

	/**
	 * After this, tokenValue is null, so the next initializeSessionToken asks for a new token
	 * instead of refreshing.
	 */
	public void clearNfmtTokenInfo() {
		this.nfmtTokenInfo = null;
		this.tokenValue = null;
		this.refreshTokenValue = null;
	}

	/**
	 * Makes sure a started Jetty client is the request factory, then gets a token for the current
	 * authInfo. If a token is already held it refreshes it; otherwise it sends a
	 * client_credentials request with Basic auth. The result is stored in
	 * isSessionTokenInitialized and returned. With RestTemplate's default error handler, 4xx/5xx
	 * answers throw out of this method instead of reaching the non-OK branches.
	 */
	private boolean initializeSessionToken() {

		if (this.httpClient == null || this.httpClient.isStarted() == false) {
			initializeHttpClient();
		}

		HttpHeaders requestHeaders = new HttpHeaders();

		if (logger.isInfoEnabled())
            logger.info("Getting the token ------");
        
		// The prefix for REST data calls uses getServerIP, while the token endpoint below uses
		// getNspServerIp. Both use the HA proxy port.
		setUrlPrefix("https://" + this.authInfo.getServerIP() + ":" + this.authInfo.getHaProxyPort() + "/oms1350");
		
		
		
		// Cleared before the attempt, so any failure, including an exception from exchange, leaves
		// the flag false. createRequest then stops adding the bearer header.
		this.isSessionTokenInitialized = false;

		// Check if already token available.
		
		if(this.tokenValue != null && !this.tokenValue.equals("")) {
			
			if (logger.isInfoEnabled())
            	logger.info("Token already exist , so refreshing it");
			
            // The token is already available, refresh it.
			this.isSessionTokenInitialized = refreshToken();
			
			if (logger.isInfoEnabled())
            	logger.info("Token refresh: {}", this.isSessionTokenInitialized ? "success" : "failure");
            
            return this.isSessionTokenInitialized;

		} else{

            //	Generating the token here
			if (logger.isInfoEnabled())
				logger.info("No Token , so requesting it........");
			
			// Basic credentials are Base64 of user:password. For example, user "u" with password
			// "p" gives "u:p", then "dTpw", so the header is "Basic dTpw".
			String auth = this.authInfo.getServerUser() + ":" + this.authInfo.getServerPwd();
	        byte [] encodedAuth = Base64.encodeBase64( auth.getBytes() );
	        String authHeader = "Basic " + new String( encodedAuth );
			requestHeaders.set("Authorization", authHeader);
			
	        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
	        
	        // Sent as JSON, so the body is {"grant_type":"client_credentials"}.
	        Map<String, String> requestBody = new HashMap<String, String>();
	        requestBody.put("grant_type", "client_credentials");
	        
	        HttpEntity<?> httpEntity = new HttpEntity(requestBody, requestHeaders);

			if (logger.isInfoEnabled())
	            logger.info("Get token param: \nHeader: {} \nBody: {}", requestHeaders.getContentType(), requestBody.get("grant_type"));
	            
	            String lSessionTokenURL = "https://" + this.authInfo.getNspServerIp() + ":" + this.authInfo.getHaProxyPort()
	                    + "/rest-gateway/rest/api/v1/auth/token";
	            
	            // The lock is held across the whole network call, so getSessionAccessToken callers
	            // wait until the token is stored.
	            synchronized (this.sessionTokenLock) {
	                
	            	ResponseEntity<NfmtToken> response = exchange(lSessionTokenURL, HttpMethod.POST, httpEntity, NfmtToken.class);
	
	                if (response.getStatusCode() == HttpStatus.OK) {
	                	if (logger.isInfoEnabled())
	                		logger.info("getToken: HttpStatus OK!");
	                	
		                NfmtToken nfmtToken = response.getBody();
	                	if (logger.isInfoEnabled()) {
			                if(nfmtToken != null) {
			                	logger.info("Response: {}", nfmtToken);
			                }
	                	}
	                	setNfmtTokenInfo(response.getBody());
	                	if (logger.isInfoEnabled()) {
		                    // Logs only whether a refresh token exists, masked as "****".
		                    logger.info("Token Value {} ", StringUtils.hasText(this.refreshTokenValue) ? "****" : "none");
		                    logger.info("Token info {} ", this.nfmtTokenInfo);
	                	}
	                    this.isSessionTokenInitialized = true;
	                } else {
	                	logger.warn("getToken: HttpStatus NOK! Code: {}", response.getStatusCode());
	                }
	            }           

	        return this.isSessionTokenInitialized;
		}
	}

    /**
     * Exchanges the stored refresh token for a new token pair, still sending Basic credentials. On
     * a non-OK status it clears all token state, so the next initializeSessionToken starts over
     * with client_credentials.
     */
    private boolean refreshToken() {
    	boolean lRetCode = false;
    	HttpHeaders requestHeaders = new HttpHeaders();
		String auth = this.authInfo.getServerUser() + ":" + this.authInfo.getServerPwd();
        byte [] encodedAuth = Base64.encodeBase64( auth.getBytes() );
        String authHeader =  "Basic " + new String( encodedAuth );
		requestHeaders.set("Authorization", authHeader);
        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
        
        if (logger.isInfoEnabled()) {
            logger.info("Token Value {} ", StringUtils.hasText(this.refreshTokenValue) ? "****" : "none");
            logger.info("Token info {} ", this.nfmtTokenInfo);
        }
        
        Map<String, String> requestBody = new HashMap<String, String>();
        requestBody.put("grant_type", "refresh_token");
        requestBody.put("refresh_token", this.refreshTokenValue);
        
        HttpEntity<?> httpEntity = new HttpEntity(requestBody, requestHeaders);

		if (logger.isInfoEnabled())
            logger.info("Get token param: \nHeader: {} \nBody: {}", requestHeaders.getContentType(), requestBody.get("grant_type"));
            
        synchronized (this.sessionTokenLock) {
        	// Cleared before the call. If exchange throws, tokenValue stays null while the refresh
        	// token is kept, so the next initializeSessionToken requests a new token instead of
        	// refreshing.
        	this.tokenValue = null;
            String lSessionTokenURL = "https://" + this.authInfo.getNspServerIp() + ":" + this.authInfo.getHaProxyPort()
                    + "/rest-gateway/rest/api/v1/auth/token";
            ResponseEntity<NfmtToken> response = exchange(lSessionTokenURL, HttpMethod.POST, httpEntity, NfmtToken.class);
            
            if (response.getStatusCode() == HttpStatus.OK) {
	            NfmtToken nfmtToken = response.getBody();
                if(nfmtToken != null) {
                	logger.info("getToken: HttpStatus OK!");
                	logger.info("Response: {}", nfmtToken);
                	setNfmtTokenInfo(nfmtToken);
                }
	            
	            lRetCode = true;
            } else {
            	logger.warn("getToken: HttpStatus NOK! Code: {}", response.getStatusCode());
            	logger.info("Clearing the token , before refreshing");
            	clearNfmtTokenInfo();
            }

        }

        return lRetCode;
    }
    
    /**
     * Replaces the Jetty client with a new one built from the key and trust stores, starts it, and
     * makes it the request factory with a timeout of 60. Any exception becomes an
     * IllegalStateException, so password-mode callers fail loudly.
     */
    public void initializeHttpClient() {
        try {
            SslContextFactory factory = createSslContextFactory();

            this.httpClient = createHttpClient(factory);

            startHttpClient();
            
			JettyClientHttpRequestFactory requestFactory = new JettyClientHttpRequestFactory(this.httpClient);
			requestFactory.setTimeout(60);
           
			super.setRequestFactory(requestFactory);
			
        } catch (Exception e) {
        	logger.error(
					"initializeHttpClient failed, error configuring SSL for NFMT REST client. Cause: {}, Message: {}, StackTrace: ",
					e.getCause(), e.getMessage(), e);
            throw new IllegalStateException("Failed to initialize HTTP client with configured trust store", e);
        }
    }

	/**
	 * Sets the URL prefix only after initializeX509 succeeds. This path uses getServerPort, where
	 * the password paths use the HA proxy port. It does not store authInfo in the field.
	 */
	public boolean authenticateWithX509(AuthInfo authInfo) {
		if (!initializeX509()) {
			return false;
		}
		setUrlPrefix("https://" + authInfo.getServerIP() + ":" + authInfo.getServerPort() + "/oms1350");
		if (logger.isInfoEnabled()) {
			logger.info("URL prefix: {}", getUrlPrefix());
		}
		return true;
	}

	/**
	 * Set only by authenticate and authenticateWithToken. The ticket, token and heartbeat methods
	 * read it, so it must be assigned before any of them runs.
	 */
	AuthInfo authInfo = null;
	/**
	 * Order matters here. If the seven-step login fails, the exception stops the heartbeat timer
	 * from being scheduled. The session age clock starts only after a login that worked.
	 */
	public void authenticate(AuthInfo aInAuthInfo) throws Exception {
		this.authInfo = aInAuthInfo;
		if (!authenticateWith7Steps(false)) {
			throw new Exception("7-step authentication failed");
		}
		submitAuthenticationToTimer(successStatusCodes);
		this.sessionStartTime = System.currentTimeMillis();
	}

	/**
	 * The boolean result of initializeSessionToken is dropped. Callers learn of failure only
	 * through isSessionTokenInitialized or an exception thrown by exchange.
	 */
	public void authenticateWithToken(AuthInfo aInAuthInfo) throws Exception {
		this.authInfo = aInAuthInfo;
		initializeSessionToken();
	}

    /**
     * Builds a new, unstarted client-side SSL factory on each call. Store paths come from
     * nrct-truststore and nrct-keystore, passwords come from the secret vault configuration, and
     * both stores use the JVM's default KeyStore type.
     */
    private SslContextFactory createSslContextFactory() throws Exception {
        SslContextFactory factory = new SslContextFactory.Client();
        String keystore_password=secretVaultConfiguration.getKeyStorePwd();
		String truststore_password=secretVaultConfiguration.getTrustStorePwd();
		logger.info("got the passowrds in restemplate");
        factory.setTrustStorePath(environment.getProperty("nrct-truststore"));
        factory.setTrustStorePassword(truststore_password);
        factory.setKeyStorePath(environment.getProperty("nrct-keystore"));
        factory.setKeyStorePassword(keystore_password);
        factory.setKeyStoreType(KeyStore.getDefaultType());
        factory.setTrustStoreType(KeyStore.getDefaultType());
        return factory;
    }

	/**
	 * Sets up certificate-based access and returns false instead of throwing on any failure. In
	 * OkHttp mode, REST calls go through OkHttp and a Jetty client is started for comet. Otherwise
	 * Jetty serves REST calls with a timeout from nfmt-rest-request-timeout.
	 */
	public boolean initializeX509() {
		try {
			SslContextFactory factory = createSslContextFactory();

			factory.start();

			if (logger.isInfoEnabled())
				logger.info("initializeX509, factory = {}", factory);

			if (isOkHttpClient) {
				
				// The factory must be started first so getTrustStore returns the loaded
				// truststore. OkHttp's sslSocketFactory overload also needs the matching
				// X509TrustManager, which is taken from here.
				TrustManagerFactory lTrustManagerFactory = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				lTrustManagerFactory.init(factory.getTrustStore());

				final TrustManager[] lTrustManagers = lTrustManagerFactory.getTrustManagers();
				
				// Exactly one X509TrustManager is expected. Anything else aborts the setup through
				// the catch block, which returns false.
				if (lTrustManagers.length != 1 || !(lTrustManagers[0] instanceof X509TrustManager)) {
					throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(lTrustManagers));
				}

				final X509TrustManager lTrustManager = (X509TrustManager) lTrustManagers[0];

				// A null hostname is rejected. Every other name goes to OkHttp's standard
				// certificate hostname check.
				final HostnameVerifier lHostnameVerifier = new HostnameVerifier() {
					@Override
					public boolean verify(String hostname, SSLSession session) {
						if (Objects.isNull(hostname)) {
							return false;
						}
						return OkHostnameVerifier.INSTANCE.verify(hostname, session);
					}
				};

				this.okHttpClient = createOkHttpClient(factory.getSslContext().getSocketFactory(), lTrustManager,
						lHostnameVerifier);
                               
				final OkHttp3ClientHttpRequestFactory lOkHttp3ClientHttpRequestFactory = new OkHttp3ClientHttpRequestFactory(this.okHttpClient);
				// Connect timeout is 60000 ms, 60 seconds. Read and write timeouts come from
				// properties, with the defaults and checks in the two getters below.
				lOkHttp3ClientHttpRequestFactory.setConnectTimeout(60000);
				lOkHttp3ClientHttpRequestFactory.setReadTimeout(getOkHttpClientReadTimeout());
				lOkHttp3ClientHttpRequestFactory.setWriteTimeout(getOkHttpClientWriteTimeout());

				super.setRequestFactory(lOkHttp3ClientHttpRequestFactory);

				
				if (logger.isInfoEnabled()) {
					logger.info("Initialize Jetty HTTP 1.1 client for comet client connections ...");
				}
				// A separate, freshly started SSL factory backs the Jetty client used for comet.
				// REST calls keep going through the OkHttp factory set just above.
				factory = createSslContextFactory();
				factory.start();
				this.httpClient = new HttpClient(factory);

				startHttpClient();

			
			
			} else {
 
				this.httpClient = createHttpClient(factory);

				startHttpClient();
   
				JettyClientHttpRequestFactory requestFactory = new JettyClientHttpRequestFactory(this.httpClient);
				// The value is read as whole units with a default of 60. A non-numeric value
				// throws NumberFormatException, which the catch turns into a false result.
				requestFactory.setTimeout(environment.getProperty("nfmt-rest-request-timeout") == null ? 60 : Integer.valueOf(environment.getProperty("nfmt-rest-request-timeout")));
				super.setRequestFactory(requestFactory);
			}

			if (logger.isInfoEnabled())
				logger.info("initializeX509 done");

			return true;
		} catch (Exception e) {
			if (logger.isErrorEnabled())
				logger.error(
						"initializeX509 failed, error configuring ssl store based access to NFMT. Cause: {}, Message: {}, StackTrace: ",
						e.getCause(), e.getMessage(), e);
		}
		return false;
	}

	/**
	 * Posts username and password as a form to the ticket endpoint and returns the Location header
	 * of the reply. That URI is where service tickets are later requested. postForLocation gives
	 * null when no Location header comes back.
	 */
	private URI getTGTUrlForCAS() {
		HashMap<String, String> requestHeaders = new HashMap<>();
		requestHeaders.put("Content-Type", "application/x-www-form-urlencoded");
		String tgtUrl = "https://" + this.authInfo.getNspServerIp() + ":" + this.authInfo.getHaProxyPort()
				+ "/cas/v1/tickets?ignoreExpiring";
		MultiValueMap<String, String> payload = new LinkedMultiValueMap<>();
		payload.add("username", this.authInfo.getServerUser());
		payload.add("password", this.authInfo.getServerPwd());

		return postForLocation(tgtUrl, payload);
	}

	/**
	 * Posts the ticket as form field "ticket" to the service URL. Any session cookies the server
	 * sets go into the client's cookie store.
	 */
	private ResponseEntity<String> validateServiceTicket(String aInServiceUrl, String aInTicket) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		MultiValueMap<String, String> ticketPayload = new LinkedMultiValueMap<>();
		ticketPayload.add("ticket", aInTicket);
		HttpEntity<MultiValueMap<String, String>> request = new HttpEntity<>(ticketPayload, headers);
		return exchange(aInServiceUrl, HttpMethod.POST, request, String.class);
	}

	/**
	 * Sends a GET that carries a form body with the "service" field. Step 7 passes an empty
	 * service value.
	 */
	private ResponseEntity<String> registerSession(String aInRegisterUrl, String aInServiceUrl) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);

		MultiValueMap<String, String> servicePayload = new LinkedMultiValueMap<>();
		servicePayload.add("service", aInServiceUrl);

		HttpEntity<MultiValueMap<String, String>> request = new HttpEntity<>(servicePayload, headers);

		if (logger.isInfoEnabled()) {
			logger.info("Register session for service: RegisterUrl: {}, ServiceUrl: {}", aInRegisterUrl, aInServiceUrl);
		}
		return exchange(aInRegisterUrl, HttpMethod.GET, request, String.class);
	}

	/**
	 * Posts the service URL to the location from the ticket endpoint. The response body itself is
	 * the service ticket string.
	 */
	private String getTicketForService(String aInServiceUrl, String aInLocation) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		if (logger.isInfoEnabled()) {
			logger.info("Service url : {}", aInServiceUrl);
		}
		MultiValueMap<String, String> servicePayload = new LinkedMultiValueMap<>();
		servicePayload.add("service", aInServiceUrl);
		HttpEntity<MultiValueMap<String, String>> request = new HttpEntity<>(servicePayload, headers);
		return postForObject(aInLocation, request, String.class);

	}

	/**
	 * Returns a synthetic 200 before the seven-step login has finished, so the timer does not
	 * re-authenticate for a bad status. The session age check still applies.
	 */
	private ResponseEntity<String> performHeartBeat() {

		if (!isSevenStepAuthInitialized()) {
			return new ResponseEntity<>(HttpStatus.OK);
		}

		String lHeartBeatUrl = "https://" + this.authInfo.getServerIP() + ":" + this.authInfo.getHaProxyPort()
				+ "/oms1350/data/common/login";
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
		if (StringUtils.hasText(myCookie)) {
			headers.add("Cookie", myCookie);
		}
		HttpEntity<String> request = new HttpEntity<>(headers);
		return exchange(lHeartBeatUrl, HttpMethod.GET, request, String.class);
	}

	/**
	 * Runs the ticket login. Step 1 gets the ticket location. Steps 2–3 get and validate a
	 * session-manager ticket. Steps 4–6 register and validate a ticket for the data service. Step
	 * 7 registers the data session. Steps 3, 4 and 6 must return 200, 201 or 302; step 7's status
	 * is only logged. Any exception is logged and gives false.
	 */
	private boolean authenticateWith7Steps(boolean aInReAuth) {

        if (this.httpClient == null || this.httpClient.isStarted() == false) {
            initializeHttpClient();
        }

        if (logger.isInfoEnabled()) {
            logger.info("Do 7-Step authentication / authorization ...");
        }
        
        this.isSevenStepAuthInitialized = false;

        try {

            // On re-login the old cookie value and every stored cookie are dropped, so the new
            // ticket flow does not send the expired session.
            if (aInReAuth) {
                setMyCookie("");
                this.httpClient.getCookieStore().removeAll();
            }

            setUrlPrefix("https://" + this.authInfo.getServerIP() + ":" + this.authInfo.getHaProxyPort() + "/oms1350");

            URI tgtLocationURL = getTGTUrlForCAS();

			if (logger.isInfoEnabled()) {
				logger.info("Step 1, tgt url for cas service: {}", tgtLocationURL);
			}
            // Service url of the session manager to validate ticket
			String lSessionManagerServiceURL = "https://" + this.authInfo.getNspServerIp() + ":"
					+ this.authInfo.getHaProxyPort() + "/session-manager/login/cas";

			// A null ticket location becomes an empty URL. The post then fails, and the catch
			// block reports the login as failed.
			String st_ticket = getTicketForService(lSessionManagerServiceURL, (tgtLocationURL == null) ? "" : tgtLocationURL.toString());
			if (logger.isInfoEnabled()) {
				logger.info("Step 2, ticket for the session manager service: {}", st_ticket);
			}

			ResponseEntity<String> validateSessionResponse = validateServiceTicket(lSessionManagerServiceURL, st_ticket);
			if (!successStatusCodes.contains(validateSessionResponse.getStatusCode().value())) {
				logger.error("Authentication failed at step 3.");
				throw new Exception("Authentication failed at step 3.");
			}

			if (logger.isInfoEnabled()) {
				logger.info("Step 3, validation of {} for {}, status code : {}", st_ticket, lSessionManagerServiceURL,
						validateSessionResponse.getStatusCode());
			}

			// Get the ticket for NFMT Service
			String lSessionManagerRegisterSessionURL = "https://" + this.authInfo.getNspServerIp() + ":"
					+ this.authInfo.getHaProxyPort() + "/session-manager/login";
			String lNfmtServiceURL = "https://" + this.authInfo.getNspServerIp() + ":" + this.authInfo.getHaProxyPort()
					+ "/oms1350/login/cas";
			// Need to register the session for the NFMT service.
			ResponseEntity<String> regSessionRes = registerSession(lSessionManagerRegisterSessionURL, lNfmtServiceURL);
			if (!successStatusCodes.contains(regSessionRes.getStatusCode().value())) {
				logger.error("Authentication failed at step 4.");
				throw new Exception("Authentication failed at step 4 ");
			}

			if (logger.isInfoEnabled()) {
				logger.info("Step 4, Session registered for service: {}", lNfmtServiceURL);
			}

			String st_ticket2 = getTicketForService(lNfmtServiceURL, (tgtLocationURL == null) ? "" : tgtLocationURL.toString());

			if (logger.isInfoEnabled()) {
				logger.info("Step 5, ticket ({}) for service ({})", st_ticket2, lNfmtServiceURL);
			}

			ResponseEntity<String> validateSvcTicketRes = validateServiceTicket(lNfmtServiceURL, st_ticket2);
			if (!successStatusCodes.contains(validateSvcTicketRes.getStatusCode().value())) {
				logger.error("Authentication failed at step 6.");
				throw new Exception("Authentication failed at step 6");
			}

			if (logger.isInfoEnabled()) {
				logger.info("Step 6, validation of {} for {}, status code : {}", st_ticket2, lNfmtServiceURL,
						validateSvcTicketRes.getStatusCode());
			}

			String lNfmtRegisterDataCommonSessionURL = "https://" + this.authInfo.getNspServerIp() + ":"
					+ this.authInfo.getHaProxyPort() + "/oms1350/data/common/sessionInfo";

			regSessionRes = registerSession(lNfmtRegisterDataCommonSessionURL, "");
			if (logger.isInfoEnabled()) {
				logger.info("Step 7 register session for {}, status code: {}", lNfmtRegisterDataCommonSessionURL,
						regSessionRes.getStatusCode());
			}

            // Takes the first cookie named NSPOS_JSESSIONID. If none exists, myCookie keeps its
            // earlier value, which is empty after a re-login.
            List<HttpCookie> lHttpCookieList = this.httpClient.getCookieStore().getCookies();

            for (HttpCookie lCookie : lHttpCookieList) {
                if (lCookie.getName().equals("NSPOS_JSESSIONID")) {
                    setMyCookie(lCookie.getValue());
                    break;
                }
            }
            
            setUrlPrefix("https://" + this.authInfo.getServerIP() + ":" + this.authInfo.getHaProxyPort() + "/oms1350");
            
            this.isSevenStepAuthInitialized = true;
            
            
        } catch (Exception e) {
        	logger.error("Authentication failed. Cause: {}, Message: {}, StackTrace: ", e.getCause(), e.getMessage(), e);
        }
        return this.isSevenStepAuthInitialized;
    }

    /**
     * Starts a Timer whose first run is 30 s after scheduling, then every 45 s with fixed delay.
     * Each run re-authenticates if the heartbeat throws, returns a status outside the list, or the
     * session is 20 minutes old. For example, runs fall near 30 s, 75 s, and so on; the run at 30
     * + 26 × 45 = 1200 s (or just after, from drift) is the first to hit the age limit.
     */
    protected void submitAuthenticationToTimer(final List<Integer> successStatusCodes) {
        this.heartBeatTimer = new Timer();

        this.heartBeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ResponseEntity<String> response = null;

                try {
                    response = performHeartBeat();
					logger.debug("Heartbeat response status : {}", response.getStatusCode());
                } catch (Exception e) {
                	logger.error("Exception from performHeartBeat. Cause: {}, Message: {}", e.getCause(), e.getMessage());
                    logger.warn("Session cookie expired, re-authenticate ...");
                    try {
                        reAuthenticate();
                        StatefulRestTemplate.this.sessionStartTime = System.currentTimeMillis();
                    } catch (Exception e1) {
                		logger.error("Exception from performHeartBeat re-authenticate: ", e1);
                    }
                }

                boolean lReAuthFlag = false;
                if (response != null) {
                    int lStatusCode = response.getStatusCode().value();

                    // A status outside 200/201/302 triggers a re-login. With the default error
                    // handler, 4xx/5xx answers throw and go through the catch branch instead.
                    lReAuthFlag = !successStatusCodes.contains(lStatusCode);
                }

                if (!lReAuthFlag) {
                    if ((System.currentTimeMillis() - StatefulRestTemplate.this.sessionStartTime) >= SESSION_TOKEN_TIMEOUT_MS) {
                        lReAuthFlag = true;
                    }
                }

                if (lReAuthFlag) {
                    logger.warn("Session cookie expired, re-authenticate ...");
                    try {
                        reAuthenticate();
                    } catch (Exception e) {
                		logger.error("Exception from reauthenticate: ", e);
                    }
                    // The clock is reset even when the re-login threw. A failing login is then
                    // retried on the next bad heartbeat, not every 45 s because of age.
                    StatefulRestTemplate.this.sessionStartTime = System.currentTimeMillis();
                }
            }
        }, 30000, 45000);
    }

    /**
     * Sets isSessionRefreshInProgress so createRequest leaves the login GETs alone. It clears the
     * seven-step flag so performHeartBeat treats the session as not ready. It then re-runs
     * whichever mechanisms were active, or both if neither was active. initializeSessionToken
     * refreshes when a token is still cached. The finally block always clears the in-progress
     * flag.
     */
    private void reAuthenticate() throws Exception {
        
        this.isSessionRefreshInProgress = true;
        boolean lSevenStepAuthInitialized = this.isSevenStepAuthInitialized;
        this.isSevenStepAuthInitialized = false;

        try {
            if (lSevenStepAuthInitialized || this.isSessionTokenInitialized) {
                if (lSevenStepAuthInitialized) {
                    authenticateWith7Steps(true);
                }
                if (this.isSessionTokenInitialized) {
                    initializeSessionToken();
                }

                return;

            }

            authenticateWith7Steps(true);
            initializeSessionToken();
        } finally {
            this.isSessionRefreshInProgress = false;
        }
    }

	/**
	 * Decides whether comet failures start the ReAuthenticator. Certificate mode uses
	 * tapi.comet.connection.reauthenticator, default false; password mode always enables it. Then
	 * a new receiver is created and attached. Call it before subscribe or unSubscribe.
	 */
	public void initializeComet() {
		this.invokeReAuthenticator = environment.getProperty("tapi.comet.connection.reauthenticator", Boolean.class,
				false);

		if (this.isCertificateBasedAuth) {
			if (logger.isInfoEnabled()) {
				logger.info("invokeReAuthenticator is turned {}", this.invokeReAuthenticator ? "on" : "off");
			}
		} else {
			// We always use re-authenticator for username/password based access.
			this.invokeReAuthenticator = true;
			if (logger.isInfoEnabled()) {
				logger.info("invokeReAuthenticator is always turned {} for DEV setup.",
						this.invokeReAuthenticator ? "on" : "off");
			}
		}

		this.cometNotifListener = new CometNotificationReceiver(this);
		this.cometNotifListener.attach(this.nrctKafkaEnabled);
	}

    /**
     * Only GET requests in password mode are changed. Each gets the session cookie once the
     * seven-step login is done, and "Bearer <token>" once a token exists. POSTs, such as the token
     * and ticket calls, are sent without them.
     */
    @Override
    protected ClientHttpRequest createRequest(URI url, HttpMethod method) throws IOException {
        ClientHttpRequest request = super.createRequest(url, method);

        if (logger.isDebugEnabled())
            logger.debug("ClientHttpRequest -- RestTemplate-createRequest");

        if (this.isCertificateBasedAuth) {
            // No need to add our access token with the request as we are using certificate based security
            return request;
        }

        if (request.getMethod() == HttpMethod.GET) {
            // During reAuthenticate the old cookie or token would go along with the new login
            // calls, so they are left out.
            if (isSessionRefreshInProgress()) { // Do not contaminate requests to refresh session
                return request;
            }

            HttpHeaders lHeaders = request.getHeaders();

            if (isSevenStepAuthInitialized() && StringUtils.hasText(this.myCookie)) {
                lHeaders.add("Cookie", this.myCookie);

                if (logger.isDebugEnabled())
                    logger.debug("ClientHttpRequest: URI ({}), Cookie ({})", request.getURI(), "****");
            }

            if (isSessionTokenInitialized() && StringUtils.hasText(getSessionAccessToken())) {
                lHeaders.add(HttpHeaders.AUTHORIZATION, "Bearer " + getSessionAccessToken());

                if (logger.isDebugEnabled())
                    logger.debug("ClientHttpRequest: URI ({}), Token ({})", request.getURI(), "****");
            }
        }
        
        return request;
    }


    public void setMyCookie(String myCookie) {
        this.myCookie = myCookie;
    }

    public String getUrlPrefix() {
        return this.urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    CometNotificationReceiver cometNotifListener = null;

    @Autowired
    private Environment environment;
    
    @Autowired
    private SecretVaultConfiguration secretVaultConfiguration;

	/**
	 * Meta-channel messages are sent by channel id to the connect, handshake or subscribe
	 * handlers. Any other channel is only logged. The message is turned into JSON only when debug
	 * logging is on.
	 */
	public void onMessage(ClientSessionChannel channel, Message message) {

		String lChannel = channel.getChannelId().toString();

		if (logger.isDebugEnabled()) {
			String lMsgJson = this.jsonContext.getGenerator().generate(message);
			logger.debug("Received event from channel {} with message {} ", lChannel, lMsgJson);
		}

		switch (lChannel) {
		case "/meta/connect":
			handleConnectMessage(message);
			break;
		case "/meta/handshake":
			handleHandshakeMessage(message);
			break;

		case "/meta/subscribe":
			handleSubscribeMessage(message);
			break;
		default:
			if (logger.isWarnEnabled()) {
				logger.warn("Ignore event {} received on channel {}.", message, lChannel);
			}
		}
	}

	/**
	 * Background retry of the comet connection. reAuthLock and isReAuthInProgress let only one
	 * instance run; later ones exit at once. Each loop first grows the wait and sleeps, then
	 * checks the connection, then calls reAttach. The loop exits on success, on an existing
	 * connection, or when isRunning turns false.
	 */
	private class ReAuthenticator extends Thread {

        @Override
        public void run() {
            
            synchronized (StatefulRestTemplate.this.reAuthLock) {
                if (StatefulRestTemplate.this.isReAuthInProgress) {
                    if (reauthlogger.isInfoEnabled()) {
                        reauthlogger.info("The Re-Authentication is already in progress. Existing thread ({}) ...", getName());
                    }
                    return;
                }
                StatefulRestTemplate.this.isReAuthInProgress = true;
            }

            if (reauthlogger.isInfoEnabled()) {
                reauthlogger.info("Start the Re-Authentication process ({}) ...", getName());
            }

            // The wait grows by 15 s before each sleep until it reaches 300 s. So the sleeps are
            // 45, 60, 75, … 300 s, and then 300 s each time.
            long lSleepInterval = 30000;
            long lIncrement = 15000;
            long lMaxSleepInterval = 300000;

            try {

                while (true) {
                    if (StatefulRestTemplate.this.isRunning == false) {
                        if (reauthlogger.isInfoEnabled()) {
                            reauthlogger.info("StatefulRestTemplate is not running. Stop the ReAuthenticator thread ({}).", getName());
                        }
                        return;
                    }

                    if (lSleepInterval < lMaxSleepInterval) {
                        lSleepInterval += lIncrement;
                    }

                    try {
                        // An interrupt is only logged. The thread then goes on to check the
                        // connection and try again.
                        Thread.sleep(lSleepInterval);
                    } catch (InterruptedException e) {
                        if (reauthlogger.isInfoEnabled()) {
                            reauthlogger.info("Exception while sleeping. Reason: cause ({}), message ({}).", e.getCause(), e.getMessage());
                        }
                    }
                    
                    // The comet client can reconnect on its own during the sleep. In that case the
                    // thread ends without calling reAttach.
                    if (StatefulRestTemplate.this.cometNotifListener.isConnected()) {
                        if (reauthlogger.isInfoEnabled()) {
                            reauthlogger.info("Comet client is already auto-reconnected. Existing thread ({}) ...", getName());
                        }
                        return;
                    }

                    try {
                        if (reauthlogger.isInfoEnabled()) {
                            reauthlogger.info("Re-attaching to the comet server ...");
                        }

                        StatefulRestTemplate.this.cometNotifListener.reAttach(StatefulRestTemplate.this.nrctKafkaEnabled);

                        if (StatefulRestTemplate.this.cometNotifListener.isConnected()) {
                            if (reauthlogger.isInfoEnabled()) {
                                reauthlogger.info("Comet client is re-attached to the server.");
                            }
                            return;
                        }

                        if (reauthlogger.isInfoEnabled()) {
                            reauthlogger.info("Comet client failed to re-attach to the server. Try again ...");
                        }

                    } catch (Exception ex) {
                        if (reauthlogger.isWarnEnabled()) {
                            reauthlogger.warn("Re-auth failed. Reason: cause ({}), message ({}).", ex.getCause(), ex.getMessage());
                        }
                    }
                }

            } finally {
                // Runs even on unexpected exceptions, so a later failure can start a new
                // ReAuthenticator.
                synchronized (StatefulRestTemplate.this.reAuthLock) {
                    StatefulRestTemplate.this.isReAuthInProgress = false;
                }
                if (reauthlogger.isInfoEnabled()) {
                    reauthlogger.info("The Re-Authentication process ({}) finished.", getName());
                }
            }
        }
    }

	/**
	 * Synchronized so connect messages update the status one at a time. A successful message marks
	 * CONNECTED. A failed one logs the "exception" entry of its failure map, if there is one,
	 * marks FAILED and asks for a re-authenticator.
	 */
	private synchronized void handleConnectMessage(final Message aInMessage) {

		if (aInMessage.isSuccessful()) {
			setConnectionStatus(ConnectionStatus.CONNECTED);
		} else {
			Object lFailure = aInMessage.get("failure");

			if (lFailure != null && lFailure instanceof HashMap) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> lMap = (HashMap<String, Object>) lFailure;
				if (handleConnectLogger.isWarnEnabled()) {
					handleConnectLogger.warn("Received a failed message from /meta/connect. Reason: {}",
							lMap.get("exception"));
				}
			} else {
				if (handleConnectLogger.isWarnEnabled()) {
					handleConnectLogger.warn("Received a failed message from /meta/connect. Reason: no available.");
				}
			}

			setConnectionStatus(ConnectionStatus.FAILED);
			scheduleReAuthenticator();
		}

	}

	/**
	 * Starts as DISCONNECTED. It is volatile because isCometClientConnected can read it from any
	 * thread.
	 */
	private volatile ConnectionStatus connectionStatus = ConnectionStatus.DISCONNECTED;
	/**
	 * Set by initializeComet. Until then, failed comet messages wait for the client's own
	 * reconnect.
	 */
	private boolean invokeReAuthenticator = false;

	/**
	 * Handlers are told only when the status really changes. For example, DISCONNECTED→CONNECTED
	 * calls connectionReady once; later successful connect messages notify no one until a failure.
	 */
	private void setConnectionStatus(ConnectionStatus aInConnectionStatus) {
		ConnectionStatus lOldStatus = this.connectionStatus;
		this.connectionStatus = aInConnectionStatus;
		if (lOldStatus != this.connectionStatus) {
			if (handleConnectLogger.isInfoEnabled()) {
				handleConnectLogger.info("Comet client connection status changed from {} -> {}", lOldStatus,
						this.connectionStatus);
			}

			// In NRCT Kafka mode the handlers get the UI broker URL instead of the URL prefix.
			switch (this.connectionStatus) {
			case CONNECTED: {
				if (this.nrctKafkaEnabled == true)
					connectionReady("http://otntomcat:8080/uibroker");
				else
					connectionReady(getUrlPrefix());
				break;
			}
			case FAILED: {
				if (this.nrctKafkaEnabled == true)
					connectionFailed("http://otntomcat:8080/uibroker");
				else
					connectionFailed(getUrlPrefix());
				break;
			}
			case DISCONNECTED: {
				if (this.nrctKafkaEnabled == true)
					connectionClosed("http://otntomcat:8080/uibroker");
				else
					connectionClosed(getUrlPrefix());
				break;
			}
			default: {
				if (handleConnectLogger.isErrorEnabled())
					handleConnectLogger.error("Unknown Connection Status {}", this.connectionStatus);
			}
			}
		}
	}

    public boolean isCometClientConnected() {
        return (this.connectionStatus == ConnectionStatus.CONNECTED) ? true : false;
    }

    /**
     * isReAuthInProgress is read and written only while reAuthLock is held, which keeps
     * ReAuthenticator runs from overlapping.
     */
    private boolean isReAuthInProgress = false;
    private Object reAuthLock = new Object();

    /**
     * Starts a new thread on each call when enabled. Duplicates from repeated failures exit right
     * away because of the in-progress flag.
     */
    private void scheduleReAuthenticator() {

        if (this.invokeReAuthenticator) {
            if (handleConnectLogger.isInfoEnabled()) {
                handleConnectLogger.info("Create ReAuthenticator and start it ...");
            }
            new ReAuthenticator().start();
        } else {
            if (handleConnectLogger.isInfoEnabled()) {
                handleConnectLogger.info("Wait for comet client auto reconnect ...");
            }
        }

    }

    /**
     * Successful handshakes are ignored. A failure logs its exception detail only when
     * nrctCometEnabled is false, then asks for a re-authenticator, as a failed connect does.
     */
    private void handleHandshakeMessage(Message aInMessage) {

        if (!aInMessage.isSuccessful()) {
            Object lFailure = aInMessage.get("failure");

            if (lFailure != null && lFailure instanceof HashMap) {
                @SuppressWarnings("unchecked")
                HashMap<String, Object> lMap = (HashMap<String, Object>) lFailure;
                if (logger.isWarnEnabled() && !this.nrctCometEnabled) {
                    logger.warn("Handshake failed. Reason: {}", lMap.get("exception"));
                }
            } else {
                if (logger.isWarnEnabled()) {
                    logger.warn("Handshake failed. Reason: no available.");
                }
            }

            scheduleReAuthenticator();
        }
    }

    /**
     * Only logs the result. A failed subscription is not retried here.
     */
    private void handleSubscribeMessage(final Message aInMessage) {

        String lChannelName = (String) aInMessage.get("subscription");

        if (aInMessage.isSuccessful()) {
            if (logger.isInfoEnabled()) {
                logger.info("Successfully subscribed to channel ({}) with the server.", lChannelName);
            }
        } else {
            if (logger.isInfoEnabled()) {
                logger.info("Unable to subscribe to channel ({}) with the server.", lChannelName);
            }
        }
    }

    /**
     * Status codes counted as success by the login steps and the heartbeat. 302 is included along
     * with 200 and 201.
     */
    private List<Integer> successStatusCodes = Arrays.asList(200, 201, 302);

    /**
     * Used only to turn messages into JSON for debug logging in onMessage.
     */
    private JSONContext.Client jsonContext = new JacksonJSONContextClient();

    /**
     * Stops and restarts the same Jetty client object. startHttpClient uses the field directly, so
     * a client must already exist.
     */
    public void restartHttpClient() {

        if (logger.isInfoEnabled()) {
            logger.info("Re-starting the HTTP client ...");
        }

        stopHttpClient();
        startHttpClient();
    }
    
    /**
     * Does nothing if the client is already started. A start failure is only logged, so callers go
     * on and later requests fail instead.
     */
    private void startHttpClient() {
        if (this.httpClient.isStarted())
            return;

        try {
            this.httpClient.start();
        } catch (Exception e) {
            if (logger.isWarnEnabled()) {
                logger.warn("Exception while starting httpClient: {}", e.toString());
            }
        }
    }
    
    /**
     * Does nothing for a null or already stopped client. Stop failures are logged and not thrown,
     * so stop() can finish.
     */
    private void stopHttpClient() {
        if (this.httpClient == null)
            return;
        if (this.httpClient.isStopped())
            return;

        try {
            this.httpClient.stop();
        } catch (Exception e) {
            if (logger.isWarnEnabled()) {
                logger.warn("Exception while stopping httpClient", e);
            }
        }
    }

    public HttpClient getHttpClient() {
        return this.httpClient;
    }

    public OkHttpClient getOkHttpClient() {
    	return this.okHttpClient;
    }


    /**
     * A set, so a handler registered twice is notified once. The set's own monitor guards
     * registration and notification.
     */
    private Set<IClientStateHandler> restClientStateHandlers = new HashSet<>();

    public void registerClientStateHandler(IClientStateHandler aInHandler) {
        synchronized (this.restClientStateHandlers) {
            this.restClientStateHandlers.add(aInHandler);
        }
    }

    /**
     * Handlers run on the calling thread while the set's lock is held. A slow handler delays the
     * comet message that caused the call.
     */
    public void connectionFailed(String aInURLPrefix) {
        synchronized (this.restClientStateHandlers) {
            for (IClientStateHandler handler : this.restClientStateHandlers) {
                handler.connectionFailed(aInURLPrefix);
            }
        }
    }

    public void connectionReady(String aInURLPrefix) {
        synchronized (this.restClientStateHandlers) {
            for (IClientStateHandler handler : this.restClientStateHandlers) {
                handler.connectionReady(aInURLPrefix);            }
        }
    }

    public void connectionClosed(String aInURLPrefix) {
        synchronized (this.restClientStateHandlers) {
            for (IClientStateHandler handler : this.restClientStateHandlers) {
                handler.connectionClosed(aInURLPrefix);
            }
        }
    }

    /**
     * Needs the receiver made by initializeComet or pollNfmtAuthentication. Before that,
     * cometNotifListener is null.
     */
    public void subscribe(String aInChannelName, ClientSessionChannel.MessageListener aInListener, ClientSession.MessageListener aInCallback) {
        this.cometNotifListener.subscribe(aInChannelName, aInListener, aInCallback);
    }

    public void unSubscribe(String aInChannelName) {
        this.cometNotifListener.unSubscribe(aInChannelName);
    }

    /**
     * Does nothing unless initializeRestTemplate succeeded. It creates the comet receiver on first
     * use. If the receiver is not connected, it starts a ReAuthenticator, which waits 45 s before
     * its first reAttach.
     */
    public void pollNfmtAuthentication() {

        if (this.isRunning == false) {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to start re-authenticator. Reason: RestTemplate is not running.");
            }
            return;
        }

        if (this.cometNotifListener == null) {
            initializeComet();
        }

        if (this.cometNotifListener.isConnected()) {
            return;
        }

        new ReAuthenticator().start();
    }
    
    /**
     * The SSL factory is passed in unstarted; starting the client follows in startHttpClient.
     */
    private HttpClient createHttpClient(SslContextFactory aInFactory) {
		if (logger.isInfoEnabled()) {
			logger.info("WSRC T-API is configured to use jetty HTTP 1.1 client.");
		}
		return new HttpClient(aInFactory);
    }

    /**
     * Lists HTTP/2 first so it is preferred when the server offers it, with HTTP/1.1 as the
     * fallback. OkHttp requires HTTP/1.1 in this list. Redirects are followed and failed
     * connections are retried.
     */
    private OkHttpClient createOkHttpClient(SSLSocketFactory aInSslSocketFactory, X509TrustManager aInX509TrustManager, HostnameVerifier aInHostnameVerifier) {
		if (logger.isInfoEnabled()) {
			logger.info("WSRC T-API is configured to use OkHttpClient, which supports both HTTP 1.1 and HTTP/2");
		}

        List<Protocol> lProtocols = new ArrayList<>();
        lProtocols.add(Protocol.HTTP_2);
        lProtocols.add(Protocol.HTTP_1_1);

		OkHttpClient lOkHttpClient = new OkHttpClient.Builder().sslSocketFactory(aInSslSocketFactory,
                   aInX509TrustManager)
                   .followRedirects(true)
                   .hostnameVerifier(aInHostnameVerifier)
                   .protocols(lProtocols)
                   .retryOnConnectionFailure(true)
                   .build();
        
        return lOkHttpClient;
    }
    
    /**
     * A manual check that the current client can fetch data. It returns at once unless aInTesting
     * is true or the URL prefix is empty. aInURL is added to the prefix, with a default path when
     * aInURL is null. Errors are logged, not thrown.
     */
    public void testHttpClientFetchingData(boolean aInTesting, String aInURL) {

		if (aInTesting == false)
			return;

		if (logger.isInfoEnabled()) {
			logger.info("Testing {} fetching data after initialization.",
					isOkHttpClient ? "OkHttpClient" : "jetty HttpClient");
		}

		String lUrlPrefix = getUrlPrefix();

		if (!StringUtils.hasText(lUrlPrefix)) {
			if (logger.isInfoEnabled()) {
				logger.info(" Unable to fetch data as the REST template is not initialized yet.");
			}
			return;
        } else {
        	
        	String retrieveWaveliteDetailsUrl = null;
			if (aInURL != null) {
				retrieveWaveliteDetailsUrl = lUrlPrefix + aInURL;
			} else {
				retrieveWaveliteDetailsUrl = lUrlPrefix + "/eqm/Ports/Wavelitejsondata";
			}
         
        	
			if (logger.isInfoEnabled()) {
				logger.info("URL: {} ", retrieveWaveliteDetailsUrl);
			}

			try {
				String lJsonRoot = getForObject(retrieveWaveliteDetailsUrl, String.class);

				if (lJsonRoot == null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Nothing is fetched. getForObject returned null.");
                    }
                    return;
				}

                if (logger.isInfoEnabled()) {
                    logger.info("Data fetched by httpClient: {}", lJsonRoot);
                    logger.info("Fetching data via httpClient is done.");
                }

			} catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("testHttpClientFetchingData: unable to fetch data from URI: {}. Cause: {}, Message: {}, StackTrace: ",
                    		retrieveWaveliteDetailsUrl, e.getCause(), e.getLocalizedMessage(), e);

                }
            }
        }
    }

    /**
     * Only read by initializeX509 and stop(), so it must be set before initializeRestTemplate to
     * affect which client serves requests.
     */
    public void setUseOkHttpClient(boolean aInUseOkHttpClient) {
        this.isOkHttpClient = aInUseOkHttpClient;
    }

    public boolean isOkHttpClient() {
        return this.isOkHttpClient;
    }
    
    /**
     * Must be set before initializeRestTemplate and initializeComet, since both read it to pick
     * their path.
     */
    public void setUseCertificateBasedAuth(boolean aInUseCertificateBasedAuth) {
        this.isCertificateBasedAuth = aInUseCertificateBasedAuth;
    }

    /**
     * Certificate mode does only the X509 setup. Password mode runs the seven-step login, which
     * throws on failure and so returns false here, and then the token request, whose result is not
     * checked. isRunning becomes true only when no exception occurred.
     */
    public boolean initializeRestTemplate(AuthInfo aInAuthInfo) {
        try {

			if (isCertificateBasedAuth) {
				if (!authenticateWithX509(aInAuthInfo)) {
					return false;
				}
			} else {
				authenticate(aInAuthInfo);
				authenticateWithToken(aInAuthInfo);
			}

			this.isRunning = true;

			// Passing false makes this call do nothing; it only runs when called with true.
			testHttpClientFetchingData(false, null);

			return true;

        } catch (Exception e) {

            if (logger.isErrorEnabled()) {
                logger.error("Failed to initialize http client. Cause: {}, Message: {}, StackTrace: ", e.getCause(), e.getMessage(), e);
            }

            return false;
        }
    }
    
   /**
    * isRunning is cleared first so ReAuthenticator loops stop at their next check. Then the
    * heartbeat timer, the comet client, OkHttp's calls, executor and pooled connections, and
    * finally the Jetty client are shut down. Tokens and cookies are kept.
    */
   public void stop() {
        if (logger.isInfoEnabled()) {
            logger.info("Stopping RestTemplate ...");
        }

		this.isRunning = false;

        if (this.heartBeatTimer != null) {
            this.heartBeatTimer.cancel();
        }

       if (this.cometNotifListener != null) {
           this.cometNotifListener.stopCometClient();
           if (logger.isInfoEnabled()) {
               logger.info("Comet notification listener is stopped and comet client is disconnected.");
           }
       }

        if (this.isOkHttpClient && this.okHttpClient != null) {
            this.okHttpClient.dispatcher().cancelAll();
            this.okHttpClient.dispatcher().executorService().shutdownNow();
            this.okHttpClient.connectionPool().evictAll();
        }
        
        stopHttpClient(); 
        
        if (logger.isInfoEnabled()) {
	        logger.info("The {} is stopped.", this.isOkHttpClient ? "OkHttpClient" : "Jetty httpClient" );
            logger.info("RestTemplate is stopped.");
        }
    }

    
    /**
     * The read timeout in ms comes from http.client.read.timeout. The default is 1,800,000 ms, 30
     * minutes. A negative value falls back to the default, for example -5 becomes 1,800,000. Zero
     * is kept and means no read timeout in OkHttp.
     */
    private int getOkHttpClientReadTimeout() {

		int lDefaultReadTimeout = 1800000; // 30 minutes
		int lReadTimeout = environment.getProperty("http.client.read.timeout", Integer.class, lDefaultReadTimeout);

		if (lReadTimeout < 0) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid http.client.read.timeout ({}) is configured, {} is assumed.", lReadTimeout,
						lDefaultReadTimeout);
			}
			lReadTimeout = lDefaultReadTimeout;
		}

		if (logger.isInfoEnabled()) {
			logger.info("http.client.read.timeout is {} milliseconds", lReadTimeout);
			if (lReadTimeout == 0) {
				logger.info("http.client.read.timeout is disabled.");
			}
		}

		return lReadTimeout;
	}

	/**
	 * Same rules for http.client.write.timeout, with a default of 300,000 ms, 5 minutes. A
	 * negative value falls back to the default, and 0 turns the write timeout off.
	 */
	private int getOkHttpClientWriteTimeout() {

		int lDefaultWriteTimeout = 300000; // 5 minutes
		int lWriteTimeout = environment.getProperty("http.client.write.timeout", Integer.class, lDefaultWriteTimeout);

		if (lWriteTimeout < 0) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid http.client.write.timeout ({}) is configured, {} is assumed.", lWriteTimeout,
						lDefaultWriteTimeout);
			}
			lWriteTimeout = lDefaultWriteTimeout;
		}

		if (logger.isInfoEnabled()) {
			logger.info("http.client.write.timeout is {} milliseconds", lWriteTimeout);
			if (lWriteTimeout == 0) {
				logger.info("http.client.write.timeout is disabled.");
			}
		}

		return lWriteTimeout;
	}
	

	/**
	 * Sleeps the calling thread. An interrupt ends the sleep early and is only logged.
	 */
	public void threadPause(long aInSleepTimeMs) {
		if (logger.isInfoEnabled()) {
			logger.info("threadPause: {} ms", aInSleepTimeMs);
		}

		try {
			Thread.sleep(aInSleepTimeMs);
		} catch (InterruptedException e) {
			logger.info("threadPause: {}", e);
		}
	}


}
