/*
 * Names app events: user clicks (the *_CLICK constants), navigation steps (*_NAV) and operations
 * such as authentication, config sync, download and apply, and payload apply or revoke. Each
 * constant is paired with a fixed lowercase string in value.
 */
package com.renmetro.trustedaccess.util

internal enum class Event(val value: String) {
    AUTH_REQUIREMENTS("auth_requirements"),
    AUTH_USER("auth_user"),
    RETRIEVE_AUTH_COOKIE("retrieve_auth_cookie"),
    ADD_OR_UPDATE_DEVICE("add_or_update_device"),
    LOG_OUT("log_out"),
    REMOVE_DEVICE("remove_device"),
    CONTINUE_AUTH_REQ_CLICK("continue_auth_req_click"),
    RETRY_AUTH_REQ_CLICK("retry_auth_req_click"),
    LOG_IN_CLICK("log_in_click"),
    /**
     * This string does not follow the constant name, so code must use value rather than derive the
     * string from name.
     */
    ADD_DEVICE_CLICK("add_new_click"),
    GO_TO_SSP_PORTAL_CLICK("go_to_ssp_portal_click"),
    GO_TO_USER_DETAILS_CLICK("go_to_user_details_click"),
    ADD_NEW_USER_CLICK("add_new_user_click"),
    RE_AUTH_USER_CLICK("re_auth_user_click"),
    /**
     * This string adds a meta_data suffix that the name lacks, as do SYNC_TA_CONFIGS_CLICK and
     * SYNC_TA_CONFIGS.
     */
    REFRESH_TA_CONFIGS_CLICK("refresh_ta_configs_meta_data_click"),
    SYNC_TA_CONFIGS_CLICK("sync_ta_configs_meta_data_click"),
    DOWNLOAD_TA_CONFIG_CLICK("download_ta_config_click"),
    RE_DOWNLOAD_TA_CONFIG_CLICK("re_download_ta_config_click"),
    RE_DOWNLOAD_TA_CONFIG_DIALOG_CONFIRM("re_download_ta_config_dialog_confirm_click"),
    RE_DOWNLOAD_TA_CONFIG_DIALOG_CANCEL("re_download_ta_config_dialog_confirm_cancel"),
    LOG_OUT_CLICK("log_out_click"),
    GO_TO_USER_DETAILS_NAV("go_to_user_details_navigation"),
    GO_TO_USERS_LIST_NAV("go_to_users_list_navigation"),
    SYNC_TA_CONFIGS("sync_ta_configs_meta_data"),
    DOWNLOAD_TA_CONFIG("download_ta_config"),
    APPLY_TA_CONFIG("apply_ta_config"),
    GET_DEVICE_INFO("get_device_info"),
    APPLY_PAYLOAD("apply_payload"),
    REVOKE_PAYLOAD("revoke_payload"),
}
