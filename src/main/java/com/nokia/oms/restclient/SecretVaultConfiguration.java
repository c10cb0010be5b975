/*
 * Spring component that, after injection, can replace the configured keystore and truststore
 * passwords with secrets from the secret vault and publish them as system properties. The getters
 * return whatever values are current, so they give vault values only when called after initialize
 * has run.
 */
package com.nokia.oms.restclient;

import com.nokia.common.vault.api.SecretVaultUtil;

import jakarta.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SecretVaultConfiguration{

    @Value("${securityVault.passwordEnabled}")
    private String securityVaultPassEnabled;

    @Value("${KEYSTORE_PASSWORD}")
    private String keystorePassword;

    @Value("${TRUSTSTORE_PASSWORD}")
    private String truststorePassword;

    private static final Logger logger = LoggerFactory.getLogger(SecretVaultConfiguration.class);

    //empty constructor
    public SecretVaultConfiguration(){
    }

    @PostConstruct
    public void initialize()
    {
        logger.info("initializing vault");
        logger.info("securityVaultPassEnabled is: {}",securityVaultPassEnabled);
        // Only the exact string "true" enables the vault; any other value keeps the
        // property-injected passwords.
        if (securityVaultPassEnabled.equals("true"))
        {
            try {
                SecretVaultUtil.initialize();
            } catch (Exception e) {
                if (logger.isWarnEnabled()) {
                    logger.warn("Unable to initialize the SecretVault :{}", e.toString());
                }
            }
            logger.info("initialized vault");

            keystorePassword = SecretVaultUtil.getInstance().getSecret(SecretVaultUtil.SecretKeys.keystore_external_password.getKey());
            truststorePassword = SecretVaultUtil.getInstance().getSecret(SecretVaultUtil.SecretKeys.truststore_external_password.getKey());
            // Code that reads these system properties sees the vault values, not the injected
            // ones.
            System.setProperty("key.Store.Passwd", keystorePassword);
            System.setProperty("trust.Store.Passwd", truststorePassword);
        }
    }

    public String getKeyStorePwd()
    {
        return keystorePassword;
    }
    public String getTrustStorePwd()
    {
        return truststorePassword;
    }

}
