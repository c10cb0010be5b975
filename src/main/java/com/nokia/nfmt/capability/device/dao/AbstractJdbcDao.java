package com.nokia.nfmt.capability.device.dao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Base of the JDBC DAOs: the program's named parameter JDBC template.
 */
public abstract class AbstractJdbcDao {

	@Autowired
	@Qualifier("primaryNamedParameterJdbcTemplate")
	private NamedParameterJdbcTemplate namedJdbcTemplate;

	protected NamedParameterJdbcTemplate getNamedJdbcTemplate() {
		return namedJdbcTemplate;
	}
}
