package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Error types reported by the native core, each with its numeric code.
 */
public enum CoreErrorType {
    /**
     * An unknown error.
     */
    UNKNOWN(-1),

    /**
     * Success
     */
    SUCCESS(0),

    /**
     * A null pointer was encountered.
     */
    COMMONNULLPTR(1),

    /**
     * An invalid argument was found.
     */
    COMMONINVALIDARGUMENT(2),

    /**
     * The requested operation or functionality does not have an
     * implementation.
     */
    COMMONNOTIMPLEMENTED(3),

    /**
     * The access to a collection was outside the bounds of the collection.
     */
    COMMONOUTOFRANGE(4),

    /**
     * The attempted access was invalid.
     */
    COMMONINVALIDACCESS(5),

    /**
     * The state of the underlying computation did not satisfy the
     * precondition for the method.
     */
    COMMONILLEGALSTATE(6),

    /**
     * A required entity (such as a layer) was not found.
     */
    COMMONNOTFOUND(7),

    /**
     * A conflicting item (such as an already existing file) was found.
     */
    COMMONEXISTS(8),

    /**
     * An operation has timed out.
     */
    COMMONTIMEOUT(9),

    /**
     * A regular expression (regex) string failed to be interpreted.
     */
    COMMONREGULAREXPRESSION(10),

    /**
     * The desired property is unsupported by the related object.
     */
    COMMONPROPERTYNOTSUPPORTED(11),

    /**
     * There was a permission error (such as filesystem permissions).
     */
    COMMONNOPERMISSION(12),

    /**
     * There was a filesystem error, e.g. a write to a read-only directory.
     */
    COMMONFILE(13),

    /**
     * A file was not found.
     */
    COMMONFILENOTFOUND(14),

    /**
     * A call was made in an invalid context, such as a second call to a
     * method which can only be called once.
     */
    COMMONINVALIDCALL(15),

    /**
     * A generic IO error occurred.
     */
    COMMONIO(16),

    /**
     * An operation was canceled by the user.
     */
    COMMONUSERCANCELED(17),

    /**
     * An internal error occurred.
     */
    COMMONINTERNALERROR(18),

    /**
     * Data conversion failed.
     */
    COMMONCONVERSIONFAILED(19),

    /**
     * There is no data.
     */
    COMMONNODATA(20),

    /**
     * When expecting JSON, invalid JSON was found.
     */
    COMMONINVALIDJSON(21),

    /**
     * A client defined failure condition.
     */
    COMMONUSERDEFINEDFAILURE(22),

    /**
     * An error occured while parsing XML.
     */
    COMMONBADXML(23),

    /**
     * Attempt to change the owner of an object that is already owned.
     */
    COMMONOBJECTALREADYOWNED(24),

    /**
     * An unexpected expiration has occurred.
     */
    COMMONEXPIRED(26),

    /**
     * A nullability violation occurred.
     */
    COMMONNULLABILITYVIOLATION(27),

    /**
     * A property was invalid or did not meet the requirements.
     */
    COMMONINVALIDPROPERTY(28),

    /**
     * A sqlite3 error occurred.
     */
    SQLITEERROR(1001),

    /**
     * An internal error occurred.
     */
    SQLITEINTERNAL(1002),

    /**
     * An access permission denied error occurred.
     */
    SQLITEPERM(1003),

    /**
     * A callback routine requested an abort.
     */
    SQLITEABORT(1004),

    /**
     * A database file was locked.
     */
    SQLITEBUSY(1005),

    /**
     * A table in the database was locked.
     */
    SQLITELOCKED(1006),

    /**
     * A memory allocation failed.
     */
    SQLITENOMEM(1007),

    /**
     * Attempt to write a readonly database.
     */
    SQLITEREADONLY(1008),

    /**
     * Operation terminated by API call.
     */
    SQLITEINTERRUPT(1009),

    /**
     * Some kind of disk I/O error occurred.
     */
    SQLITEIOERR(1010),

    /**
     * The database disk image is malformed.
     */
    SQLITECORRUPT(1011),

    /**
     * Table or record not found.
     */
    SQLITENOTFOUND(1012),

    /**
     * Insertion failed because the database is full.
     */
    SQLITEFULL(1013),

    /**
     * Unable to open the database file.
     */
    SQLITECANTOPEN(1014),

    /**
     * Database lock protocol error.
     */
    SQLITEPROTOCOL(1015),

    /**
     * Database is empty.
     */
    SQLITEEMPTY(1016),

    /**
     * The database schema changed.
     */
    SQLITESCHEMA(1017),

    /**
     * A string or BLOB exceeded size limit.
     */
    SQLITETOOBIG(1018),

    /**
     * Abort due to constraint violation.
     */
    SQLITECONSTRAINT(1019),

    /**
     * Data type mismatch.
     */
    SQLITEMISMATCH(1020),

    /**
     * Library used incorrectly.
     */
    SQLITEMISUSE(1021),

    /**
     * Uses OS features not supported on host.
     */
    SQLITENOLFS(1022),

    /**
     * Authorization denied.
     */
    SQLITEAUTH(1023),

    /**
     * Format error.
     */
    SQLITEFORMAT(1024),

    /**
     * 2nd parameter to sqlite3_bind out of range.
     */
    SQLITERANGE(1025),

    /**
     * File is not a database.
     */
    SQLITENOTADATABASE(1026),

    /**
     * Notifications from sqlite3_log().
     */
    SQLITENOTICE(1027),

    /**
     * Warnings from sqlite3_log().
     */
    SQLITEWARNING(1028),

    /**
     * sqlite3_step() has another row ready
     */
    SQLITEROW(1029),

    /**
     * sqlite3_step() has finished executing
     */
    SQLITEDONE(1030),

    /**
     * Unknown error from the geometry library.
     */
    GEOMETRYUNKNOWNERROR(2000),

    /**
     * The geometry data has been corrupted.
     */
    GEOMETRYCORRUPTEDGEOMETRY(2001),

    /**
     * The geometry is empty.
     */
    GEOMETRYEMPTYGEOMETRY(2002),

    /**
     * A mathematical singularity error was encountered.
     */
    GEOMETRYMATHSINGULARITY(2003),

    /**
     * A function was called with a buffer that was too small.
     */
    GEOMETRYBUFFERISTOOSMALL(2004),

    /**
     * An invalid shape type was passed for the operation.
     */
    GEOMETRYINVALIDSHAPETYPE(2005),

    /**
     * Projected geometry is out of the supported extent of the projection.
     */
    GEOMETRYPROJECTIONOUTOFSUPPORTEDRANGE(2006),

    /**
     * Geometry must be simple, but it was not.
     */
    GEOMETRYNONSIMPLEGEOMETRY(2007),

    /**
     * Unable to calculate a geodesic calculation for a curve segment.
     */
    GEOMETRYCANNOTCALCULATEGEODESIC(2008),

    /**
     * Unable to perform the notation conversion of a geometry.
     */
    GEOMETRYNOTATIONCONVERSION(2009),

    /**
     * A grid file required by the geometry engine is missing.
     */
    GEOMETRYMISSINGGRIDFILE(2010),

    /**
     * A value provided was out of range of the expected value domain.
     */
    GEODATABASEVALUEOUTOFRANGE(3001),

    /**
     * A value provided was a different data type than expected.
     */
    GEODATABASEDATATYPEMISMATCH(3002),

    /**
     * An error occured while parsing XML data.
     */
    GEODATABASEBADXML(3003),

    /**
     * A database already exists under the specified name.
     */
    GEODATABASEDATABASEALREADYEXISTS(3004),

    /**
     * A database does not exist at the specified path.
     */
    GEODATABASEDATABASEDOESNOTEXIST(3005),

    /**
     * The provided name for a field, data type, etc. exceeds the 128
     * character limit.
     */
    GEODATABASENAMELONGERTHAN128CHARACTERS(3006),

    /**
     * The incorrect shape type was provided for the operation.
     */
    GEODATABASEINVALIDSHAPETYPE(3007),

    /**
     * Raster operations are not supported.
     */
    GEODATABASERASTERNOTSUPPORTED(3008),

    /**
     * The relationship class type provided is not valid.
     */
    GEODATABASERELATIONSHIPCLASSONETOONE(3009),

    /**
     * The requested item does not exist within the geodatabase.
     */
    GEODATABASEITEMNOTFOUND(3010),

    /**
     * A duplicate code was found in a coded value domain or subtype value.
     */
    GEODATABASEDUPLICATECODE(3011),

    /**
     * A code was not found in a coded value domain or subtype value.
     */
    GEODATABASEMISSINGCODE(3012),

    /**
     * A geodatabase item was returned with a different type than expected.
     */
    GEODATABASEWRONGITEMTYPE(3013),

    /**
     * The table create request has an ID field marked as not nullable.
     */
    GEODATABASEIDFIELDNOTNULLABLE(3014),

    /**
     * An invalid default value was provided for a field.
     */
    GEODATABASEDEFAULTVALUENOTSUPPORTED(3015),

    /**
     * A table cannot be opened for editing.
     */
    GEODATABASETABLENOTEDITABLE(3016),

    /**
     * A provided field does not exist.
     */
    GEODATABASEFIELDNOTFOUND(3017),

    /**
     * A field with the provided name already exists.
     */
    GEODATABASEFIELDEXISTS(3018),

    /**
     * An attempt to change a field's type was made.
     */
    GEODATABASECANNOTALTERFIELDTYPE(3019),

    /**
     * The width of a field was attempted to be altered.
     */
    GEODATABASECANNOTALTERFIELDWIDTH(3020),

    /**
     * The nullability of a field was attempted to be altered.
     */
    GEODATABASECANNOTALTERFIELDTONULLABLE(3021),

    /**
     * The editability of a field was attempted to be altered.
     */
    GEODATABASECANNOTALTERFIELDTOEDITABLE(3022),

    /**
     * The deletability (whether field can be dropped) was attempted to be
     * altered for a field.
     */
    GEODATABASECANNOTALTERFIELDTODELETABLE(3023),

    /**
     * The properties of a geometry field were attempted to be altered.
     */
    GEODATABASECANNOTALTERGEOMETRYPROPERTIES(3024),

    /**
     * An attempt to create a table with no name was made.
     */
    GEODATABASEUNNAMEDTABLE(3025),

    /**
     * An invalid domain type for a given field was found.
     */
    GEODATABASEINVALIDTYPEFORDOMAIN(3026),

    /**
     * A range domain has a min value that is larger than its max value.
     */
    GEODATABASEMINMAXREVERSED(3027),

    /**
     * An attempt was made to add a relationship class field to a given
     * relationship class.
     */
    GEODATABASEFIELDNOTSUPPORTEDONRELATIONSHIPCLASS(3028),

    /**
     * An attempt was made to change the key type of a relationship class.
     */
    GEODATABASERELATIONSHIPCLASSKEY(3029),

    /**
     * An attempt was made to set a value that was null.
     */
    GEODATABASEVALUEISNULL(3030),

    /**
     * An attempt was made to execute multiple SQL statements in a single call.
     */
    GEODATABASEMULTIPLESQLSTATEMENTS(3031),

    /**
     * An attempt was made to execute SQL statements but none were provided.
     */
    GEODATABASENOSQLSTATEMENTS(3032),

    /**
     * A geometry field was expected for the table, but none were found.
     */
    GEODATABASEGEOMETRYFIELDMISSING(3033),

    /**
     * A transaction was started while already in an active transaction.
     */
    GEODATABASETRANSACTIONSTARTED(3034),

    /**
     * An attempt was made to perform an operation (commit or rollback)
     * outside of a transaction.
     */
    GEODATABASETRANSACTIONNOTSTARTED(3035),

    /**
     * The geodatabase's configured geometry field requires a Z value, but
     * none were provided.
     */
    GEODATABASESHAPEREQUIRESZ(3036),

    /**
     * The geodatabase's configured geometry field requires a M value, but
     * none were provided.
     */
    GEODATABASESHAPEREQUIRESM(3037),

    /**
     * The geometry for the provided geometry field does not have any Z
     * values, but the geometry field requires them.
     */
    GEODATABASESHAPENOZ(3038),

    /**
     * The geometry for the provided geometry field does not have any M
     * values, but the geometry field requires them.
     */
    GEODATABASESHAPENOM(3039),

    /**
     * The shape type for the geodatabase did not match that of the provided
     * geometry.
     */
    GEODATABASESHAPEWRONGTYPE(3040),

    /**
     * An attempt was made to change a field's type, however the change
     * resulted in an error.
     */
    GEODATABASECANNOTUPDATEFIELDTYPE(3041),

    /**
     * An operation was performed but no rows were affected.
     */
    GEODATABASENOROWSAFFECTED(3042),

    /**
     * The provided subtype code was invalid.
     */
    GEODATABASESUBTYPEINVALID(3043),

    /**
     * Subtype codes must be integers, but a different type was provided in
     * a creation request.
     */
    GEODATABASESUBTYPEMUSTBEINTEGER(3044),

    /**
     * Subtypes are not enabled.
     */
    GEODATABASESUBTYPESNOTENABLED(3045),

    /**
     * Subtype with the provided alias already exists.
     */
    GEODATABASESUBTYPEEXISTS(3046),

    /**
     * A duplicate field name like 'OID' was provided for an existing field
     * name.
     */
    GEODATABASEDUPLICATEFIELDNOTALLOWED(3047),

    /**
     * A field could not be deleted.
     */
    GEODATABASECANNOTDELETEFIELD(3048),

    /**
     * An index with the same name already exists.
     */
    GEODATABASEINDEXEXISTS(3049),

    /**
     * An index requested to be updated or removed was not found.
     */
    GEODATABASEINDEXNOTFOUND(3050),

    /**
     * A cursor operation was performed when the cursor was not valid.
     */
    GEODATABASECURSORNOTONROW(3051),

    /**
     * An internal geodatabase error was encountered.
     */
    GEODATABASEINTERNALERROR(3052),

    /**
     * A row could not be modified since an attempt to change the value of a
     * Row Identifier (OBJECTID) or a Unique Global Identifier (GlobalID)
     * was made.
     */
    GEODATABASECANNOTWRITEGEODATABASEMANAGEDFIELDS(3053),

    /**
     * An item with the specified name already exists.
     */
    GEODATABASEITEMALREADYEXISTS(3054),

    /**
     * The provided spatial index to be removed or updated has an invalid
     * name.
     */
    GEODATABASEINVALIDSPATIALINDEXNAME(3055),

    /**
     * A spatial index is required.
     */
    GEODATABASEREQUIRESSPATIALINDEX(3056),

    /**
     * The specified alias name for a table's field is a reserved word.
     */
    GEODATABASERESERVEDNAME(3057),

    /**
     * The schema cannot be updated while change tracking is enabled.
     */
    GEODATABASECANNOTUPDATESCHEMAIFCHANGETRACKING(3058),

    /**
     * An invalid date is provided.
     */
    GEODATABASEINVALIDDATE(3059),

    /**
     * An attempt was made to replicate or synchronize a geodatabase that did
     * not have any changes.
     */
    GEODATABASEDATABASEDOESNOTHAVECHANGES(3060),

    /**
     * The requested replica does not exist.
     */
    GEODATABASEREPLICADOESNOTEXIST(3061),

    /**
     * An unsupported storage type was found for a given operation.
     */
    GEODATABASESTORAGETYPENOTSUPPORTED(3062),

    /**
     * A replica model's edits were rejected.
     */
    GEODATABASEREPLICAMODELERROR(3063),

    /**
     * A replica client generation error occurred.
     */
    GEODATABASEREPLICACLIENTGENERROR(3064),

    /**
     * The client chose to acknowledge upload results, but no results were
     * provided from the server.
     */
    GEODATABASEREPLICANOUPLOADTOACKNOWLEDGE(3065),

    /**
     * The last write time is higher than the current system time.
     */
    GEODATABASELASTWRITETIMEINTHEFUTURE(3066),

    /**
     * An argument was provided to a geodatabase operation that was
     * unsupported or otherwise invalid for the use case.
     */
    GEODATABASEINVALIDARGUMENT(3067),

    /**
     * The transportation network has been corrupted.
     */
    GEODATABASETRANSPORTATIONNETWORKCORRUPT(3068),

    /**
     * A file system error occurred while attempting to write transportation
     * network information.
     */
    GEODATABASETRANSPORTATIONNETWORKFILEIO(3069),

    /**
     * The requested geometry edit cannot be made since pending feature
     * edits have unsaved edits.
     */
    GEODATABASEFEATUREHASPENDINGEDITS(3070),

    /**
     * Change tracking is not enabled for the database.
     */
    GEODATABASECHANGETRACKINGNOTENABLED(3071),

    /**
     * A file could not be opened to store transportation network information.
     */
    GEODATABASETRANSPORTATIONNETWORKFILEOPEN(3072),

    /**
     * An attempt to use a currently unsupported transportation network
     * operation was tried.
     */
    GEODATABASETRANSPORTATIONNETWORKUNSUPPORTED(3073),

    /**
     * The source table did not support synchronization.
     */
    GEODATABASECANNOTSYNCCOPY(3074),

    /**
     * An access control check to a geodatabase operation has failed.
     */
    GEODATABASEACCESSCONTROLDENIED(3075),

    /**
     * The geometry requested for a feature update is outside a given
     * parent's extent.
     */
    GEODATABASEGEOMETRYOUTSIDEREPLICAEXTENT(3076),

    /**
     * A concurrent upload was in progress when another upload was requested.
     */
    GEODATABASEUPLOADALREADYINPROGRESS(3077),

    /**
     * An attempt was made to interact with a closed database.
     */
    GEODATABASEDATABASECLOSED(3078),

    /**
     * A domain with the specified name already exists within the database.
     */
    GEODATABASEDOMAINALREADYEXISTS(3079),

    /**
     * The specified geometry type is not supported.
     */
    GEODATABASEGEOMETRYTYPENOTSUPPORTED(3080),

    /**
     * Attachments require global IDs.
     */
    GEODATABASEATTACHMENTSREQUIREGLOBALIDS(3081),

    /**
     * The constraint bound to one or more fields in the feature evaluates
     * to false.
     */
    GEODATABASECONSTRAINTRULEVIOLATION(3082),

    /**
     * The intersects or contains evaluation limit has been exceeded for a
     * feature.
     */
    GEODATABASEMAXRULEEVALUATIONLEVELEXCEEDED(3083),

    /**
     * The geodatabase version is not supported.
     */
    GEODATABASEUNSUPPORTEDVERSION(3084),

    /**
     * The transportation network uses an unsupported evaluator.
     */
    GEODATABASETRANSPORTATIONNETWORKUNSUPPORTEDEVALUATOR(3085),

    /**
     * The feature class has a different global ids setting than the feature
     * service.
     */
    GEODATABASEGLOBALIDSUPPORTMISMATCH(3086),

    /**
     * Reconciling a branch version is not supported.
     */
    GEODATABASERECONCILEBRANCHVERSIONUNSUPPORTED(3087),

    /**
     * Unsupported file format for the requested operation.
     */
    GEOCODEUNSUPPORTEDFILEFORMAT(4001),

    /**
     * Unsupported locator/answer/input spatial reference.
     */
    GEOCODEUNSUPPORTEDSPATIALREFERENCE(4002),

    /**
     * Unsupported projection transformations.
     */
    GEOCODEUNSUPPORTEDPROJECTIONTRANSFORMATION(4003),

    /**
     * The geocoder could not be created.
     */
    GEOCODEGEOCODERCREATION(4004),

    /**
     * Intersection of two streets is not supported.
     */
    GEOCODEINTERSECTIONSNOTSUPPORTED(4005),

    /**
     * The geocode task you are trying to execute is not properly initialized.
     */
    GEOCODEUNINITIALIZEDGEOCODETASK(4006),

    /**
     * The locator does not contain properties of requested type.
     */
    GEOCODEINVALIDLOCATORPROPERTIES(4007),

    /**
     * Required field is missing in the user-provided candidate properties.
     */
    GEOCODEREQUIREDFIELDMISSING(4008),

    /**
     * Cannot read addresses from geocode locator index.
     */
    GEOCODECANNOTREADADDRESS(4009),

    /**
     * The geocode service does not support reverse geocoding.
     */
    GEOCODEREVERSEGEOCODINGNOTSUPPORTED(4010),

    /**
     * The geocode service does not support reverse geocoding with the given
     * geometry type.
     */
    GEOCODEGEOMETRYTYPENOTSUPPORTED(4011),

    /**
     * Address based geocode service does not support suggestions.
     */
    GEOCODESUGGESTADDRESSNOTSUPPORTED(4012),

    /**
     * The suggest result is corrupted.
     */
    GEOCODESUGGESTRESULTCORRUPTED(4013),

    /**
     * Route properties are invalid for a route calculation request.
     */
    NETWORKANALYSTINVALIDROUTESETTINGS(5001),

    /**
     * No solution was found.
     */
    NETWORKANALYSTNOSOLUTION(5002),

    /**
     * The current task was cancelled.
     */
    NETWORKANALYSTTASKCANCELED(5003),

    /**
     * The loaded network is invalid for this particular solver.
     */
    NETWORKANALYSTINVALIDNETWORK(5004),

    /**
     * An error occurred while generating directions.
     */
    NETWORKANALYSTDIRECTIONSERROR(5005),

    /**
     * Insufficient number of stops for the current solver operation.
     */
    NETWORKANALYSTINSUFFICIENTNUMBEROFSTOPS(5006),

    /**
     * One of more of the supplied stops could not be located.
     */
    NETWORKANALYSTSTOPUNLOCATED(5007),

    /**
     * A stop was located on an element which is not traversable for the
     * analysis type in progress.
     */
    NETWORKANALYSTSTOPLOCATEDONNONTRAVERSABLEELEMENT(5008),

    /**
     * The point barrier has an invalid added cost attribute.
     */
    NETWORKANALYSTPOINTBARRIERINVALIDADDEDCOSTATTRIBUTENAME(5009),

    /**
     * The line barrier has an invalid scaled cost attribute.
     */
    NETWORKANALYSTLINEBARRIERINVALIDSCALEDCOSTATTRIBUTENAME(5010),

    /**
     * The polygon barrier has an invalid scaled cost attribute.
     */
    NETWORKANALYSTPOLYGONBARRIERINVALIDSCALEDCOSTATTRIBUTENAME(5011),

    /**
     * A polygon barrier has an invalid scale factor.
     */
    NETWORKANALYSTPOLYGONBARRIERINVALIDSCALEDCOSTATTRIBUTEVALUE(5012),

    /**
     * A line barrier has an invalid scale factor.
     */
    NETWORKANALYSTPOLYLINEBARRIERINVALIDSCALEDCOSTATTRIBUTEVALUE(5013),

    /**
     * The impedance attribute is invalid for the current solver operation.
     */
    NETWORKANALYSTINVALIDIMPEDANCEATTRIBUTE(5014),

    /**
     * The restriction attribute is invalid for the current solver operation.
     */
    NETWORKANALYSTINVALIDRESTRICTIONATTRIBUTE(5015),

    /**
     * The accumulate attribute is invalid for the current solver operation.
     */
    NETWORKANALYSTINVALIDACCUMULATEATTRIBUTE(5016),

    /**
     * The directions time attribute is invalid for the current solver
     * operation.
     */
    NETWORKANALYSTINVALIDDIRECTIONSTIMEATTRIBUTE(5017),

    /**
     * The directions distance attribute is invalid for the current solver
     * operation.
     */
    NETWORKANALYSTINVALIDDIRECTIONSDISTANCEATTRIBUTE(5018),

    /**
     * The attribute parameters contain an invalid attribute name.
     */
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSATTRIBUTENAME(5019),

    /**
     * The attribute parameters contain an invalid parameter name.
     */
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSPARAMETERNAME(5020),

    /**
     * The attribute parameters contain an invalid value type.
     */
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSVALUETYPE(5021),

    /**
     * The attribute parameters contain an invalid restriction usage value.
     */
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSRESTRICTIONUSAGEVALUE(5022),

    /**
     * The network for the current solver operation has no hierarchy
     * attribute defined.
     */
    NETWORKANALYSTNETWORKHASNOHIERARCHYATTRIBUTE(5023),

    /**
     * No path could be found between the stops.
     */
    NETWORKANALYSTNOPATHFOUNDBETWEENSTOPS(5024),

    /**
     * The input spatial reference is undefined.
     */
    NETWORKANALYSTUNDEFINEDINPUTSPATIALREFERENCE(5025),

    /**
     * The output spatial reference is undefined.
     */
    NETWORKANALYSTUNDEFINEDOUTPUTSPATIALREFERENCE(5026),

    /**
     * The directions style is invalid.
     */
    NETWORKANALYSTINVALIDDIRECTIONSSTYLE(5027),

    /**
     * The directions language is invalid.
     */
    NETWORKANALYSTINVALIDDIRECTIONSLANGUAGE(5028),

    /**
     * The directions time attribute and the impedance attribute do not
     * match.
     */
    NETWORKANALYSTDIRECTIONSTIMEANDIMPEDANCEATTRIBUTEMISMATCH(5029),

    /**
     * A valid road class attribute was not found.
     */
    NETWORKANALYSTINVALIDDIRECTIONSROADCLASSATTRIBUTE(5030),

    /**
     * A stop could not be reached.
     */
    NETWORKANALYSTSTOPISUNREACHABLE(5031),

    /**
     * The start of a stop's time window precedes the Unix epoch.
     */
    NETWORKANALYSTSTOPTIMEWINDOWSTARTSBEFOREUNIXEPOCH(5032),

    /**
     * The time window is backward; the start date/time is after the end
     * date/time.
     */
    NETWORKANALYSTSTOPTIMEWINDOWISINVERTED(5033),

    /**
     * A walking mode route is too large to be calculated.
     */
    NETWORKANALYSTWALKINGMODEROUTETOOLARGE(5034),

    /**
     * A stop feature has a null geometry.
     */
    NETWORKANALYSTSTOPHASNULLGEOMETRY(5035),

    /**
     * A point barrier feature has a null geometry.
     */
    NETWORKANALYSTPOINTBARRIERHASNULLGEOMETRY(5036),

    /**
     * A polyline barrier feature has a null geometry.
     */
    NETWORKANALYSTPOLYLINEBARRIERHASNULLGEOMETRY(5037),

    /**
     * A polygon barrier feature has a null geometry.
     */
    NETWORKANALYSTPOLYGONBARRIERHASNULLGEOMETRY(5038),

    /**
     * The search where clause is not supported.
     */
    NETWORKANALYSTUNSUPPORTEDSEARCHWHERECLAUSE(5039),

    /**
     * The request did not contain enough facilities.
     */
    NETWORKANALYSTINSUFFICIENTNUMBEROFFACILITIES(5040),

    /**
     * A facility feature has a null geometry.
     */
    NETWORKANALYSTFACILITYHASNULLGEOMETRY(5041),

    /**
     * A facility has an invalid added cost attribute name.
     */
    NETWORKANALYSTFACILITYHASINVALIDADDEDCOSTATTRIBUTENAME(5042),

    /**
     * A facility has a negative added cost attribute.
     */
    NETWORKANALYSTFACILITYHASNEGATIVEADDEDCOSTATTRIBUTE(5043),

    /**
     * A facility has an invalid impedance cutoff.
     */
    NETWORKANALYSTFACILITYHASINVALIDIMPEDANCECUTOFF(5044),

    /**
     * The request did not contain enough incidents.
     */
    NETWORKANALYSTINSUFFICIENTNUMBEROFINCIDENTS(5045),

    /**
     * An incident feature has a null geometry.
     */
    NETWORKANALYSTINCIDENTHASNULLGEOMETRY(5046),

    /**
     * An incident has an invalid added cost attribute name.
     */
    NETWORKANALYSTINCIDENTHASINVALIDADDEDCOSTATTRIBUTENAME(5047),

    /**
     * An incident has a negative added cost attribute.
     */
    NETWORKANALYSTINCIDENTHASNEGATIVEADDEDCOSTATTRIBUTE(5048),

    /**
     * The target facility count is invalid.
     */
    NETWORKANALYSTINVALIDTARGETFACILITYCOUNT(5049),

    /**
     * An incident has an invalid impedance cutoff.
     */
    NETWORKANALYSTINCIDENTHASINVALIDIMPEDANCECUTOFF(5050),

    /**
     * The start time occurs before the Unix epoch.
     */
    NETWORKANALYSTSTARTTIMEISBEFOREUNIXEPOCH(5051),

    /**
     * The default impedance cutoff is invalid.
     */
    NETWORKANALYSTINVALIDDEFAULTIMPEDANCECUTOFF(5052),

    /**
     * The default target facility count is invalid.
     */
    NETWORKANALYSTINVALIDDEFAULTTARGETFACILITYCOUNT(5053),

    /**
     * The polygon buffer distance is invalid.
     */
    NETWORKANALYSTINVALIDPOLYGONBUFFERDISTANCE(5054),

    /**
     * Polylines cannot be returned.
     */
    NETWORKANALYSTPOLYLINESCANNOTBERETURNED(5055),

    /**
     * Time windows are used with an impedance that is not time based.
     */
    NETWORKANALYSTTIMEWINDOWSWITHNONTIMEIMPEDANCE(5056),

    /**
     * The stop type is not supported.
     */
    NETWORKANALYSTUNSUPPORTEDSTOPTYPE(5057),

    /**
     * The route starts or ends on a waypoint.
     */
    NETWORKANALYSTROUTESTARTSORENDSONWAYPOINT(5058),

    /**
     * Stops cannot be reordered when waypoints or rest breaks are present.
     */
    NETWORKANALYSTWAYPOINTSANDRESTBREAKSFORBIDDENREORDERING(5059),

    /**
     * A waypoint has time windows.
     */
    NETWORKANALYSTWAYPOINTHASTIMEWINDOWS(5060),

    /**
     * A waypoint has an added cost attribute.
     */
    NETWORKANALYSTWAYPOINTHASADDEDCOSTATTRIBUTE(5061),

    /**
     * A stop has an invalid curb approach.
     */
    NETWORKANALYSTSTOPHASINVALIDCURBAPPROACH(5062),

    /**
     * A point barrier has an invalid curb approach.
     */
    NETWORKANALYSTPOINTBARRIERHASINVALIDCURBAPPROACH(5063),

    /**
     * A facility has an invalid curb approach.
     */
    NETWORKANALYSTFACILITYHASINVALIDCURBAPPROACH(5064),

    /**
     * An incident has an invalid curb approach.
     */
    NETWORKANALYSTINCIDENTHASINVALIDCURBAPPROACH(5065),

    /**
     * The network does not support directions.
     */
    NETWORKANALYSTNETWORKDOESNOTSUPPORTDIRECTIONS(5066),

    /**
     * Could not find requested direction language.
     */
    NETWORKANALYSTDIRECTIONSLANGUAGENOTFOUND(5067),

    /**
     * Cannot update result route object.
     */
    NETWORKANALYSTROUTERESULTCANNOTBEUPDATED(5068),

    /**
     * There are no directions as result of the solve operation.
     */
    NETWORKANALYSTNODIRECTIONS(5069),

    /**
     * There are no stops as a result of the solve operation.
     */
    NETWORKANALYSTNOSTOPS(5070),

    /**
     * The specified route index does not represent a valid result route.
     */
    NETWORKANALYSTINVALIDROUTEINDEX(5071),

    /**
     * The remaining destinations count is invalid.
     */
    NETWORKANALYSTINVALIDREMAININGDESTINATIONSCOUNT(5072),

    /**
     * An invalid token was found.
     */
    JSONPARSERINVALIDTOKEN(6001),

    /**
     * An invalid character was found.
     */
    JSONPARSERINVALIDCHARACTER(6002),

    /**
     * An invalid unicode escape was found.
     */
    JSONPARSERINVALIDUNICODE(6003),

    /**
     * The JSON has an invalid start.
     */
    JSONPARSERINVALIDJSONSTART(6004),

    /**
     * A key/value pair has an invalid end.
     */
    JSONPARSERINVALIDENDOFPAIR(6005),

    /**
     * An element has an invalid end.
     */
    JSONPARSERINVALIDENDOFELEMENT(6006),

    /**
     * An invalid escape sequence was found.
     */
    JSONPARSERINVALIDESCAPESEQUENCE(6007),

    /**
     * A field name has an invalid end.
     */
    JSONPARSERINVALIDENDOFFIELDNAME(6008),

    /**
     * A field name has an invalid start.
     */
    JSONPARSERINVALIDSTARTOFFIELDNAME(6009),

    /**
     * A comment has an invalid start.
     */
    JSONPARSERINVALIDSTARTOFCOMMENT(6010),

    /**
     * An invalid decimal digit was found.
     */
    JSONPARSERINVALIDDECDIGIT(6011),

    /**
     * An invalid hexadecimal digit was found.
     */
    JSONPARSERINVALIDHEXDIGIT(6012),

    /**
     * The keyword null was expected.
     */
    JSONPARSEREXPECTINGNULL(6013),

    /**
     * The keyword true was expected.
     */
    JSONPARSEREXPECTINGTRUE(6014),

    /**
     * The keyword false was expected.
     */
    JSONPARSEREXPECTINGFALSE(6015),

    /**
     * A closing quote was expected.
     */
    JSONPARSEREXPECTINGCLOSINGQUOTE(6016),

    /**
     * NaN was expected.
     */
    JSONPARSEREXPECTINGNAN(6017),

    /**
     * The end of a comment was expected.
     */
    JSONPARSEREXPECTINGENDOFCOMMENT(6018),

    /**
     * An end of the JSON stream was found unexpectedly.
     */
    JSONPARSERUNEXPECTEDENDOFDATA(6019),

    /**
     * The start of a JSON object was expected.
     */
    JSONOBJECTEXPECTINGSTARTOBJECT(6020),

    /**
     * The start of a JSON array was expected.
     */
    JSONOBJECTEXPECTINGSTARTARRAY(6021),

    /**
     * A JSON object as the value was expected.
     */
    JSONOBJECTEXPECTINGVALUEOBJECT(6022),

    /**
     * A JSON array as the value was expected.
     */
    JSONOBJECTEXPECTINGVALUEARRAY(6023),

    /**
     * An int32 was expected.
     */
    JSONOBJECTEXPECTINGVALUEINT32(6024),

    /**
     * A JSON integer type was expected.
     */
    JSONOBJECTEXPECTINGINTEGERTYPE(6025),

    /**
     * A JSON number type was expected.
     */
    JSONOBJECTEXPECTINGNUMBERTYPE(6026),

    /**
     * A JSON string type was expected.
     */
    JSONOBJECTEXPECTINGVALUESTRING(6027),

    /**
     * A boolean type was expected.
     */
    JSONOBJECTEXPECTINGVALUEBOOL(6028),

    /**
     * JSONObject iterator not started.
     */
    JSONOBJECTITERATORNOTSTARTED(6029),

    /**
     * JSONObject iterator has finished.
     */
    JSONOBJECTITERATORISFINISHED(6030),

    /**
     * JSONObject could not find a key.
     */
    JSONOBJECTKEYNOTFOUND(6031),

    /**
     * An index is not within the range.
     */
    JSONOBJECTINDEXOUTOFRANGE(6032),

    /**
     * JSONStringWriter is complete.
     */
    JSONSTRINGWRITERJSONISCOMPLETE(6033),

    /**
     * Invalid JSON input was passed to JSONStringWriter.
     */
    JSONSTRINGWRITERINVALIDJSONINPUT(6034),

    /**
     * Expecting a container (object or array) to be started or ended.
     */
    JSONSTRINGWRITEREXPECTINGCONTAINER(6035),

    /**
     * Expecting a key or end of object.
     */
    JSONSTRINGWRITEREXPECTINGKEYORENDOBJECT(6036),

    /**
     * Expecting a value or end of array.
     */
    JSONSTRINGWRITEREXPECTINGVALUEORENDARRAY(6037),

    /**
     * Expecting a value in JSONStringWriter.
     */
    JSONSTRINGWRITEREXPECTINGVALUE(6038),

    /**
     * An operation was attempted on a map without a spatial reference.
     */
    MAPPINGMISSINGSPATIALREFERENCE(7001),

    /**
     * Attempt to load a map without a starting viewpoint defined.
     */
    MAPPINGMISSINGINITIALVIEWPOINT(7002),

    /**
     * An unexpected map server response was evaluated.
     */
    MAPPINGINVALIDRESPONSE(7003),

    /**
     * Attempting to retrieve/use a Bing Map Key but the map does not have
     * one defined.
     */
    MAPPINGMISSINGBINGMAPSKEY(7004),

    /**
     * An explicit loading function was called with a unsupported layer.
     */
    MAPPINGUNSUPPORTEDLAYERTYPE(7005),

    /**
     * An operation was attempted on a client side sync table, but sync is
     * not enabled.
     */
    MAPPINGSYNCNOTENABLED(7006),

    /**
     * Tile export is not enabled.
     */
    MAPPINGTILEEXPORTNOTENABLED(7007),

    /**
     * Attempt to retrieve/use a property but the item does not have it.
     */
    MAPPINGMISSINGITEMPROPERTY(7008),

    /**
     * Web maps are not supported.
     */
    MAPPINGWEBMAPNOTSUPPORTED(7009),

    /**
     * A layer creation was requested with an invalid spatial reference.
     */
    MAPPINGSPATIALREFERENCEINVALID(7011),

    /**
     * A Mobile Map Package that must be unpacked before it can be opened.
     */
    MAPPINGPACKAGEUNPACKREQUIRED(7012),

    /**
     * The imported map has unsupported elevation information.
     */
    MAPPINGUNSUPPORTEDELEVATIONFORMAT(7013),

    /**
     * Web scenes are not supported.
     */
    MAPPINGWEBSCENENOTSUPPORTED(7014),

    /**
     * Operation could not be performed while map is not in the loaded state.
     */
    MAPPINGNOTLOADED(7015),

    /**
     * Scheduled updates are not supported.
     */
    MAPPINGSCHEDULEDUPDATESNOTSUPPORTED(7016),

    /**
     * A utility network trace failed.
     */
    MAPPINGUTILITYNETWORKTRACEFAILED(7017),

    /**
     * Arcade expression is invalid.
     */
    MAPPINGINVALIDARCADEEXPRESSION(7018),

    /**
     * Utility network has too many associations.
     */
    MAPPINGUTILITYNETWORKTOOMANYASSOCIATIONS(7019),

    /**
     * Maximum feature count exceeded.
     */
    MAPPINGMAXFEATURECOUNTEXCEEDED(7020),

    /**
     * Branch versioning is not supported by the service.
     */
    MAPPINGBRANCHVERSIONINGNOTSUPPORTEDBYSERVICE(7021),

    /**
     * Packaging is not complete.
     */
    MAPPINGPACKAGINGNOTCOMPLETE(7022),

    /**
     * The sync direction upload is not supported.
     */
    MAPPINGSYNCDIRECTIONUPLOADNOTSUPPORTED(7023),

    /**
     * Compact V2 tile cache export is not enabled.
     */
    MAPPINGTILECACHECOMPACTV2EXPORTNOTENABLED(7024),

    /**
     * The layer does not intersect the area of interest.
     */
    MAPPINGLAYERDOESNOTINTERSECTAREAOFINTEREST(7025),

    /**
     * A scheduled update requires an upload.
     */
    MAPPINGSCHEDULEDUPDATEUPLOADREQUIRED(7026),

    /**
     * A valid license is required to use this feature.
     */
    LICENSINGUNLICENSEDFEATURE(8001),

    /**
     * The license level is fixed and cannot be set.
     */
    LICENSINGLICENSELEVELFIXED(8002),

    /**
     * The license level has already been set.
     */
    LICENSINGLICENSELEVELALREADYSET(8003),

    /**
     * Main license not set.
     */
    LICENSINGMAINLICENSENOTSET(8004),

    /**
     * Valid extension license is required to use this feature.
     */
    LICENSINGUNLICENSEDEXTENSION(8005),

    /**
     * A portal user does not have a valid license.
     */
    LICENSINGPORTALUSERWITHNOLICENSE(8006),

    /**
     * An input-output operation error.
     */
    STDIOSBASEFAILURE(10001),

    /**
     * An attempt to allocate an array of an invalid length.
     */
    STDBADARRAYNEWLENGTH(10002),

    /**
     * An underflow error occurred.
     */
    STDUNDERFLOWERROR(10003),

    /**
     * A system error occurred.
     */
    STDSYSTEMERROR(10004),

    /**
     * A range error occurred.
     */
    STDRANGEERROR(10005),

    /**
     * An overflow error occurred.
     */
    STDOVERFLOWERROR(10006),

    /**
     * Argument value is not within the expected range.
     */
    STDOUTOFRANGE(10007),

    /**
     * An object is longer than permitted.
     */
    STDLENGTHERROR(10008),

    /**
     * An invalid argument is passed to a function or method.
     */
    STDINVALIDARGUMENT(10009),

    /**
     * A future error occurred.
     */
    STDFUTUREERROR(10010),

    /**
     * A domain error occurred.
     */
    STDDOMAINERROR(10011),

    /**
     * An error occured during a runtime operation.
     */
    STDRUNTIMEERROR(10012),

    /**
     * A logic error occurred.
     */
    STDLOGICERROR(10013),

    /**
     * A bad weak pointer was used.
     */
    STDBADWEAKPTR(10014),

    /**
     * A bad typeid exception occurred.
     */
    STDBADTYPEID(10015),

    /**
     * A bad function call occurred.
     */
    STDBADFUNCTIONCALL(10016),

    /**
     * A bad exception occurred.
     */
    STDBADEXCEPTION(10017),

    /**
     * A bad cast occurred.
     */
    STDBADCAST(10018),

    /**
     * A memory allocation failed.
     */
    STDBADALLOC(10019),

    /**
     * A standard exception occurred.
     */
    STDEXCEPTION(10020),

    /**
     * The service does not support rerouting.
     */
    NAVIGATIONREROUTINGNOTSUPPORTEDBYSERVICE(13001),

    /**
     * A geotriggers error was generated by the feed.
     */
    GEOTRIGGERSFEEDERROR(16001),

    /**
     * A fence was not added because of invalid parameter.
     */
    GEOTRIGGERSFENCEPARAMETERSERROR(16002),

    /**
     * A warning occured with the given geotrigger fence data.
     */
    GEOTRIGGERSFENCEDATAWARNING(16003),

    /**
     * The accelerometer is not supported on this device.
     */
    MOTIONSENSORACCELEROMETERNOTSUPPORTED(17000),

    /**
     * The gyroscope is not supported on this device.
     */
    MOTIONSENSORGYROSCOPENOTSUPPORTED(17001),

    /**
     * The magnetometer is not supported on this device.
     */
    MOTIONSENSORMAGNETOMETERNOTSUPPORTED(17002),

    /**
     * The provided credentials are invalid.
     */
    AUTHENTICATIONINVALIDCREDENTIALS(18001),

    /**
     * The token URL could not be determined.
     */
    AUTHENTICATIONUNABLETODETERMINETOKENURL(18002),

    /**
     * The token for the session has expired.
     */
    AUTHENTICATIONTOKENEXPIRED(18003),

    /**
     * A token was required to access the given resource.
     */
    AUTHENTICATIONTOKENREQUIRED(18004),

    /**
     * The API key provided is invalid.
     */
    AUTHENTICATIONINVALIDAPIKEY(18005),

    /**
     * The provided token is invalid.
     */
    AUTHENTICATIONINVALIDTOKEN(18006),

    /**
     * Access is forbidden.
     */
    AUTHENTICATIONFORBIDDEN(18007),

    /**
     * An SSL connection is required to make this request.
     */
    AUTHENTICATIONSSLREQUIRED(18008),

    /**
     * The credential cannot be shared.
     */
    AUTHENTICATIONCREDENTIALCANNOTBESHARED(18009),

    /**
     * OAuth authentication failed.
     */
    AUTHENTICATIONOAUTHFAILURE(18010),

    /**
     * An authentication challenge was canceled.
     */
    AUTHENTICATIONCHALLENGECANCELED(18011),

    /**
     * An IAP authentication failure occurred.
     */
    AUTHENTICATIONIAPFAILURE(18012),

    /**
     * An IAP credential is required.
     */
    AUTHENTICATIONIAPCREDENTIALREQUIRED(18013),

    /**
     * An invalid IAP credential was provided.
     */
    AUTHENTICATIONINVALIDIAPCREDENTIAL(18014),

    /**
     * The symbol dictionary type is not supported.
     */
    SYMBOLDICTIONARYNOTSUPPORTED(19000),

    /**
     * The configuration is missing.
     */
    SYMBOLDICTIONARYMISSINGCONFIGURATION(19001),

    /**
     * The script is missing.
     */
    SYMBOLDICTIONARYMISSINGSCRIPT(19002),

    /**
     * Missing display name.
     */
    SYMBOLDICTIONARYMISSINGDISPLAYNAME(19003),

    /**
     * Error parsing the configuration.
     */
    SYMBOLDICTIONARYCONFIGURATIONPARSINGERROR(19004),

    /**
     * Arcade parsing error.
     */
    SYMBOLDICTIONARYARCADEPARSINGERROR(19005),

    /**
     * Arcade evaluation error.
     */
    SYMBOLDICTIONARYARCADEEVALUATIONERROR(19006),

    /**
     * Error connecting to the stylx file.
     */
    SYMBOLDICTIONARYSTYLXCONNECTIONERROR(19007),

    /**
     * Error converting ordered anchor points to geometry.
     */
    SYMBOLDICTIONARYORDEREDANCHORPOINTTOGEOMETRYERROR(19008),

    /**
     * An error occurred converting geometry to ordered anchor points.
     */
    SYMBOLDICTIONARYGEOMETRYTOORDEREDANCHORPOINTERROR(19009),

    /**
     * Null value not allowed error.
     */
    FEATUREFORMNULLNOTALLOWEDERROR(20000),

    /**
     * Value exceeds maximum DateTime error.
     */
    FEATUREFORMEXCEEDSMAXIMUMDATETIMEERROR(20001),

    /**
     * Value less than minimum DateTime error.
     */
    FEATUREFORMLESSTHANMINIMUMDATETIMEERROR(20002),

    /**
     * Value exceeds maximum length error.
     */
    FEATUREFORMEXCEEDSMAXIMUMLENGTHERROR(20003),

    /**
     * Value less than minimum length error.
     */
    FEATUREFORMLESSTHANMINIMUMLENGTHERROR(20004),

    /**
     * Value exceeds maximum number error.
     */
    FEATUREFORMEXCEEDSNUMERICMAXIMUMERROR(20005),

    /**
     * Value less than minimum number error.
     */
    FEATUREFORMLESSTHANNUMERICMINIMUMERROR(20006),

    /**
     * Value not in Coded-Value Domain error.
     */
    FEATUREFORMNOTINCODEDVALUEDOMAINERROR(20007),

    /**
     * Field is required error.
     */
    FEATUREFORMFIELDISREQUIREDERROR(20008),

    /**
     * Incorrect type of value error.
     */
    FEATUREFORMINCORRECTVALUETYPEERROR(20009);

    /**
     * This is the numeric code written after each constant. It is fixed for the life of the
     * constant, and fromValue matches against it. It is independent of ordinal(), so reordering or
     * inserting constants does not change any code. Changing a number here does change which code
     * maps to that constant. The codes are grouped by range: the general ones run from -1 to 28,
     * SQLite from 1001, geometry from 2000, geodatabase from 3001, geocoding from 4001, network
     * analysis from 5001, JSON from 6001, mapping from 7001, licensing from 8001, standard-library
     * from 10001, navigation from 13001, geotriggers from 16001, motion sensors from 17000,
     * authentication from 18001, dictionary symbols from 19000 and feature forms from 20000.
     */
    private final int mValue;

    /**
     * Each constant passes its code here once, when the enum class is initialised. No code is
     * checked for uniqueness at this point. A duplicate number is accepted silently, and only the
     * first declared holder is ever found by fromValue.
     */
    private CoreErrorType(int value) {
        // The code is assigned once and never changed, because the field is final. Both getValue
        // and fromValue depend on this value staying constant.
        mValue = value;
    }

    /**
     * Returns the constant with the given numeric code; an unknown code is
     * reported and yields null.
     */
    public static CoreErrorType fromValue(int value) {
        // This stays null until a constant with a matching code is found. That null is what routes
        // an unknown code to the reporting step below.
        CoreErrorType valueToCheck = null;

        // Codes are looked up by value, not by position, because the numbering has gaps and jumps
        // between groups. For example, COMMONINVALIDPROPERTY has code 28 and ordinal 28, but the
        // next constant, SQLITEERROR, has ordinal 29 and code 1001. Using ordinal() or
        // values()[value] in place of this scan would return the wrong constant. values() returns
        // a fresh array on every call. Each lookup therefore copies the full array and walks it,
        // so the cost grows with the number of constants.
        for (CoreErrorType v : values()) {
            // Only an exact match of the numeric code counts. There is no range or group check, so
            // a code such as 1500 does not map to any SQLite or geometry constant.
            if (value == v.getValue()) {
                // The first constant in declaration order that has this code is taken. Every code
                // in the list is currently distinct. If a later constant reused an existing
                // number, lookups would keep returning the earlier one, and the later one could
                // never be returned from a code.
                valueToCheck = v;
                // Stopping at the first match keeps the earlier-declared constant as the result.
                // It also avoids walking the rest of the array once the code is found.
                break;
            }
        }

        // A non-null result here means the scan found a match. The negative code of UNKNOWN (-1)
        // and the zero code of SUCCESS are matched like any other value.
        if (valueToCheck != null) {
            // This is the normal exit for any declared code. For example, fromValue(1005) returns
            // SQLITEBUSY and fromValue(20009) returns FEATUREFORMINCORRECTVALUETYPEERROR.
            return valueToCheck;
        }

        // No constant carries the requested code. The message is built from the requested number
        // and two fixed text pieces. This covers gaps in the numbering as well as values outside
        // every group. For example, 25 and 7010 fall between declared codes and are not matched.
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreErrorType.values()"));
        // This line runs only when no constant matched. It returns null if the call above comes
        // back normally. A caller that goes on must therefore check for null before using the
        // result. An unmatched code is never turned into UNKNOWN, because UNKNOWN is only returned
        // for the code -1 itself.
        return null;
    }

    /**
     * Returns the numeric code declared for this constant, not its position in the list. For any
     * declared constant c, fromValue(c.getValue()) returns c as long as no earlier constant shares
     * the same code.
     */
    public int getValue() {
        // This is the same number given in the constant's declaration. For example, SUCCESS yields
        // 0, UNKNOWN yields -1 and SQLITEDONE yields 1030.
        return mValue;
    }
}
