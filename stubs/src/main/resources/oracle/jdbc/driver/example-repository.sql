-- Example rows for the repository stand-in (run after sysman.sql): a two-node cluster 'cl1' (GUID G_CRS) with
-- a clustered database 'orcl', its storage manager and listeners, and an application server domain 'base_domain' (GUID G_WLD).
SET SCHEMA SYSMAN;
INSERT INTO MGMT_TARGETS (TARGET_GUID, TARGET_NAME, TARGET_TYPE, DISPLAY_NAME, OWNER, HOST_NAME, CATEGORY_PROP_1, EMD_URL) VALUES
 ('G_H1', 'node1.example.com', 'host', 'node1', 'SYSMAN', 'node1.example.com', NULL, 'https://node1.example.com:3872/emd/main/'),
 ('G_H2', 'node2.example.com', 'host', 'node2', 'SYSMAN', 'node2.example.com', NULL, 'https://node2.example.com:3872/emd/main/'),
 ('G_AG1', 'node1.example.com:3872', 'oracle_emd', NULL, 'SYSMAN', 'node1.example.com', NULL, 'https://node1.example.com:3872/emd/main/'),
 ('G_AG2', 'node2.example.com:3872', 'oracle_emd', NULL, 'SYSMAN', 'node2.example.com', NULL, 'https://node2.example.com:3872/emd/main/'),
 ('G_CRS', 'cl1', 'cluster', 'cl1', 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_HAS1', 'has_node1', 'has', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_HAS2', 'has_node2', 'has', NULL, 'SYSMAN', 'node2.example.com', NULL, NULL),
 ('G_RAC', 'orcl', 'rac_database', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_I1', 'orcl_orcl1', 'oracle_database', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_I2', 'orcl_orcl2', 'oracle_database', NULL, 'SYSMAN', 'node2.example.com', NULL, NULL),
 ('G_ASM', '+ASM_cl1', 'osm_cluster', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_A1', '+ASM1_node1', 'osm_instance', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_A2', '+ASM2_node2', 'osm_instance', NULL, 'SYSMAN', 'node2.example.com', NULL, NULL),
 ('G_L1', 'LISTENER_node1', 'oracle_listener', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_L2', 'LISTENER_node2', 'oracle_listener', NULL, 'SYSMAN', 'node2.example.com', NULL, NULL),
 ('G_GI1', 'OraGI12Home1_1_node1', 'oracle_home', NULL, 'SYSMAN', 'node1.example.com', 'O', NULL),
 ('G_GI2', 'OraGI12Home1_1_node2', 'oracle_home', NULL, 'SYSMAN', 'node2.example.com', 'O', NULL),
 ('G_DB1', 'OraDB12Home1_2_node1', 'oracle_home', NULL, 'SYSMAN', 'node1.example.com', 'O', NULL),
 ('G_DB2', 'OraDB12Home1_2_node2', 'oracle_home', NULL, 'SYSMAN', 'node2.example.com', 'O', NULL),
 ('G_WLD', 'base_domain', 'weblogic_domain', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_WLC', 'cluster1', 'weblogic_cluster', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_WLA', 'AdminServer', 'weblogic_j2eeserver', NULL, 'SYSMAN', 'node1.example.com', NULL, 'https://node1.example.com:3872/emd/main/'),
 ('G_WLS1', 'ms1', 'weblogic_j2eeserver', NULL, 'SYSMAN', 'node1.example.com', NULL, 'https://node1.example.com:3872/emd/main/'),
 ('G_WLS2', 'ms2', 'weblogic_j2eeserver', NULL, 'SYSMAN', 'node2.example.com', NULL, 'https://node1.example.com:3872/emd/main/'),
 ('G_APP', 'app1', 'j2ee_application', NULL, 'SYSMAN', 'node1.example.com', NULL, NULL),
 ('G_WLH1', 'OraFMW12Home_node1', 'oracle_home', NULL, 'SYSMAN', 'node1.example.com', 'W', NULL),
 ('G_WLH2', 'OraFMW12Home_node2', 'oracle_home', NULL, 'SYSMAN', 'node2.example.com', 'W', NULL);
INSERT INTO MGMT_CURRENT_AVAILABILITY VALUES ('G_HAS1', '1'), ('G_HAS2', '1'), ('G_I1', '1'), ('G_I2', '1'), ('G_A1', '1'),
 ('G_A2', '1'), ('G_L1', '1'), ('G_L2', '1'), ('G_WLA', '1'), ('G_WLS1', '1'), ('G_WLS2', '1'), ('G_APP', '1');
INSERT INTO "MGMT$OS_SUMMARY" VALUES ('node1.example.com', 'host', '226'), ('node2.example.com', 'host', '226');
INSERT INTO "CM$MGMT_ECM_OS" VALUES ('G_H1', '1'), ('G_H2', '1');
INSERT INTO "MGMT$TARGET_PROPERTIES" (TARGET_GUID, PROPERTY_NAME, PROPERTY_VALUE) VALUES
 ('G_CRS', 'CRSVersion', '12.1.0.2.0'), ('G_CRS', 'OracleHome', '/u01/app/12.1.0/grid'),
 ('G_HAS1', 'CRSVersion', '12.1.0.2.0'), ('G_HAS1', 'OracleHome', '/u01/app/12.1.0/grid'), ('G_HAS1', 'NodeName', 'node1'),
 ('G_HAS2', 'CRSVersion', '12.1.0.2.0'), ('G_HAS2', 'OracleHome', '/u01/app/12.1.0/grid'), ('G_HAS2', 'NodeName', 'node2'),
 ('G_RAC', 'DBName', 'orcl'), ('G_RAC', 'Version', '12.1.0.2.0'),
 ('G_I1', 'OracleHome', '/u01/app/oracle/product/12.1.0/dbhome_1'), ('G_I1', 'InstanceName', 'orcl1'), ('G_I1', 'SID', 'orcl1'),
 ('G_I1', 'DBName', 'orcl'), ('G_I1', 'DBVersion', '12.1.0.2.0'),
 ('G_I2', 'OracleHome', '/u01/app/oracle/product/12.1.0/dbhome_1'), ('G_I2', 'InstanceName', 'orcl2'), ('G_I2', 'SID', 'orcl2'),
 ('G_I2', 'DBName', 'orcl'), ('G_I2', 'DBVersion', '12.1.0.2.0'),
 ('G_A1', 'OracleHome', '/u01/app/12.1.0/grid'), ('G_A1', 'DBVersion', '12.1.0.2.0'),
 ('G_A2', 'OracleHome', '/u01/app/12.1.0/grid'), ('G_A2', 'DBVersion', '12.1.0.2.0'),
 ('G_L1', 'OracleHome', '/u01/app/12.1.0/grid'), ('G_L1', 'Port', '1521'),
 ('G_L2', 'OracleHome', '/u01/app/12.1.0/grid'), ('G_L2', 'Port', '1521'),
 ('G_GI1', 'INSTALL_LOCATION', '/u01/app/12.1.0/grid'), ('G_GI1', 'ARU_ID', '226'), ('G_GI1', 'HOME_TYPE', 'O'),
 ('G_GI2', 'INSTALL_LOCATION', '/u01/app/12.1.0/grid'), ('G_GI2', 'ARU_ID', '226'), ('G_GI2', 'HOME_TYPE', 'O'),
 ('G_DB1', 'INSTALL_LOCATION', '/u01/app/oracle/product/12.1.0/dbhome_1'), ('G_DB1', 'ARU_ID', '226'), ('G_DB1', 'HOME_TYPE', 'O'),
 ('G_DB2', 'INSTALL_LOCATION', '/u01/app/oracle/product/12.1.0/dbhome_1'), ('G_DB2', 'ARU_ID', '226'), ('G_DB2', 'HOME_TYPE', 'O'),
 ('G_WLD', 'DOMAIN_HOME', '/u01/domains/base_domain'), ('G_WLD', 'Version', '12.2.1.3.0'), ('G_WLD', 'isGCWLSDomain', 'true'),
 ('G_WLD', 'MachineName', 'node1.example.com'), ('G_WLD', 'Port', '7001'), ('G_WLD', 'Protocol', 't3'),
 ('G_WLA', 'isAdminServer', 'YES'), ('G_WLA', 'OracleHome', '/u01/app/fmw'), ('G_WLA', 'WebLogicHome', '/u01/app/fmw'),
 ('G_WLA', 'ListenAddress', 'node1.example.com'), ('G_WLA', 'ListenPort', '7001'), ('G_WLA', 'Version', '12.2.1.3.0'),
 ('G_WLS1', 'WebLogicHome', '/u01/app/fmw'), ('G_WLS1', 'ListenAddress', 'node1.example.com'),
 ('G_WLS1', 'ListenPort', '7003'), ('G_WLS1', 'Version', '12.2.1.3.0'),
 ('G_WLS2', 'WebLogicHome', '/u01/app/fmw'), ('G_WLS2', 'ListenAddress', 'node2.example.com'),
 ('G_WLS2', 'ListenPort', '7003'), ('G_WLS2', 'Version', '12.2.1.3.0'),
 ('G_APP', 'OracleHome', '/u01/app/fmw'),
 ('G_WLH1', 'INSTALL_LOCATION', '/u01/app/fmw'), ('G_WLH1', 'HOME_TYPE', 'W'), ('G_WLH1', 'ARU_ID', '226'),
 ('G_WLH2', 'INSTALL_LOCATION', '/u01/app/fmw'), ('G_WLH2', 'HOME_TYPE', 'W'), ('G_WLH2', 'ARU_ID', '226');
UPDATE "MGMT$TARGET_PROPERTIES" p SET (TARGET_NAME, TARGET_TYPE) = (SELECT TARGET_NAME, TARGET_TYPE FROM MGMT_TARGETS t WHERE t.TARGET_GUID = p.TARGET_GUID);
INSERT INTO GC_ASSOC_INSTANCES VALUES
 ('G_CRS', 'G_H1', 'contains'), ('G_CRS', 'G_H2', 'contains'), ('G_CRS', 'G_HAS1', 'contains'), ('G_CRS', 'G_HAS2', 'contains'),
 ('G_HAS1', 'G_H1', 'hosted_by'), ('G_HAS2', 'G_H2', 'hosted_by'), ('G_I1', 'G_H1', 'hosted_by'), ('G_I2', 'G_H2', 'hosted_by'),
 ('G_A1', 'G_H1', 'hosted_by'), ('G_A2', 'G_H2', 'hosted_by'), ('G_L1', 'G_H1', 'hosted_by'), ('G_L2', 'G_H2', 'hosted_by'),
 ('G_RAC', 'G_I1', 'contains'), ('G_RAC', 'G_I2', 'contains'), ('G_ASM', 'G_A1', 'contains'), ('G_ASM', 'G_A2', 'contains'),
 ('G_WLD', 'G_WLA', 'contains'), ('G_WLD', 'G_WLS1', 'contains'), ('G_WLD', 'G_WLS2', 'contains'), ('G_WLD', 'G_WLC', 'contains'),
 ('G_WLC', 'G_WLS1', 'contains'), ('G_WLC', 'G_WLS2', 'contains'), ('G_WLC', 'G_WLD', 'farm'),
 ('G_WLA', 'G_WLD', 'farm'), ('G_WLS1', 'G_WLD', 'farm'), ('G_WLS2', 'G_WLD', 'farm'), ('G_WLS1', 'G_APP', 'contains'),
 ('G_WLA', 'G_H1', 'hosted_by'), ('G_WLS1', 'G_H1', 'hosted_by'), ('G_WLS2', 'G_H2', 'hosted_by'), ('G_APP', 'G_H1', 'hosted_by'),
 ('G_WLH1', 'G_H1', 'hosted_by'), ('G_WLH2', 'G_H2', 'hosted_by');
INSERT INTO "MGMT$WEBLOGIC_NODEMANAGER" VALUES ('G_WLA', 'node1.example.com', '5556', 'node1', 'SSL', 'weblogic'),
 ('G_WLS1', 'node1.example.com', '5556', 'node1', 'SSL', 'weblogic'), ('G_WLS2', 'node2.example.com', '5556', 'node2', 'SSL', 'weblogic');
INSERT INTO "MGMT$OH_HOME_INFO" VALUES
 ('G_GI1', 'grid', 'OraGI12Home1', 'Y', 'READ_WRITE', '/u01/app/oraInventory', '226', '/u01/app/grid'),
 ('G_GI2', 'grid', 'OraGI12Home1', 'Y', 'READ_WRITE', '/u01/app/oraInventory', '226', '/u01/app/grid'),
 ('G_DB1', 'oracle', 'OraDB12Home1', 'Y', 'READ_WRITE', '/u01/app/oraInventory', '226', '/u01/app/oracle'),
 ('G_DB2', 'oracle', 'OraDB12Home1', 'Y', 'READ_WRITE', '/u01/app/oraInventory', '226', '/u01/app/oracle'),
 ('G_WLH1', 'oracle', 'OraFMW12Home', 'Y', 'READ_WRITE', '/u01/app/oraInventory', '226', '/u01/app/oracle'),
 ('G_WLH2', 'oracle', 'OraFMW12Home', 'Y', 'READ_WRITE', '/u01/app/oraInventory', '226', '/u01/app/oracle');
