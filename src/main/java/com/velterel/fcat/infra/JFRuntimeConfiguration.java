package com.velterel.fcat.infra;

/**
	JFRuntimeConfiguration encapsulates all the configurable options
 	for the FCAT framework. If FCAT is being used in the context of another framework, then
	the constants should reflect the implementation of the other framework.
 */


public interface JFRuntimeConfiguration
{

	/**
	 * Fields in an interface are implicitly public, static and final. Every class that implements
	 * JFRuntimeConfiguration, EncryptTool among them, therefore sees these names as its own
	 * members. Each one is a compile-time constant, and javac copies its value into every class
	 * that reads it. Editing a value here changes nothing in classes compiled earlier, so every
	 * user has to be recompiled with this file. Where a flag is fixed at false, a branch guarded
	 * only by that flag can be dropped from the user's compiled code. VERSION is carried as a
	 * plain string, and nothing shown here parses it.
	 */
	static final String VERSION = "@(#) $Header: /FC@ Java Framework 4.3/source/com/velterel/fcat/infra/JFRuntimeConfiguration.java 2     1/10/07 10:26a jdoe $";

	/**
	 * No unit for 2000 appears in the shown code. The value is fixed here because nothing looks it
	 * up at run time. Being an int constant, it is inlined into each class that uses it. After
	 * changing it, rebuild all of those classes, or the older ones keep 2000 while newer ones use
	 * the new value. The boolean flags below follow the same rule. None of them is read from a
	 * properties file, unlike PLAIN.DOC.ROOT and ENCRYPT.DOC.ROOT, which EncryptTool gets from
	 * JFProperties.
	 */
	static final int FCAT_MAX_MENU_LENGTH = 2000;   // can be changed only by changing the value here.

	/* option to determine whether or not to log debug messages */
	static final boolean FCAT_ENABLE_DEBUG_MESSAGES = true;

	/* option to determine whether a session summary is kept */
	static final boolean FCAT_ENABLE_SESSION_SUMMARY = true;

	/* option to determine whether transaction blackout is enabled */
	static final boolean FCAT_ENABLE_TXN_BLACKOUT = true;

	/* option to determine whether FCAT should dynamically generate charts or not
	*/
	static final boolean FCAT_ENABLE_CHART_GENERATION = true;


	/* option to determine whether web application encryption is enabled */
	static final boolean FCAT_ENABLE_WEB_APP_ENCRYPTION = false;

	/* option to determine if fireapp should be queued before and after */
	static final boolean FCAT_ENABLE_FIREAPP_MODE_QUEUE = false;

	/* option to determine if reset session calls should be enabled or ignored */
	static final boolean FCAT_ENABLE_RESET_SESSIONS = false;

	/* option to determine whether the FCAT Application will use the JFPortalContext class to get request specific information in the creators
		of objects like UserSessions. the JFPortalContext class will return the appropriate request-specific information in case of the portal mode,
		and will return default information otherwise.
	*/
	static final boolean FCAT_ENABLE_PORTAL_MODE = true;

	/* option to determine if tokens should be sent in transaction menu */
	static final boolean FCAT_ENABLE_TOKENS_IN_MENU = true;


	/* option to determine if JFLogin should store information about all the pages that have been viewed and
		if pages cannot be revisited once logged in
	*/
	static final boolean FCAT_ENABLE_TOTAL_LOGIN = true;


	/* option to determine whether FCAT Applications created new sessions if users login twice with the same user id and password */
	static final boolean FCAT_ENABLE_ALLOW_USER_RELOGIN = true;


	/* option to determine whether benchmark mode is enabled */
	static final boolean FCAT_ENABLE_BENCHMARK_MODE = false;


	/* option to determine whether property encryption is enabled */
	static final boolean FCAT_ENABLE_PROPERTY_ENCR = false;

	/* option to determine if JFAuditPageText creates entries into the audit log table.
		If the option is enabled, JFAuditPageText also needs to update the JFAuditor table with audit item code name for the specific type of call.
		If the option is not enabled, then JFAuditPageText relies upon JFUser and JFAuditItem objects to get the supporting information
	*/
	static final boolean FCAT_ENABLE_AUDIT_LOG = true;

	/* option to determine whether sessions are invalidated */
	static final boolean FCAT_ENABLE_INVALIDATE_SESSION = true;

	/* option to determine if we want to generate certificates
	*/
	static final boolean FCAT_ENABLE_CERTIFICATES = false;

	/* option to determine if we need to process encrypted cookies as part of a portal request
	*/
	static final boolean FCAT_ENABLE_COOKIES = false;


	/* option to determine if connection filter will be enabled */
	static final boolean FCAT_ENABLE_CONNECTION_FILTER = false;


	/*  option to determine if mail alert is enabled */
	static final boolean FCAT_ENABLE_MAIL_ALERT = false;


	/*  option to determine if mail alert will be retrieved from DB in each request*/
	static final boolean FCAT_RETRIVE_MAIL_ALERT_EACH_REQ = false;


	/* FCAT_ENCRYPT_SESSIONID  If true sessions are created as JFSecureSessions and encrypted */
	static final boolean FCAT_ENCRYPT_SESSIONID = false;



	/* option to determine if the Remote Ip/ User agent checking will be performed when making a remote call
		through FCAT's RMI.
	 */
	static final boolean FCAT_REMOTE_IP_CHECK = false;

	/* FCAT_TPT_AUTH_MODE: If this option is turned on, TPT will be enabled for the FCAT Application.
		The application will not authenticate agaist the legacy or the credential authentication model.
	*/
	static final boolean FCAT_TPT_AUTH_MODE = false;

	/* FCAT_ADMIN_INIT_AUTH_ENABLED: option to determine whether admin initiated authentication is enabled */
	static final boolean FCAT_ADMIN_INIT_AUTH_ENABLED = true;

	/*
	 * FCAT_ENABLE_CREATEGROUP_IN_SUBGROUP: This flag is used to enable the creation of groups and
	 * assigning them to a particular subgroup
	 *
	 */
	static final boolean FCAT_ENABLE_CREATEGROUP_IN_SUBGROUP = false;

	/*
	 * FCAT_USERID_DIGIPASS_MAPPING: The following value is used for authenticating with the
	 * digipass when the login into Digipass Server's domain is done before the login into
	 * Corporate EE. In this case, if the username onto the digipass server is different than the login
	 * to Corporate EE, they must be mapped in the JFUserTokenSecurity table.
	 *
	 *
	 */
	static final boolean FCAT_USERID_DIGIPASS_MAPPING = false;

	/*
	 * FCAT_USER_STATE_MANDATORY: This value is used to control the mandatory setting of user state
	 *
	 */
	static final boolean FCAT_USER_STATE_MANDATORY = false;

	/*
	 * FCAT_USER_CITY_MANDATORY: This value is used to control the mandatory setting of user city name
	 *
	 */
	static final boolean FCAT_USER_CITY_MANDATORY = false;

	/*
	 * FCAT_USER_ZIP_MANDATORY: This value is used to control the mandatory setting of user zip code
	 *
	 */
	static final boolean FCAT_USER_ZIP_MANDATORY = false;

	/*
	 * FCAT_USER_EMAIL_MANDATORY: This value is used to control the mandatory setting of user email id
	 *
	 */
	static final boolean FCAT_USER_EMAIL_MANDATORY = true;

	/*
	 * FCAT_USER_DOB_MANDATORY: This value is used to control the mandatory setting of user DOB
	 *
	 */
	static final boolean FCAT_USER_DOB_MANDATORY = false;

	/*
	 * FCAT_ENABLE_USER_SCUSTID: This value is used for displaying customer id while listing the user
	 *
	 */
	static final boolean FCAT_ENABLE_USER_SCUSTID = true;

	/*
	 * FCAT_ENABLE_USER_SECURITYINFO: This value is used for displaying securityinfo textbox in UserMainPage.dhtml
	 *
	 */
	static final boolean FCAT_ENABLE_USER_SECURITYINFO = false;

	/*
	 * FCAT_USER_CHANNEL_MAPPING_MANDATORY: This flag is used for controlling whether
	 * user channel mapping is mandatory in UserSecurityEntitlementPage.dhtml
	 *
	 */
	static final boolean FCAT_USER_CHANNEL_MAPPING_MANDATORY = true;

	/*
	 * FCAT_DEFAULT_CHANNEL_NETBANKING: This flag is used for assigning default value for Netbanking channel
	 *
	 */
	static final boolean FCAT_DEFAULT_CHANNEL_NETBANKING = true;

	/*
	 * FCAT_DEFAULT_CHANNEL_PHONEBANKING: This flag is used for assigning default value for Phonebanking
	 * channel
	 *
	 */
	static final boolean FCAT_DEFAULT_CHANNEL_PHONEBANKING = false;

	/*
	 * FCAT_USER_CONTROL_DATA_MANDATORY: This flag is used for controlling whether user control setting
	 * is mandatory in UserSecurityEntitlementPage.dhtml
	 *
	 */
	static final boolean FCAT_USER_CONTROL_DATA_MANDATORY = true;

	/*
	 * FCAT_DEFAULT_TXN_ACCT_MAPPING: This flag is used for assigning default value for Transaction
	 * Account Mapping
	 *
	 */
	static final boolean FCAT_DEFAULT_TXN_ACCT_MAPPING = false;

	/*
	 * FCAT_DEFAULT_TXN_LIMITS_FLAG: This flag is used for assigning default value for Transaction
	 * Limits
	 *
	 */
	static final boolean FCAT_DEFAULT_TXN_LIMITS_FLAG = false;

	/*
	 * FCAT_DEFAULT_ACCOUNTS_MAPPING_AUS: This flag is used for assigning default value for
	 * Account Authorization
	 *
	 */
	static final boolean FCAT_DEFAULT_ACCOUNTS_MAPPING_AUS = true;

	/*
	 * FCAT_AUTHORIZATION_REQUIRED_MANDATORY: This flag is used for controlling whether
	 * Authorization Required is mandatory
	 *
	 */
	static final boolean FCAT_AUTHORIZATION_REQUIRED_MANDATORY = true;

	/*
	 * FCAT_DEFAULT_AUTHORIZATION_REQUIRED: This flag is used for assigning default value for
	 * Authorization Required
	 *
	 */

	static final boolean FCAT_DEFAULT_AUTHORIZATION_REQUIRED = true;

	/*
	 * FCAT_ENABLE_USER_APPS: This flag is used for controlling whether
	 * corporate apps and customer application field is disabled in GroupMainPage.dhtml
	 *
	 */
	static final boolean FCAT_ENABLE_USER_APPS = true;



	/*
	* FCAT_UPDATE_MSTCORPORATE_FOR_RETAIL_CUSTOMERS: If this flag is set to true, The create customer function will try to insert a
	* row in mstcorporate if the records does not exist and if set to false, a check to see whether the customer has a corresponding entry in mstcorporate is bypassed.
	*
	*/
	static final boolean FCAT_UPDATE_MSTCORPORATE_FOR_RETAIL_CUSTOMERS = false;

	/* FCAT_USER_COUNTRY_MANDATORY: This value is used to control the mandatory setting of user country */
	static final boolean FCAT_USER_COUNTRY_MANDATORY = false;

	/*
	 * DTO_MARSHALL_ALLOW_EMPTY_TAGS: This value is used to control marshalling of empty tags in DTO classes
	 */
	static final boolean DTO_MARSHALL_ALLOW_EMPTY_TAGS = true;

}
