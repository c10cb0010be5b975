package com.nokia.nrct.tapi.h2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.stereotype.Component;

/**
 * Stand-in for NFM-T's Oracle database: when a DataSource bean leads to H2 (the stand-in database,
 * run in its Oracle mode), the SQL on its connections is translated where H2 can't run an Oracle
 * construct of the project's queries. Connections to any other database are handed on untouched.
 */
@Component
public class OracleSqlOnH2 implements BeanPostProcessor {

	private static final Logger logger = LoggerFactory.getLogger(OracleSqlOnH2.class);

	/**
	 * Comma-list splitting: select regexp_substr(x,'[^,]+',1,level) from dual connect by
	 * regexp_substr(x,'[^,]+',1,level) is not null. H2 has no CONNECT BY; the levels come from
	 * SYSTEM_RANGE, keeping Oracle's root row (level 1) and both uses of x in their order.
	 */
	private static final Pattern CONNECT_BY_SPLIT = Pattern.compile(
			"regexp_substr\\s*\\(\\s*([^()]*?)\\s*,\\s*'\\[\\^,\\]\\+'\\s*,\\s*1\\s*,\\s*level\\s*\\)\\s*from\\s+dual\\s+"
					+ "connect\\s+by\\s+regexp_substr\\s*\\(\\s*([^()]*?)\\s*,\\s*'\\[\\^,\\]\\+'\\s*,\\s*1\\s*,\\s*level\\s*\\)\\s*is\\s+not\\s+null",
			Pattern.CASE_INSENSITIVE);

	private static final String CONNECT_BY_SPLIT_H2 = "list_item_ from (select regexp_substr($1,'[^,]+',1,list_level_.x) list_item_, "
			+ "list_level_.x list_level_x_ from system_range(1, coalesce(length($2), 1)) list_level_) "
			+ "where list_level_x_ = 1 or list_item_ is not null";

	/**
	 * Oracle's NVL takes the type of its first argument, H2's the higher of both: nvl(text, 0) would
	 * turn the text into a number. A number literal as the second argument is given as text, which H2
	 * turns back into a number where the first argument is one.
	 */
	private static final Pattern NVL_NUMBER = Pattern.compile("\\bnvl\\s*\\(([^(),]+),\\s*(-?\\d+(?:\\.\\d+)?)\\s*\\)",
			Pattern.CASE_INSENSITIVE);

	/**
	 * Oracle resolves a bare column in a join's ON clause among the tables joined so far, H2 among all
	 * tables of the FROM clause: in "join tp tp on ..." a bare EFFECTIVERATE is TP's, and is qualified
	 * so that it doesn't clash with a table joined after it.
	 */
	private static final Pattern TP_JOIN_ON = Pattern.compile("(\\bjoin\\s+tp\\s+tp\\s+on\\b)(.*?)(?=\\bjoin\\b|$)",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private static final Pattern BARE_EFFECTIVERATE = Pattern.compile("(?<![\\w.])effectiverate\\b", Pattern.CASE_INSENSITIVE);

	/**
	 * H2 2.2 loses or mixes up the values of parameters that stand in a WITH clause; such a statement
	 * is run with its values written into its text.
	 */
	private static final Pattern WITH_STATEMENT = Pattern.compile("^\\s*with\\s", Pattern.CASE_INSENSITIVE);

	@Override
	public Object postProcessAfterInitialization(Object aInBean, String aInBeanName) {
		if (aInBean instanceof DataSource && !(aInBean instanceof TranslatingDataSource)) {
			return new TranslatingDataSource((DataSource) aInBean);
		}
		return aInBean;
	}

	/**
	 * Returns the statement text with the Oracle constructs that H2 can't run rewritten for H2.
	 */
	public static String translate(String aInSql) {
		if (aInSql == null) {
			return null;
		}
		String lSql = CONNECT_BY_SPLIT.matcher(aInSql).replaceAll(CONNECT_BY_SPLIT_H2);
		lSql = NVL_NUMBER.matcher(lSql).replaceAll("nvl($1, '$2')");
		Matcher lJoinOn = TP_JOIN_ON.matcher(lSql);
		StringBuilder lResult = new StringBuilder(lSql.length() + 32);
		while (lJoinOn.find()) {
			lJoinOn.appendReplacement(lResult, Matcher.quoteReplacement(
					lJoinOn.group(1) + BARE_EFFECTIVERATE.matcher(lJoinOn.group(2)).replaceAll("tp.effectiverate")));
		}
		lJoinOn.appendTail(lResult);
		return lResult.toString();
	}

	/**
	 * DataSource whose connections translate the SQL that they are handed, once the first
	 * connection has shown that the database is H2.
	 */
	public static class TranslatingDataSource extends DelegatingDataSource {

		private volatile Boolean isH2;

		public TranslatingDataSource(DataSource aInTarget) {
			super(aInTarget);
		}

		@Override
		public Connection getConnection() throws SQLException {
			return wrap(super.getConnection());
		}

		@Override
		public Connection getConnection(String aInUsername, String aInPassword) throws SQLException {
			return wrap(super.getConnection(aInUsername, aInPassword));
		}

		private Connection wrap(Connection aInConnection) throws SQLException {
			if (isH2 == null) {
				isH2 = aInConnection.getMetaData().getURL().startsWith("jdbc:h2:");
				if (isH2) {
					logger.info("Database is H2: Oracle SQL is translated for the stand-in database");
				}
			}
			if (!isH2) {
				return aInConnection;
			}
			return proxy(Connection.class, new TranslatingHandler(aInConnection));
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> aInType, InvocationHandler aInHandler) {
		return (T) Proxy.newProxyInstance(OracleSqlOnH2.class.getClassLoader(), new Class<?>[] { aInType }, aInHandler);
	}

	private static Object call(Method aInMethod, Object aInTarget, Object[] aInArgs) throws Throwable {
		try {
			return aInMethod.invoke(aInTarget, aInArgs);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	/**
	 * Connection or Statement: translates the SQL of prepare*, execute*, addBatch and nativeSQL.
	 */
	private static class TranslatingHandler implements InvocationHandler {

		private final Object target;

		TranslatingHandler(Object aInTarget) {
			target = aInTarget;
		}

		@Override
		public Object invoke(Object aInProxy, Method aInMethod, Object[] aInArgs) throws Throwable {
			String lName = aInMethod.getName();
			if ("equals".equals(lName)) {
				return aInProxy == aInArgs[0];
			}
			if ("hashCode".equals(lName)) {
				return System.identityHashCode(aInProxy);
			}
			if (aInArgs != null && aInArgs.length > 0 && aInArgs[0] instanceof String
					&& (lName.startsWith("prepare") || lName.startsWith("execute") || "addBatch".equals(lName)
							|| "nativeSQL".equals(lName))) {
				aInArgs[0] = translate((String) aInArgs[0]);
			}
			if ("commit".equals(lName)) {
				// Oracle's TOP_TEMP_STRING loses its rows at commit (ON COMMIT DELETE ROWS); H2 keeps the rows of
				// a global temporary table and shows them to all sessions
				try (Statement lStatement = ((Connection) target).createStatement()) {
					lStatement.execute("delete from TOP_TEMP_STRING");
				}
			}
			Object lResult = call(aInMethod, target, aInArgs);
			if ("createStatement".equals(lName)) {
				return proxy(Statement.class, new TranslatingHandler(lResult));
			}
			if ("prepareStatement".equals(lName) && WITH_STATEMENT.matcher((String) aInArgs[0]).find()
					&& ((String) aInArgs[0]).indexOf('?') >= 0) {
				return proxy(PreparedStatement.class, new ValuesInTextHandler((Connection) target, aInMethod, aInArgs,
						(PreparedStatement) lResult));
			}
			return lResult;
		}
	}

	/**
	 * PreparedStatement of a WITH statement: keeps the parameter values and runs the statement with
	 * them written into its text. Everything else goes to the statement prepared with parameters.
	 */
	private static class ValuesInTextHandler implements InvocationHandler {

		private final Connection connection;
		private final Method prepareMethod;
		private final Object[] prepareArgs;
		private final PreparedStatement statement;
		private final Map<Integer, Object> values = new HashMap<>();
		private PreparedStatement run;

		ValuesInTextHandler(Connection aInConnection, Method aInPrepareMethod, Object[] aInPrepareArgs,
				PreparedStatement aInStatement) {
			connection = aInConnection;
			prepareMethod = aInPrepareMethod;
			prepareArgs = aInPrepareArgs.clone();
			statement = aInStatement;
		}

		@Override
		public Object invoke(Object aInProxy, Method aInMethod, Object[] aInArgs) throws Throwable {
			String lName = aInMethod.getName();
			if ("equals".equals(lName)) {
				return aInProxy == aInArgs[0];
			}
			if ("hashCode".equals(lName)) {
				return System.identityHashCode(aInProxy);
			}
			if (lName.startsWith("set") && aInArgs != null && aInArgs.length >= 2 && aInArgs[0] instanceof Integer) {
				values.put((Integer) aInArgs[0], "setNull".equals(lName) ? null : aInArgs[1]);
			} else if ("clearParameters".equals(lName)) {
				values.clear();
			} else if (lName.startsWith("execute") && aInArgs == null) {
				closeRun();
				Object[] lArgs = prepareArgs.clone();
				lArgs[0] = withValues((String) prepareArgs[0]);
				run = (PreparedStatement) call(prepareMethod, connection, lArgs);
				run.setMaxRows(statement.getMaxRows());
				run.setQueryTimeout(statement.getQueryTimeout());
				run.setFetchSize(statement.getFetchSize());
				return call(aInMethod, run, null);
			} else if (run != null && lName.matches("getResultSet|get(Large)?UpdateCount|getMoreResults")) {
				return call(aInMethod, run, aInArgs);
			} else if ("close".equals(lName)) {
				closeRun();
			}
			return call(aInMethod, statement, aInArgs);
		}

		private void closeRun() throws SQLException {
			if (run != null) {
				run.close();
				run = null;
			}
		}

		/**
		 * The statement text with each parameter marker outside quotes and comments replaced by its
		 * value as an SQL literal.
		 */
		private String withValues(String aInSql) throws SQLException {
			StringBuilder lSql = new StringBuilder(aInSql.length() + 64);
			int lIndex = 0;
			for (int i = 0; i < aInSql.length(); i++) {
				char lChar = aInSql.charAt(i);
				int lEnd;
				if (lChar == '\'' || lChar == '"') {
					lEnd = aInSql.indexOf(lChar, i + 1);
				} else if (aInSql.startsWith("--", i)) {
					lEnd = aInSql.indexOf('\n', i);
				} else if (aInSql.startsWith("/*", i)) {
					lEnd = aInSql.indexOf("*/", i + 2);
					lEnd = lEnd < 0 ? lEnd : lEnd + 1;
				} else {
					lSql.append(lChar == '?' ? literal(++lIndex) : String.valueOf(lChar));
					continue;
				}
				lEnd = lEnd < 0 ? aInSql.length() - 1 : lEnd;
				lSql.append(aInSql, i, lEnd + 1);
				i = lEnd;
			}
			return lSql.toString();
		}

		private String literal(int aInIndex) throws SQLException {
			if (!values.containsKey(aInIndex)) {
				throw new SQLException("No value specified for parameter " + aInIndex);
			}
			Object lValue = values.get(aInIndex);
			if (lValue == null) {
				return "NULL";
			}
			if (lValue instanceof BigDecimal) {
				return ((BigDecimal) lValue).toPlainString();
			}
			if (lValue instanceof Number || lValue instanceof Boolean) {
				return lValue.toString();
			}
			if (lValue instanceof java.sql.Date) {
				return "DATE '" + lValue + "'";
			}
			if (lValue instanceof java.util.Date) {
				return "TIMESTAMP '" + new Timestamp(((java.util.Date) lValue).getTime()) + "'";
			}
			if (lValue instanceof String || lValue instanceof Character) {
				return "'" + lValue.toString().replace("'", "''") + "'";
			}
			throw new SQLException("Parameter " + aInIndex + " of type " + lValue.getClass().getName()
					+ " can't be written into the statement text");
		}
	}
}
