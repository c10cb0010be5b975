/*
 * Builds the database access beans and the property lookup maps of the TAPI part, and only when
 * the tapiVersion property is Tapi213. Two JdbcTemplate beans wrap the same DataSource, and each
 * gets its own NamedParameterJdbcTemplate, picked by qualifier. The same DataSource feeds a
 * Hibernate session factory published under two names, and the primary transaction manager is
 * built on it. Each map bean reads one classpath properties file through loadMap, and the Jackson
 * customizer installs the introspector on the ObjectMapper builder of Spring Boot.
 */
package com.nokia.nrct.tapi.config;

import com.nokia.nrct.tapi.common.uuid.utils.ExpressionLanguageJacksonAnnotationIntrospector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;

/**
 * The beans that the TAPI part injects by name: JDBC templates, the Hibernate session factory and its
 * transaction manager over the mapper entities, and the named property maps.
 */
@Configuration
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class NrctTapiConfiguration {

    /**
     * Both JdbcTemplate beans are separate instances over one DataSource, so settings changed on
     * one do not reach the other. Neither is primary, so an injection point must choose one by
     * bean name or qualifier.
     */
    @Bean
    public JdbcTemplate primaryJdbcTemplate(DataSource aInDataSource) {
        return new JdbcTemplate(aInDataSource);
    }

    @Bean
    public JdbcTemplate jdbcTemplatePrimaryForSmallQuery(DataSource aInDataSource) {
        return new JdbcTemplate(aInDataSource);
    }

    /**
     * Without the qualifier Spring could not choose between the two JdbcTemplate beans, and
     * startup would fail.
     */
    @Bean
    public NamedParameterJdbcTemplate primaryNamedParameterJdbcTemplate(@Qualifier("primaryJdbcTemplate") JdbcTemplate aInJdbcTemplate) {
        return new NamedParameterJdbcTemplate(aInJdbcTemplate);
    }

    @Bean
    public NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery(
            @Qualifier("jdbcTemplatePrimaryForSmallQuery") JdbcTemplate aInJdbcTemplate) {
        return new NamedParameterJdbcTemplate(aInJdbcTemplate);
    }

    /**
     * Published as sessionFactory and as entityManagerFactory, so a lookup by either name finds
     * it. Injection points typed SessionFactory, like the transaction manager below, get the built
     * SessionFactory rather than this factory bean.
     */
    @Bean({"sessionFactory", "entityManagerFactory"})
    public LocalSessionFactoryBean sessionFactory(DataSource aInDataSource) {
        LocalSessionFactoryBean lSessionFactory = new LocalSessionFactoryBean();
        lSessionFactory.setDataSource(aInDataSource);
        // Only classes in this package are mapped, so an entity placed elsewhere stays unknown to
        // Hibernate.
        lSessionFactory.setPackagesToScan("com.nokia.nrct.tapi.common.uuid.entity");
        Properties lHibernateProperties = new Properties();
        // the code reaches Hibernate through Criteria queries and native SQL only, never HQL text
        lHibernateProperties.setProperty("hibernate.query.startup_check", "false");
        lSessionFactory.setHibernateProperties(lHibernateProperties);
        return lSessionFactory;
    }

    /**
     * Primary, so transactional code that names no manager runs in Hibernate transactions over the
     * same DataSource that the JDBC templates use.
     */
    @Bean
    @Primary
    public HibernateTransactionManager primaryHibernateTransactionManager(SessionFactory aInSessionFactory) {
        return new HibernateTransactionManager(aInSessionFactory);
    }

    /**
     * Each map bean is a new HashMap filled from its file. A missing resource throws IOException,
     * and the context then fails to start.
     */
    @Bean
    public Map<String, String> cardType() throws IOException {
        return loadMap("CardType.properties");
    }

    @Bean
    public Map<String, String> signalTypeDsrProperties() throws IOException {
        return loadMap("tapi/signalTypeDsrProperties.properties");
    }

    @Bean
    public Map<String, String> signalTypeOduProperties() throws IOException {
        return loadMap("tapi/signalTypeOduProperties.properties");
    }

    @Bean
    public Map<String, String> signalTypePhotonicMediaProperties() throws IOException {
        return loadMap("tapi/signalTypePhotonicMediaProperties.properties");
    }

    @Bean
    public Map<String, String> tapiCapacityRateProperties() throws IOException {
        return loadMap("tapi/tapiCapacityRateProperties.properties");
    }

    @Bean
    public Map<String, String> psdModeBasedDSRMapping() throws IOException {
        return loadMap("tapi/psdModeBasedDSRMapping.properties");
    }

    @Bean
    public Map<String, String> psdModeBasedODUMapping() throws IOException {
        return loadMap("tapi/psdModeBasedODUMapping.properties");
    }

    @Bean
    public Map<String, String> electricalShelfIdentifier() throws IOException {
        return loadMap("tapi/electricalShelfIdentifier.properties");
    }

    @Bean
    public Map<String, String> categoryEquipmentProperties() throws IOException {
        return loadMap("tapi/categoryEquipmentProperties.properties");
    }

    @Bean
    public Map<String, String> tapiNameSpace() throws IOException {
        return loadMap("tapi/tapiNameSpace.properties");
    }

    // names the JSON properties of the REST answers, with the TAPI module prefixes of tapiNameSpace when
    // is-tapi-name-space-enabled=true
    @Bean
    public ExpressionLanguageJacksonAnnotationIntrospector expressionLanguageJacksonAnnotationIntrospector(Environment aInEnvironment) {
        return new ExpressionLanguageJacksonAnnotationIntrospector(aInEnvironment);
    }

    @Bean
    public Jackson2ObjectMapperBuilderCustomizer tapiNameSpaceCustomizer(ExpressionLanguageJacksonAnnotationIntrospector aInIntrospector) {
        // Sets the introspector on the builder that Spring Boot uses for its ObjectMapper, so the
        // configured naming reaches the JSON of the REST answers.
        return aInBuilder -> aInBuilder.annotationIntrospector(aInIntrospector);
    }

    /**
     * Copies the file into a plain map of string pairs. For a file with the lines a=1 and b=2 the
     * result is {a=1, b=2}, and an empty file gives an empty map.
     */
    private static Map<String, String> loadMap(String aInResource) throws IOException {
        Properties lProperties = PropertiesLoaderUtils.loadProperties(new ClassPathResource(aInResource));
        Map<String, String> lMap = new HashMap<>();
        lProperties.stringPropertyNames().forEach(lKey -> lMap.put(lKey, lProperties.getProperty(lKey)));
        return lMap;
    }
}
