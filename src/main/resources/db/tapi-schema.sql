-- The project's own tables: the uuid mapper tables of the entities in com.nokia.nrct.tapi.common.uuid.entity and the
-- tables that the queries use without an entity. Run at start on the H2 stand-in (see README).

CREATE TABLE IF NOT EXISTS TAPI_ACCESS_PORT_UUID_FDN_MAPPER (
    "IDENTIFIER" varchar(100) not null,
    equipmentRef varchar(100) not null,
    insertedBy varchar(100) not null,
    parentUuid varchar(100) not null,
    uuid varchar(100) not null,
    uuidIdentifier varchar(255),
    primary key ("IDENTIFIER")
);

CREATE TABLE IF NOT EXISTS TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER (
    "UUID" varchar(100) not null,
    fdn varchar(100) not null,
    identifier varchar(100),
    insertedby varchar(100),
    layerRate varchar(100),
    parentuuid varchar(100) not null,
    tapi_ref varchar(350),
    parentuuids varchar(255),
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_CONNECTION_UUID_FDN_MAPPER (
    "UUID" varchar(100) not null,
    a1Tpid varchar(100),
    a2Tpid varchar(100),
    fdn varchar(100) not null,
    identifier varchar(100),
    insertedby varchar(100),
    layerRate varchar(100),
    z1Tpid varchar(100),
    z2Tpid varchar(100),
    tapi_ref varchar(255),
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_CONNECTIVITY_SERVICE_PM_DATA (
    "FDN" varchar(100) not null,
    pm15MonitoringPorts varchar(100),
    pm15m varchar(100),
    pm24MonitoringPorts varchar(100),
    pm24h varchar(100),
    primary key ("FDN")
);

CREATE TABLE IF NOT EXISTS TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER (
    "UUID" varchar(100) not null,
    fdn varchar(100) not null,
    identifier varchar(100),
    insertedby varchar(100),
    payload varchar(8168),
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_DEVICE_UUID_FDN_MAPPER (
    "IDENTIFIER" varchar(100) not null,
    insertedBy varchar(100) not null,
    uuid varchar(100) not null,
    tapi_ref varchar(255),
    uuidIdentifier varchar(255),
    primary key ("IDENTIFIER")
);

CREATE TABLE IF NOT EXISTS TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER (
    "IDENTIFIER" varchar(100) not null,
    equipName varchar(100) not null,
    insertedBy varchar(100) not null,
    parentUuid varchar(100) not null,
    uuid varchar(100) not null,
    uuidIdentifier varchar(255),
    primary key ("IDENTIFIER")
);

CREATE TABLE IF NOT EXISTS TAPI_EQUIPMENT_UUID_FDN_MAPPER (
    "IDENTIFIER" varchar(100) not null,
    equipName varchar(100) not null,
    insertedBy varchar(100) not null,
    parentUuid varchar(100) not null,
    uuid varchar(100) not null,
    ne_id varchar(255),
    tapi_ref varchar(255),
    uuidIdentifier varchar(255),
    primary key ("IDENTIFIER")
);

CREATE TABLE IF NOT EXISTS TAPI_LINK_UUID_FDN_MAPPER (
    "UUID" varchar(100) not null,
    a1tpid varchar(100),
    atpid varchar(100),
    fdn varchar(100) not null,
    identifier varchar(100),
    insertedby varchar(100),
    layerrate varchar(100),
    z1tpid varchar(100),
    ztpid varchar(100),
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_LOWERCONNECTION_UUID_FDN_MAPPER (
    "UUID" varchar(100) not null,
    fdn varchar(100) not null,
    identifier varchar(100),
    insertedby varchar(100),
    parentuuid varchar(100),
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER (
    "UUID" varchar(100) not null,
    fdn varchar(100) not null,
    identifier varchar(100),
    insertedby varchar(100),
    layerrate varchar(100),
    linkuuid varchar(100),
    parentuuid varchar(100),
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_NODE_UUID_FDN_MAPPER (
    equipid bigint,
    neid bigint,
    tpSlotInfo varchar(10),
    "UUID" varchar(100) not null,
    fdn varchar(100) not null,
    insertedby varchar(100),
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_NOTIF_UUID_TARGETOBJ_MAPPER (
    "UUID" varchar(100) not null,
    eventtimestamp varchar(100),
    notification_type varchar(100),
    targetObjectIdentifier varchar(100) not null,
    targetObjectType varchar(100) not null,
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_NOTIFICATION_SUBSCRIPTION_MAPPER (
    "UUID" varchar(100) not null,
    SUBSCRIPTION_CONTENT clob,
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_OMS_SPAN (
    "IDENTIFIER" varchar(100) not null,
    insertedBy varchar(100) not null,
    uuid varchar(100) not null,
    primary key ("IDENTIFIER")
);

CREATE TABLE IF NOT EXISTS TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER (
    "UUID" varchar(100) not null,
    fdn varchar(100) not null,
    identifier varchar(100),
    insertedby varchar(100),
    layerProtocolQualifier varchar(4000) not null,
    uuidIdentifier varchar(255),
    primary key ("UUID")
);

CREATE TABLE IF NOT EXISTS TAPI_PARAMETER (
    PARAMETER_NAME varchar(255) not null,
    PARAMETER_VALUE varchar(4000),
    CREATED_TIME timestamp,
    UPDATED_TIME timestamp,
    primary key (PARAMETER_NAME)
);

CREATE TABLE IF NOT EXISTS TAPI_CARD_CLASSIFIER (
    CARDNAME varchar(100) not null,
    CARDCATEGORY varchar(100) not null
);

CREATE TABLE IF NOT EXISTS TAPI_CARD_TYPES (
    CARD_KEY varchar(100) not null,
    CARD_VALUE varchar(4000)
);

-- a global temporary table in Oracle: rows live until the end of the transaction that inserts them
CREATE GLOBAL TEMPORARY TABLE IF NOT EXISTS TOP_TEMP_STRING (
    NAME varchar(4000)
) ON COMMIT DELETE ROWS;

CREATE TABLE IF NOT EXISTS TEMP_ALARM_TAPI_REF (
    IDENTIFIER varchar(100),
    OBJECTTYPE varchar(100),
    ALARMID varchar(100)
);

CREATE TABLE IF NOT EXISTS DEVICECAPABILITY (
    OBJECTTYPE varchar(100),
    OBJECTINSTANCETYPE varchar(255) not null,
    HASHREF varchar(255) not null,
    OBJECTSTATE varchar(100),
    LASTCHANGEDTIME timestamp,
    CONTENTS clob,
    primary key (HASHREF, OBJECTINSTANCETYPE)
);
