// Stand-in for the platform's secret vault client (com.nokia.common.vault.api.SecretVaultUtil).
// This installation has no secret vault and the stand-in holds no secrets: with the vault off
// (securityVault.passwordEnabled=false) SecretVaultConfiguration takes the store passwords from the settings;
// with it on, asking for a secret fails with a message that says so.
package com.nokia.common.vault.api;

public class SecretVaultUtil {

	public enum SecretKeys {
		keystore_external_password,
		truststore_external_password;

		public String getKey() {
			return name();
		}
	}

	private static final SecretVaultUtil instance = new SecretVaultUtil();

	public static void initialize() {
		throw new IllegalStateException("No secret vault in this installation; set securityVault.passwordEnabled=false");
	}

	public static SecretVaultUtil getInstance() {
		return instance;
	}

	public String getSecret(String key) {
		throw new IllegalStateException("No secret vault in this installation: secret " + key + " is not available");
	}
}
