/*
 * Supplies two SQL join queries over the OMS span tables as strings. Each query is built on its
 * first request and kept in a field, so later calls return the same string. Both queries select
 * the same span, node, port and connection columns. The detail query keeps only the span whose
 * uuid is bound to the named parameter :uuid, while the list query covers every span. The bean
 * exists only when the tapiVersion property equals Tapi213.
 */
package com.nokia.nrct.tapi.oms.span.dao;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * 
 * This class holds all the quare related to TAPI Oms Span.
 *
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiOmsSpanQueryBuilder {
	private String omsSpanDetailQuery;
	private String omsSpanDetailListQuery;
	
	public String getOmsSpanDetailQuery() {
		// A null field means the query has not been built yet. Once it is built, this branch is
		// skipped.
		if(omsSpanDetailQuery==null) {
			final StringBuilder queryBuilder = new StringBuilder();
			// Every fragment starts with a tab so it stays apart from the previous one. For
			// example, the "join" at the end of one fragment does not merge with "oms_span" at the
			// start of the next.
			queryBuilder.append("\tselect span.spanid,span.spanname as SPAN_NAME,span.operationalstate as SPAN_STATE,tspan.uuid as SPAN_UUID,node.userlabel as NODE_NAME,node.wdmnodehandle as NODE_ID,tp.tpnativename as PORT_NAME,");
			queryBuilder.append("\ttp.tpid as PORT_ID,conn.uuid as CONN_UUID,smap.sequence_num as CONN_SEQ ,");
			queryBuilder.append("\tspan.fromnode as FROM_NODE,span.tonode as TO_NODE,span.fromport1 as FROM_PORT1,span.fromport2 as FROM_PORT2,span.toport1 as TO_PORT1,span.toport2 as TO_PORT2 from tapi_oms_span tspan join");
			// The caller must bind the :uuid parameter, or the query cannot run.
			queryBuilder.append("\toms_span span on tspan.identifier=span.spanid and tspan.uuid=:uuid");
			queryBuilder.append("\tjoin oms_span_map smap on smap.spanid=span.spanid");
			queryBuilder.append("\tjoin tapi_connection_uuid_fdn_mapper conn on conn.identifier=smap.otn_oms_id");
			// The IN match joins both the from node and the to node, so each span gives rows for
			// two nodes.
			queryBuilder.append("\tjoin ason_ne node on node.wdmnodehandle in (span.fromnode,span.tonode)");
			// Tying tp.neid to the joined node keeps only the ports that belong to that row's
			// node.
			queryBuilder.append("\tjoin tp tp on tp.tpid in (span.fromport1,span.fromport2,span.toport1,span.toport2) and tp.neid=node.wdmnodehandle");
			omsSpanDetailQuery=String.valueOf(queryBuilder);
		}
		return omsSpanDetailQuery;
	}
	
	public String getOmsSpanDetailListQuery() {
		if(omsSpanDetailListQuery==null) {
			final StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("\tselect span.spanid,span.spanname as SPAN_NAME,span.operationalstate as SPAN_STATE,tspan.uuid as SPAN_UUID,node.userlabel as NODE_NAME,node.wdmnodehandle as NODE_ID,tp.tpnativename as PORT_NAME,");
			queryBuilder.append("\ttp.tpid as PORT_ID,conn.uuid as CONN_UUID,smap.sequence_num as CONN_SEQ ,");
			queryBuilder.append("\tspan.fromnode as FROM_NODE,span.tonode as TO_NODE,span.fromport1 as FROM_PORT1,span.fromport2 as FROM_PORT2,span.toport1 as TO_PORT1,span.toport2 as TO_PORT2 from tapi_oms_span tspan join");
			// This is the same as the detail query, but with no uuid filter, so it returns rows
			// for all spans.
			queryBuilder.append("\toms_span span on tspan.identifier=span.spanid");
			queryBuilder.append("\tjoin oms_span_map smap on smap.spanid=span.spanid");
			queryBuilder.append("\tjoin tapi_connection_uuid_fdn_mapper conn on conn.identifier=smap.otn_oms_id");
			queryBuilder.append("\tjoin ason_ne node on node.wdmnodehandle in (span.fromnode,span.tonode)");
			queryBuilder.append("\tjoin tp tp on tp.tpid in (span.fromport1,span.fromport2,span.toport1,span.toport2) and tp.neid=node.wdmnodehandle");
			omsSpanDetailListQuery=String.valueOf(queryBuilder);
		}
		return omsSpanDetailListQuery;
	}
}
