// Stand-in for the OMS (1350 OMS / NFM-T) server that the OMS client (com.nokia.oms.restclient) talks to.
// An HTTPS server on 127.0.0.1 with certificate-based (mutual) TLS, as StatefulRestTemplate uses by default, that answers:
// - the CLOG messages of ClogRestService: POST /oms1350/restnbi/clog/startmessage answers a new request id,
//   PUT /oms1350/restnbi/clog/intermediatemessage and .../stopmessage accept messages that carry an open request id
//   (the stop message closes it);
// - the Comet (Bayeux 1.0, long-polling) handshake, connect, subscribe, unsubscribe and disconnect of
//   CometNotificationReceiver on /oms1350/events.
// Its key and trust stores are made with the JDK's keytool when they are missing (createStores): one self-signed
// key pair for 127.0.0.1 that serves both sides. Started by hand with main([port [storeDir [password]]]).
package com.nokia.oms.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OmsStandInServer {
	private static final Logger logger = LoggerFactory.getLogger(OmsStandInServer.class);

	public static final String KEYSTORE = "keystore.p12";
	public static final String TRUSTSTORE = "truststore.p12";
	private static final String ALIAS = "oms-standin";
	// how long a /meta/connect is held when nothing is to be delivered
	private static final long CONNECT_TIMEOUT_MS = 3000;

	/** A CLOG message as received: kind is startmessage, intermediatemessage or stopmessage. */
	public record ClogMessage(String kind, JsonNode body) {
	}

	private final HttpsServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final ObjectMapper mapper = new ObjectMapper();
	private final AtomicLong lastRequestId = new AtomicLong();
	private final Set<String> openRequests = ConcurrentHashMap.newKeySet();
	private final List<ClogMessage> clogMessages = new CopyOnWriteArrayList<>();
	private final Map<String, CometSession> cometSessions = new ConcurrentHashMap<>();

	public OmsStandInServer(int port, Path storeDir, String password) throws Exception {
		char[] pwd = password.toCharArray();
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(loadStore(storeDir.resolve(KEYSTORE), pwd), pwd);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(loadStore(storeDir.resolve(TRUSTSTORE), pwd));
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext) {
			@Override
			public void configure(HttpsParameters params) {
				SSLParameters sslParameters = getSSLContext().getDefaultSSLParameters();
				sslParameters.setNeedClientAuth(true);
				params.setSSLParameters(sslParameters);
			}
		});
		server.setExecutor(executor);
		server.createContext("/oms1350/restnbi/clog/", this::handleClog);
		server.createContext("/oms1350/events", this::handleComet);
	}

	public void start() {
		server.start();
		logger.info("OMS stand-in listening on https://127.0.0.1:{}/oms1350", getPort());
	}

	public void stop() {
		cometSessions.values().forEach(CometSession::disconnect);
		server.stop(0);
		executor.shutdownNow();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public List<ClogMessage> getClogMessages() {
		return clogMessages;
	}

	private void handleClog(HttpExchange exchange) throws IOException {
		try (exchange) {
			String kind = exchange.getRequestURI().getPath().substring("/oms1350/restnbi/clog/".length());
			String method = exchange.getRequestMethod();
			JsonNode body = readJson(exchange.getRequestBody());
			if (body == null || !body.isObject()) {
				send(exchange, 400, "text/plain", "a JSON object is expected");
				return;
			}
			if (kind.equals("startmessage") && method.equals("POST")) {
				String requestId = String.valueOf(lastRequestId.incrementAndGet());
				openRequests.add(requestId);
				clogMessages.add(new ClogMessage(kind, body));
				logger.info("CLOG start of request {}: {}", requestId, body);
				send(exchange, 200, "text/plain", requestId);
			} else if ((kind.equals("intermediatemessage") || kind.equals("stopmessage")) && method.equals("PUT")) {
				String requestId = body.path("requestId").asText();
				boolean open = kind.equals("stopmessage") ? openRequests.remove(requestId) : openRequests.contains(requestId);
				if (!open) {
					send(exchange, 404, "text/plain", "no open CLOG request " + requestId);
					return;
				}
				clogMessages.add(new ClogMessage(kind, body));
				logger.info("CLOG {} of request {}: {}", kind, requestId, body);
				send(exchange, 200, null, null);
			} else {
				send(exchange, 404, "text/plain", "no such CLOG route: " + method + " " + kind);
			}
		}
	}

	private void handleComet(HttpExchange exchange) throws IOException {
		try (exchange) {
			JsonNode body = exchange.getRequestMethod().equals("POST") ? readJson(exchange.getRequestBody()) : null;
			if (body == null || !(body.isArray() || body.isObject())) {
				send(exchange, 400, "text/plain", "Bayeux messages are expected");
				return;
			}
			ArrayNode replies = mapper.createArrayNode();
			for (JsonNode message : body.isArray() ? body : List.of(body)) {
				replies.add(reply(message));
			}
			send(exchange, 200, "application/json;charset=UTF-8", mapper.writeValueAsString(replies));
		}
	}

	private ObjectNode reply(JsonNode message) {
		String channel = message.path("channel").asText();
		ObjectNode reply = mapper.createObjectNode().put("channel", channel);
		if (message.has("id")) {
			reply.set("id", message.get("id"));
		}
		if (channel.equals("/meta/handshake")) {
			boolean longPolling = false;
			for (JsonNode type : message.path("supportedConnectionTypes")) {
				longPolling |= type.asText().equals("long-polling");
			}
			if (!longPolling) {
				return reply.put("successful", false).put("error", "406::long-polling is the only connection type");
			}
			String clientId = UUID.randomUUID().toString();
			cometSessions.put(clientId, new CometSession());
			logger.info("Comet handshake of client {}", clientId);
			reply.put("successful", true).put("version", "1.0").put("clientId", clientId);
			reply.putArray("supportedConnectionTypes").add("long-polling");
			reply.set("advice", advice("retry"));
			return reply;
		}
		String clientId = message.path("clientId").asText();
		reply.put("clientId", clientId);
		CometSession session = cometSessions.get(clientId);
		if (session == null) {
			reply.put("successful", false).put("error", "402::Unknown client");
			reply.set("advice", advice("handshake"));
			return reply;
		}
		switch (channel) {
		// A /meta/connect reply here never carries data messages, only the acknowledgement and its
		// advice; a Bayeux server also delivers, in the connect response, the messages published
		// to the client's subscribed channels.
		case "/meta/connect": {
			// the first connect after a handshake asks for an immediate answer (timeout 0)
			if (message.path("advice").path("timeout").asLong(CONNECT_TIMEOUT_MS) > 0) {
				session.await(CONNECT_TIMEOUT_MS);
			}
			reply.put("successful", true);
			reply.set("advice", advice(session.isDisconnected() ? "none" : "retry"));
			return reply;
		}
		// Subscriptions are acknowledged but not recorded, so no event ever reaches the client,
		// whereas a Bayeux server keeps each subscription and routes that channel's messages to
		// the client.
		case "/meta/subscribe":
		case "/meta/unsubscribe": {
			logger.info("Comet client {}: {} {}", clientId, channel, message.path("subscription"));
			reply.set("subscription", message.path("subscription"));
			return reply.put("successful", true);
		}
		case "/meta/disconnect": {
			cometSessions.remove(clientId);
			session.disconnect();
			logger.info("Comet client {} disconnected", clientId);
			return reply.put("successful", true);
		}
		// Any channel other than the meta channels above is a publish in Bayeux terms, and it is
		// refused with a 403 error; a Bayeux server would accept a publish and forward it to the
		// channel's subscribers.
		default:
			return reply.put("successful", false).put("error", "403::publishing is not served");
		}
	}

	private ObjectNode advice(String reconnect) {
		return mapper.createObjectNode().put("reconnect", reconnect).put("interval", 0).put("timeout", CONNECT_TIMEOUT_MS);
	}

	private JsonNode readJson(InputStream in) {
		try {
			return mapper.readTree(in);
		} catch (IOException e) {
			return null;
		}
	}

	private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
		if (text == null) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static KeyStore loadStore(Path file, char[] password) throws Exception {
		KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = Files.newInputStream(file)) {
			store.load(in, password);
		}
		return store;
	}

	/**
	 * Makes the key store (a self-signed key pair for 127.0.0.1 and localhost) and the trust store (its certificate)
	 * in storeDir with the JDK's keytool, unless both are there.
	 */
	public static void createStores(Path storeDir, String password) throws IOException, InterruptedException {
		Path keystore = storeDir.resolve(KEYSTORE);
		Path truststore = storeDir.resolve(TRUSTSTORE);
		if (Files.exists(keystore) && Files.exists(truststore)) {
			return;
		}
		Files.createDirectories(storeDir);
		Files.deleteIfExists(keystore);
		Files.deleteIfExists(truststore);
		Path certificate = storeDir.resolve(ALIAS + ".cer");
		Files.deleteIfExists(certificate);
		keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=localhost", "-ext", "SAN=IP:127.0.0.1,DNS:localhost", "-storetype", "PKCS12",
				"-keystore", keystore.toString(), "-storepass", password, "-keypass", password);
		keytool("-exportcert", "-alias", ALIAS, "-keystore", keystore.toString(), "-storepass", password,
				"-file", certificate.toString());
		keytool("-importcert", "-noprompt", "-alias", ALIAS, "-file", certificate.toString(), "-storetype", "PKCS12",
				"-keystore", truststore.toString(), "-storepass", password);
		Files.delete(certificate);
	}

	private static void keytool(String... args) throws IOException, InterruptedException {
		String[] command = new String[args.length + 1];
		command[0] = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
		System.arraycopy(args, 0, command, 1, args.length);
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0) {
			throw new IOException("keytool " + args[0] + " failed: " + output);
		}
	}

	/**
	 * Arguments: [port (8443) [store directory (target/oms-standin) [store password (changeit)]]].
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
		Path storeDir = Paths.get(args.length > 1 ? args[1] : "target/oms-standin");
		String password = args.length > 2 ? args[2] : "changeit";
		createStores(storeDir, password);
		OmsStandInServer standIn = new OmsStandInServer(port, storeDir, password);
		Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
		standIn.start();
	}

	private static class CometSession {
		private boolean disconnected;

		synchronized void await(long millis) {
			long end = System.currentTimeMillis() + millis;
			try {
				for (long left = millis; !disconnected && left > 0; left = end - System.currentTimeMillis()) {
					wait(left);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		synchronized boolean isDisconnected() {
			return disconnected;
		}

		synchronized void disconnect() {
			disconnected = true;
			notifyAll();
		}
	}
}
