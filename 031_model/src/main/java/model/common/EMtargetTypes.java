/*
 * JAXB enum of target type names, with schema type em_target_types. The XML text for each constant
 * is exactly its name, so renaming a constant changes what is written and makes documents using
 * the old spelling fail to map. Adding a constant adds an accepted value.
 */
package model.common;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlEnum(String.class)
@XmlType(name="em_target_types")

public enum EMtargetTypes {

    /**
     * The order of declaration sets ordinal() and compareTo. Inserting constants mid-list shifts
     * every later ordinal, which matters for any code that stores or compares ordinals.
     */
    oracle_exadata_dbsys, cluster, oracle_database, rac_database, oracle_ibswitch, oracle_ibnetwork,
    oracle_exa_ilom,oracle_home,exadata_dbnode, oracle_emd, oracle_oms , oracle_emrep,
    oracle_oms_console, oracle_oms_pbs, has, oracle_listener,osm_cluster, osm_instance,
    /**
     * The idm_, idm_opatch_ and idm_jdk_ families repeat many of the same suffixes, so each
     * combination must be declared explicitly.
     */
    idm_common_dir, idm_common_iam, idm_common_access, idm_common_identity, idm_common_web,
    idm_common_soa, idm_dir, idm_oam, idm_msm, idm_msas,idm_sharedidm, idm_oif, idm_odsm, idm_bip, idm_oim,
    idm_soa, idm_idmutils, idm_sharedidmutils, idm_ohs, idm_ohswg, idm_wls_dir, idm_wls_iam, idm_wls_identity,
    idm_opatch_common_dir, idm_opatch_common_iam, idm_opatch_common_access, idm_opatch_common_identity,
    idm_opatch_common_web, idm_opatch_dir, idm_opatch_oam,idm_opatch_msm, idm_opatch_msas,idm_opatch_sharedidm,
    idm_opatch_oif, idm_opatch_odsm,idm_opatch_bip, idm_opatch_oim, idm_opatch_soa,
    idm_opatch_idmutils, idm_opatch_sharedidmutils,idm_opatch_ohs, idm_opatch_ohswg,
    idm_jdk_dir, idm_jdk_iam, idm_jdk_access, idm_jdk_identity, idm_jdk_web,
    sample_server, sample_app,
    exalogic_system,exa_rack,oracle_vm_guest,oracle_vm_server,oracle_exa_pdu,oracle_exa_cisco,
    sun_storage_7000,oracle_vm_manager, oracle_ZFSappliance,oracle_bi_instance,oracle_bi_java_host,
    oracle_bi_cluster_controller,oracle_essbase,oracle_bi_presentation_services,
    oracle_bi_scheduler,oracle_bi_server,oracle_dbmachine,oracle_exadata,host,exadata_grid_disk,
    ib_spine_switch,weblogic_j2eeserver,siebel_server,
    siebel_gateway,oracle_exadata_grid,exalytics_system,oracle_si_netswitch_gateway,
    oracle_si_netswitch_spine,oracle_si_server_ilom_cn,oracle_si_server_ilom_sn,
    oracle_si_zfssa_storage_server,oracle_si_server_map,oracle_si_server_map_services,
    oracle_si_virtual_server,oracle_si_virtual_server_control,oracle_si_pdu,oracle_si_rack,
    /**
     * Every virtual_server_control_service_ variant is its own constant. There is no pattern
     * matching, so a new variant needs a new entry.
     */
    virtual_server_control_service_psm,virtual_server_control_service_db_infra,
    virtual_server_control_service_otd_psm,virtual_server_control_service_otd_ext,
    virtual_server_control_service_otd_infra,virtual_server_control_service_wls,
    virtual_server_control_service_soa,virtual_server_control_service_oim,
    virtual_server_control_service_oam,virtual_server_control_service_oid,virtual_server_control_service_sim,
    virtual_server_control_service_ohs_sim,virtual_server_control_service_sdi,
    virtual_server_control_service_tas_dc,virtual_server_control_service_tas_central,
    virtual_server_control_service_cloudui,virtual_server_control_service_opsserver,
    virtual_server_control_service_db_sim,virtual_server_control_service_ics_mgmt,
    virtual_server_control_service_mcs_mgmt;



}
